package app.frame.photo.kit.core.crop;

/**
 * One saved cut-out: its PNG file and the date it was written, ready to show.
 */
public class CropFile {

    public String date;
    public String path;

    public CropFile(String date, String path) {
        this.date = date;
        this.path = path;
    }
}

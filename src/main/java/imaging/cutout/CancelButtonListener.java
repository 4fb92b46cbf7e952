package imaging.cutout;

import android.app.Dialog;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter5;

/**
 * "Cancle" of the cutter's leave dialog: closes the dialog and stays.
 */
public class CancelButtonListener implements View.OnClickListener {
    public final Photokindlecuter5 activity;
    public final Dialog dialog;

    public CancelButtonListener(Photokindlecuter5 activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

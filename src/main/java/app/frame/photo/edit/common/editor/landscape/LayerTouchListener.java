package app.frame.photo.edit.common.editor.landscape;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Phtokindlelandscapectiro;

/**
 * Touch on a photo layer: a drag moves the layer, and touching it opens the panel with the two
 * bars. At tutorial step 2 the first touch shows the bar tip and stores step 3. It has no
 * constructor argument, so it works through the editor's static members.
 */
public class LayerTouchListener implements View.OnTouchListener {
    public float offsetX, offsetY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                offsetX = v.getX() - event.getRawX();
                offsetY = v.getY() - event.getRawY();
                Phtokindlelandscapectiro.controlsLayout.setVisibility(View.VISIBLE);
                Phtokindlelandscapectiro.isControlsHidden = false;
                SharedPreferences prefs = Phtokindlelandscapectiro.prefs;
                if (prefs.getInt("tut", 9) == 2) {
                    Phtokindlelandscapectiro.adjustText.setVisibility(View.GONE);
                    Phtokindlelandscapectiro.cropHintText.setVisibility(View.GONE);
                    Phtokindlelandscapectiro.seekBarText.setVisibility(View.VISIBLE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt("tut", 3);
                    editor.commit();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                v.setX(event.getRawX() + offsetX);
                v.setY(event.getRawY() + offsetY);
                break;
            default:
                break;
        }
        return true;
    }
}

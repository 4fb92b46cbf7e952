package app.frame.photo.kit.core.listeners.landscape;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.tools.common.util.StringUtils;
import com.aldevel.WildAnimal.Photo.Frame.photoeditor.landscapphoto.Photokinldeeditor2;

/**
 * On a photo layer: a touch selects it (its feathered image and the hidden plain copy the blur
 * bar redraws from) and a drag moves it. At tutorial step 2 the first touch shows the seek-bar tip
 * and stores step 3.
 */
public class TouchDetectListener implements View.OnTouchListener {
    public float downX;
    public float downY;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ViewGroup layer = (ViewGroup) v;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (layer.getChildCount() < 2) {
                    return false;
                }
                Photokinldeeditor2.currentImage = (ImageView) layer.getChildAt(1);
                Photokinldeeditor2.blurBitmap = ((BitmapDrawable) ((ImageView) layer.getChildAt(0)).getDrawable()).getBitmap();
                downX = event.getX();
                downY = event.getY();
                if (Photokinldeeditor2.prefs.getInt("tut", 9) == 2) {
                    Photokinldeeditor2.tipOnCrop.setVisibility(View.GONE);
                    Photokinldeeditor2.tipAdjust.setVisibility(View.GONE);
                    Photokinldeeditor2.tipSeekBar.setVisibility(View.VISIBLE);
                    StringUtils.putInt(Photokinldeeditor2.prefs, "tut", 3);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // The event is relative to the layer, which moves with the finger, so each step
                // adds the distance from the first touch point.
                v.setTranslationX(v.getTranslationX() + event.getX() - downX);
                v.setTranslationY(v.getTranslationY() + event.getY() - downY);
                return true;
            default:
                return true;
        }
    }
}

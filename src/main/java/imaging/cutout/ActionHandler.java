package imaging.cutout;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.aldevel.WildAnimal.Photo.Frame.R;
import com.aldevel.WildAnimal.Photo.Frame.photocuter.Photokindlecuter5;

/**
 * When a lasso closes, shows the Cut and Discard panels and draws attention to them; their clicks
 * clear the animation again.
 */
public class ActionHandler implements MaskView.ActionListener {
    public final Photokindlecuter5 a;

    public ActionHandler(Photokindlecuter5 a) {
        this.a = a;
    }

    @Override
    public void onAction(int action) {
        if (action == MaskView.ACTION_LASSO_CLOSED) {
            a.lassoActionPanel.setVisibility(View.VISIBLE);
            a.cutpanel.setVisibility(View.VISIBLE);
            a.discardpanel.setVisibility(View.VISIBLE);
            Animation attention = AnimationUtils.loadAnimation(a, R.anim.animationscks);
            a.cutpanel.startAnimation(attention);
            a.discardpanel.startAnimation(attention);
        }
    }
}

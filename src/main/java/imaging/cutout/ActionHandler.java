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
    public final Photokindlecuter5 activity;

    public ActionHandler(Photokindlecuter5 activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int action) {
        if (action == MaskView.ACTION_LASSO_CLOSED) {
            activity.lassoActionPanel.setVisibility(View.VISIBLE);
            activity.cutpanel.setVisibility(View.VISIBLE);
            activity.discardpanel.setVisibility(View.VISIBLE);
            Animation attention = AnimationUtils.loadAnimation(activity, R.anim.animationscks);
            activity.cutpanel.startAnimation(attention);
            activity.discardpanel.startAnimation(attention);
        }
    }
}

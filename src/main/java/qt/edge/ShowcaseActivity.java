/*
 * Plays a tutorial in which a hand image slides across by the drawer's full width. When the slide
 * ends, the real drawer opens through a broadcast. The hand then fades out, and the activity
 * records one more showing and finishes. Both animations report to this activity and are told
 * apart by type in onAnimationEnd. The back key is ignored, so it does not cut the demonstration
 * short.
 */
package qt.edge;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.TranslateAnimation;

import qt.edge.util.PrefsUtils;

public class ShowcaseActivity extends Activity implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
        // The slide ends at 200 + 800 = 1000 ms, exactly when the fade starts, so the drawer opens
        // as the hand begins to fade. The fade ends at 2000 ms.
        if (animation instanceof TranslateAnimation) {
            // The hand has finished its swipe: open the drawer.
            EdgeReceiver.sendOpenBroadcast(this);
        } else {
            // Increment first-run counter.
            PrefsUtils.putLongPref(this, "showcase_times", PrefsUtils.getLongPref(this, "showcase_times") + 1);
            // After two complete runs the counter reaches 2, and from then on EdgeService opens
            // the drawer directly instead of showing this activity.
            finish();
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onBackPressed() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showcase);
        View hand = findViewById(R.id.hand);
        Resources r = getResources();
        // The hand moves by the drawer content plus handle size, starting 2 px left of where it is
        // laid out.
        float curtainTranslation = r.getDimension(R.dimen.drawer_content_size) + r.getDimension(R.dimen.drawer_handle_size);
        TranslateAnimation curtainAnimation = new TranslateAnimation(-2.0f, curtainTranslation, 0.0f, 0.0f);
        curtainAnimation.setStartOffset(200);
        curtainAnimation.setDuration(800);
        curtainAnimation.setAnimationListener(this);

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setStartOffset(1000);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setInterpolator(new AnticipateInterpolator());
        alphaAnimation.setAnimationListener(this);

        // false lets each animation keep its own interpolator. Fill-after leaves the hand faded
        // out instead of snapping back.
        AnimationSet humanSwipeAnimation = new AnimationSet(false);
        humanSwipeAnimation.addAnimation(curtainAnimation);
        humanSwipeAnimation.addAnimation(alphaAnimation);
        humanSwipeAnimation.setFillAfter(true);
        hand.startAnimation(humanSwipeAnimation);
    }
}

/*
 * Base activity that passes pause, resume and destroy on to a banner ad view; subclasses must set
 * adView before these callbacks run.
 */
package qt.edge.util;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

public class AdActivity extends Activity {

  public AdView adView;

  @Override public void onDestroy() {
    adView.destroy();
    super.onDestroy();
  }

  @Override public void onPause() {
    super.onPause();
    adView.pause();
  }

  @Override public void onResume() {
    super.onResume();
    adView.resume();
  }

}

/*
 * Makes the owning activity's banner visible once an ad has loaded, so it stays hidden until then.
 */
package qt.edge.util;

import android.view.View;

import com.google.android.gms.ads.AdListener;

public final class AdLoadListener extends AdListener {

  final AdActivity activity;

  public AdLoadListener(AdActivity activity) {
    this.activity = activity;
  }

  @Override public final void onAdLoaded() {
    activity.adView.setVisibility(View.VISIBLE);
  }

}

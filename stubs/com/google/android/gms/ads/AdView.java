// Stand-in for Google Mobile Ads' AdView (ad services are not rebuilt): a blank banner that
// reports an ad loaded to its listener once it is attached to a window.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

  private AdListener listener;

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAdListener(AdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    post(new Runnable() {
      @Override public void run() {
        if (listener != null) listener.onAdLoaded();
      }
    });
  }

  public void pause() {
  }

  public void resume() {
  }

  /**
   * Empty here; Mobile Ads' AdView destroys the ad.
   */
  public void destroy() {
  }
}

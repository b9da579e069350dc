// Stand-in for Google Mobile Ads' AdListener (ad services are not rebuilt): told when an ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {

  public void onAdLoaded() {
  }
}

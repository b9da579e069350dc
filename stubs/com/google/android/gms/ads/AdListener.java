// Stand-in for Google Mobile Ads' AdListener (ad services are not rebuilt): a() means "ad loaded".
package com.google.android.gms.ads;

public abstract class AdListener {

  public void a() {
  }
}

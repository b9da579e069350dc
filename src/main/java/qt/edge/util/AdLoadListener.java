package qt.edge.util;

import android.view.View;

import com.google.android.gms.ads.AdListener;

public final class AdLoadListener extends AdListener {

  final AdActivity activity;

  private AdLoadListener(AdActivity activity) {
    this.activity = activity;
  }

  public AdLoadListener(AdActivity activity, byte x) {
    this(activity);
  }

  @Override public final void a() {
    activity.adView.setVisibility(View.VISIBLE);
  }

}

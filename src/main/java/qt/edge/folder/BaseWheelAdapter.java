package qt.edge.folder;

import android.view.View;
import android.view.ViewGroup;

abstract class BaseWheelAdapter implements antistatic.spinnerwheel.a.a {

  BaseWheelAdapter() {
  }

  @Override
  public View a(View view, ViewGroup viewgroup) {
    return null;
  }
}

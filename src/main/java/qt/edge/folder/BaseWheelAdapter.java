/*
 * Shared base for the wheel adapters, whose getEmptyItem always returns null.
 */
package qt.edge.folder;

import android.view.View;
import android.view.ViewGroup;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

abstract class BaseWheelAdapter implements WheelViewAdapter {

  BaseWheelAdapter() {
  }

  @Override
  public View getEmptyItem(View view, ViewGroup viewgroup) {
    return null;
  }
}

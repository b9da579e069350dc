// Stand-in for android-spinnerwheel (not served): a wheel's adapter.
package antistatic.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
  /** the item count */
  int getItemsCount();

  /** the view of item index */
  View getItem(int index, View convertView, ViewGroup parent);

  /** the view shown when there are no items */
  View getEmptyItem(View convertView, ViewGroup parent);
}

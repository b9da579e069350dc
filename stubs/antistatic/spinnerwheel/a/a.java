// Stand-in for android-spinnerwheel (not served): a wheel's adapter.
package antistatic.spinnerwheel.a;

import android.view.View;
import android.view.ViewGroup;

public interface a {
  /** the item count */
  int a();

  /** the view of item index */
  View a(int index, View convertView, ViewGroup parent);

  /** the view shown when there are no items */
  View a(View convertView, ViewGroup parent);
}

/*
 * Wheel adapter showing count numbered rows, reusing recycled TextViews.
 */
package qt.edge.folder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import qt.edge.R;
import qt.edge.util.UiUtils;

public final class NumberWheelAdapter extends BaseWheelAdapter {

  public NumberWheelAdapter(int count) {
    this.count = count;
  }

  @Override
  public final int getItemsCount() {
    return count;
  }

  @Override
  public final View getItem(int i, View view, ViewGroup viewgroup) {
    TextView textView = (TextView) view;
    if (textView == null)
      textView = (TextView) UiUtils.inflateView(R.layout.wheel_list_item, viewgroup.getContext());
    // Labels are one-based, so position 0 shows "1" and a count of 5 shows 1 through 5.
    textView.setText(String.valueOf(i + 1));
    return textView;
  }

  private int count;
}

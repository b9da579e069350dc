/*
 * When the index wheel stops, moves the display-only name wheel to the same position, marks that
 * row selected in its adapter and lays it out again, then records the position as the activity's
 * pending order.
 */
package qt.edge.folder;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelScrollListener;

final class WheelStopListener implements OnWheelScrollListener {

  final FolderActivity activity;
  private final AbstractWheel wheel;

  WheelStopListener(FolderActivity activity, AbstractWheel names) {
    this.activity = activity;
    wheel = names;
  }

  @Override public final void onScrollingFinished(int index) {
    final NamePickerAdapter adapter = (NamePickerAdapter) wheel.getViewAdapter();
    adapter.setSelected(index);
    wheel.setCurrentItem(index, false);
    wheel.invalidateItemsLayout(false);

    activity.pendingOrder = index;
  }

}

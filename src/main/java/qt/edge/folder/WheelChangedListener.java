/*
 * Makes a tap on an item of the order index wheel scroll that wheel to the item with animation.
 */
package qt.edge.folder;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelClickedListener;

final class WheelChangedListener implements OnWheelClickedListener {

  final FolderActivity activity;

  WheelChangedListener(FolderActivity activity) {
    this.activity = activity;
  }

  @Override public final void onItemClicked(AbstractWheel wheel, int index) {
    wheel.setCurrentItem(index, true);
  }

}

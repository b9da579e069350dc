package qt.edge.folder;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.g;

final class WheelStopListener implements g {

  final FolderActivity activity;
  private final AbstractWheel wheel;

  WheelStopListener(FolderActivity activity, AbstractWheel names) {
    this.activity = activity;
    wheel = names;
  }

  @Override public final void a(int index) {
    final NamePickerAdapter adapter = (NamePickerAdapter) wheel.getViewAdapter();
    adapter.setSelected(index);
    wheel.a(index, false);
    wheel.a(false);

    activity.pendingOrder = index;
  }

}

package qt.edge.folder;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.h;

final class WheelChangedListener implements h {

  final FolderActivity activity;

  WheelChangedListener(FolderActivity activity) {
    this.activity = activity;
  }

  @Override public final void a(AbstractWheel wheel, int index) {
    wheel.a(index, true);
  }

}

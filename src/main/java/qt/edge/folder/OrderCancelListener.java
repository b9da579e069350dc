/*
 * Negative-button handler for the order dialog; doing nothing leaves folderOrder unchanged and
 * discards the wheel's pending position.
 */
package qt.edge.folder;

import android.content.DialogInterface;

final class OrderCancelListener implements DialogInterface.OnClickListener {

  final FolderActivity activity;

  OrderCancelListener(FolderActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    // No op
  }

}

/*
 * Commits the order dialog: the wheel's pending position becomes the folder's order, and the
 * button label is refreshed to match.
 */
package qt.edge.folder;

import android.content.DialogInterface;

final class OrderConfirmListener implements DialogInterface.OnClickListener {

  final FolderActivity activity;

  OrderConfirmListener(FolderActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    activity.folderOrder = activity.pendingOrder;
    activity.updateOrderButton();
  }

}

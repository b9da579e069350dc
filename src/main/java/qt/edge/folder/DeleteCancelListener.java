/*
 * Negative-button handler for the delete-folder dialog; it does nothing, so the dialog simply
 * closes.
 */
package qt.edge.folder;

import android.content.DialogInterface;

final class DeleteCancelListener implements DialogInterface.OnClickListener {

  final FolderActivity activity;

  DeleteCancelListener(FolderActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    // No op
  }

}

/*
 * Handles a confirmed folder deletion: it removes the folder from the saved list, deletes its app
 * file, notifies other components by broadcast and closes the activity.
 */
package qt.edge.folder;

import android.content.DialogInterface;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;

import qt.edge.EdgeReceiver;
import qt.edge.folder.data.FileStorage;
import qt.edge.folder.data.FolderStorage;
import qt.edge.util.UiUtils;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

  final FolderActivity activity;

  DeleteConfirmListener(FolderActivity activity) {
    this.activity = activity;
  }

  @Override public final void onClick(DialogInterface dialog, int which) {
    final FolderName folder = activity.folder;
    try {
      final List<FolderName> folders = FolderStorage.loadSavedFolders();
      if (folders == null) {
        UiUtils.showToast("No external storage available", activity);
      } else {
        // The folder is found by equals; if it is not in the saved list, storage is left
        // untouched.
        final int index = folders.indexOf(folder);
        if (index != -1) {
          folders.remove(index);
          FolderStorage.saveFolders(folders);
          // The app file is keyed by the folder's creation time.
          FileStorage.fileFor(folder.createdAt, "EdgeSwipe").delete();
        }
      }
    } catch (JSONException exception) {
      UiUtils.logInfo("Decode folders error");
      return;
    } catch (IOException exception) {
      UiUtils.showToast("No external storage available", activity);
    }
    EdgeReceiver.sendDeleteBroadcast(activity, activity.folder);
    EdgeReceiver.sendOpenBroadcast(activity);
    activity.finish();
  }

}

/*
 * Lists the device's launcher activities off the main thread, leaving out this app's own package
 * and sorting the rest by display name. onPreExecute shows a cancellable progress dialog whose
 * cancel listener is this task. onPostExecute closes the activity's dialogs and, unless the dialog
 * was cancelled, stores a new AddAppsPanel in activity.pendingPanel and sets the page flipper's
 * animations.
 */
package qt.edge.folder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import qt.edge.R;

final class AppLoadTask extends AsyncTask<Void, Void, List<ResolveInfo>>
    implements DialogInterface.OnCancelListener {

  AppLoadTask(FolderActivity owner) {
    activity = owner;
  }

  @Override
  protected final List<ResolveInfo> doInBackground(Void... arg) {
    Context context = activity;
    PackageManager pm = context.getPackageManager();
    Intent launcher = new Intent(Intent.ACTION_MAIN, null);
    launcher.addCategory(Intent.CATEGORY_LAUNCHER);
    List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
    // Leave this app itself out of the list
    String self = context.getPackageName();
    for (Iterator<ResolveInfo> it = apps.iterator(); it.hasNext();) {
      if (self.equals(it.next().activityInfo.packageName)) {
        it.remove();
        // Only the first entry from this package is removed, so a second launcher activity of the
        // same package would stay in the list.
        break;
      }
    }

    // DisplayNameComparator loads each label through the PackageManager, so sorting runs here in
    // the background as well.
    Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
    return apps;
  }

  @Override
  public final void onCancel(DialogInterface dialog) {
    cancel(true);
    // The flag lets onPostExecute skip building the panel even when a result still arrives after
    // the cancel.
    cancelled = true;
  }

  @Override
  protected final void onPostExecute(List<ResolveInfo> apps) {
    activity.cancelDialogs();
    if (!cancelled) {
      activity.pendingPanel = new AddAppsPanel(activity, activity.pageFlipper, apps);
      activity.pageFlipper.setInAnimation(activity, R.anim.close_enter);
      activity.pageFlipper.setOutAnimation(activity, R.anim.close_exit);
      super.onPostExecute(apps);
    }
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    // The dialog is not indeterminate, can be cancelled, and passes this task as its cancel
    // listener, so dismissing it reaches onCancel.
    activity.showDialog(ProgressDialog.show(activity, null, "Loading all apps...", false, true, this));
    // The flag is reset here on the UI thread before the background work starts.
    cancelled = false;
  }

  private boolean cancelled;
  final FolderActivity activity;
}

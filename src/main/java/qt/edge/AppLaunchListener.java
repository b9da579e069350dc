/*
 * Click handler for the drawer's app list. It looks up the tapped entry in the drawer's current
 * apps adapter and starts that activity as a launcher MAIN intent in a new task. It shows a toast
 * if the activity is not found, and in either case closes the drawer with animation.
 */
package qt.edge;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import qt.edge.util.UiUtils;

final class AppLaunchListener implements AdapterView.OnItemClickListener {
    final EdgeDrawer drawer;

    AppLaunchListener(EdgeDrawer drawer) {
        this.drawer = drawer;
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AppEntry app = this.drawer.getFolderAppsAdapter().getAppAt(position);
        Context context = this.drawer.getContext();
        try {
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.setClassName(app.packageName, app.className);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            UiUtils.showToast("Failed to launch the app", context);
        }
        this.drawer.setDrawerOpen(false, true);
    }
}

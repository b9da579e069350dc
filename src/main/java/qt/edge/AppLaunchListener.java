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
            Intent landIntent = new Intent("android.intent.action.MAIN");
            landIntent.addCategory("android.intent.category.LAUNCHER");
            landIntent.setClassName(app.packageName, app.className);
            landIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(landIntent);
        } catch (ActivityNotFoundException e) {
            UiUtils.showToast("Failed to launch the app", context);
        }
        this.drawer.setDrawerOpen(false, true);
    }
}

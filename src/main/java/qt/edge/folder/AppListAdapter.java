/*
 * Lists resolved activities as checkable rows with label and icon, and ticks the rows that match a
 * folder's saved apps. A row's position equals its index in the ResolveInfo list, which is the
 * index AddAppsPanel uses to read selections back.
 */
package qt.edge.folder;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import qt.edge.AppEntry;
import qt.edge.R;
import qt.edge.util.UiUtils;

public final class AppListAdapter extends BaseAdapter {

  private Context context;

  // This can be null.
  List<ResolveInfo> apps;

  public AppListAdapter(List<ResolveInfo> apps, Context context) {
    this.apps = apps;
    this.context = context;
  }

  /**
   * For each selected app, scans infos in order for the first activity with the same package and
   * class name and checks that row. Apps with no match are skipped, and nothing happens if either
   * list is null. Example: an entry matching infos index 3 checks row 3.
   */
  public static void checkSelectedApps(ListView list, List<AppEntry> selectedApps,
      List<ResolveInfo> infos) {
    // If either one is null, don't bother.
    if (selectedApps != null && infos != null) {
      for (AppEntry app : selectedApps) {
        // Find the app component name in the resolve info list.
        int i = 0;
        for (/* No op */; i < infos.size(); ++i) {
          final ActivityInfo info = infos.get(i).activityInfo;
          if (info.packageName.equals(app.packageName) &&
              info.name.equals(app.className)) {
            break;
          }
        }
        if (i >= infos.size()) i = -1;

        // Make sure the index is valid (found an app info), and check the item.
        if (i != -1) list.setItemChecked(i, true);
      }
    }
  }

  @Override public final int getCount() {
    return apps != null ? apps.size() : 0;
  }

  @Override public final Object getItem(int position) {
    return apps.get(position);
  }

  @Override public final long getItemId(int position) {
    return position;
  }

  @Override public final View getView(int position, View view, ViewGroup parent) {
    // The cast requires the app_item_selectable layout's root to be a TextView, because recycled
    // rows are used directly as the text view.
    TextView textView = (TextView) view;
    if (textView == null) {
      textView = (TextView) UiUtils.inflateView(R.layout.app_item_selectable, context);
    }

    final ResolveInfo app = apps.get(position);
    final PackageManager manager = context.getPackageManager();
    textView.setText(app.loadLabel(manager));
    textView.setCompoundDrawables(
        UiUtils.scaleDrawable(app.loadIcon(manager), R.dimen.app_icon_size, context), null, null, null);
    return textView;
  }

}

/*
 * Adapts a list of AppEntry records to rows showing each entry's current label and icon, looked up
 * in the package manager by package and class name every time a row is bound. A null list gives an
 * empty adapter, and entries that no longer resolve show a placeholder instead.
 */
package qt.edge.folder;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import qt.edge.AppEntry;
import qt.edge.R;
import qt.edge.util.UiUtils;

public class AppItemAdapter extends BaseAdapter {

  protected List<AppEntry> apps;
  protected Context context;
  protected int layoutRes;

  /**
   * The list is kept by reference, and layoutRes must contain a TextView with id app_item.
   */
  public AppItemAdapter(List<AppEntry> apps, Context context, int layoutRes) {
    this.apps = apps;
    this.context = context;
    this.layoutRes = layoutRes;
  }

  public final List<AppEntry> getApps() {
    return apps;
  }

  public final AppEntry getAppAt(int position) {
    return apps.get(position);
  }

  @Override public int getCount() {
    return apps != null ? apps.size() : 0;
  }

  @Override public Object getItem(int position) {
    return getAppAt(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View view, ViewGroup parent) {
    if (view == null) {
      view = UiUtils.inflateView(layoutRes, context);
    }
    final TextView textView = (TextView) view.findViewById(R.id.app_item);
    final AppEntry appEntry = apps.get(position);

    // Label and icon are resolved on each bind rather than stored in the entry.
    try {
      final PackageManager manager = context.getPackageManager();
      final ActivityInfo info =
          manager.getActivityInfo(new ComponentName(appEntry.packageName, appEntry.className),
              PackageManager.GET_META_DATA);
      final Pair<CharSequence, Drawable> item = Pair.create(
          info.loadLabel(manager),
          info.loadIcon(manager));
      textView.setText(item.first);
      textView.setCompoundDrawables(
          UiUtils.scaleDrawable(item.second, R.dimen.app_icon_size, context), null, null, null);
    } catch (PackageManager.NameNotFoundException exception) {
      textView.setText(Html.fromHtml("<i>Uninstalled, disabled...</i>"));
      textView.setCompoundDrawables(
          UiUtils.getScaledDrawable(R.drawable.unknown, R.dimen.app_icon_size, context), null, null, null);
    }

    return view;
  }

}

/*
 * Opens the app-sorting panel of the folder screen. The constructor titles the activity, appends
 * the sort panel to the page flipper and shows it, and wires one AppSortAdapter to the A–Z and Z–A
 * buttons and the drag-sort list's drop and remove events. OK sends the adapter's reordered apps
 * to the activity and closes the sub-panel. Cancel closes it without applying them.
 */
package qt.edge.folder;

import android.view.View;
import android.widget.ViewAnimator;

import com.mobeta.android.dslv.DragSortListView;

import qt.edge.R;
import qt.edge.util.UiUtils;

public final class SortAppsController implements View.OnClickListener {

  public SortAppsController(FolderActivity folderActivity, ViewAnimator pageFlipper) {
    activity = folderActivity;
    folderActivity.setTitle(String.format("Sort %s apps", activity.getFolderName()));
    View panel = UiUtils.inflateView(R.layout.sort_apps, folderActivity);
    pageFlipper.addView(panel);
    // Index 1 is the newly added panel only when the flipper held exactly one child before
    // addView.
    pageFlipper.setDisplayedChild(1);
    // The adapter copies getAppList, so edits reach the activity only through OK.
    AppSortAdapter sortAdapter = new AppSortAdapter(folderActivity.getAppList(), folderActivity);
    panel.findViewById(R.id.sort_az).setOnClickListener(sortAdapter);
    panel.findViewById(R.id.sort_za).setOnClickListener(sortAdapter);
    list = (DragSortListView) panel.findViewById(R.id.apps);
    list.setAdapter(sortAdapter);
    list.setDropListener(sortAdapter);
    list.setRemoveListener(sortAdapter);
    folderActivity.findViewById(R.id.ok).setOnClickListener(this);
    folderActivity.findViewById(R.id.cancel).setOnClickListener(this);
  }

  @Override
  public final void onClick(View view) {
    switch (view.getId()) {
    case R.id.ok:
      // getInputAdapter returns the adapter given to setAdapter, not the list's wrapper, so its
      // apps hold the user's order.
      activity.showApps(((AppItemAdapter) list.getInputAdapter()).getApps());
      activity.closeSubPanel(false);
      break;
    case R.id.cancel:
      activity.closeSubPanel(false);
      break;
    }
  }

  private FolderActivity activity;
  private DragSortListView list;
}

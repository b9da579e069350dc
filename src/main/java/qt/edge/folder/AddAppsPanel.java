/*
 * Shows a multi-choice list of the given activities as a second page of FolderActivity's flipper,
 * with the folder's current apps already ticked. While the page is open it takes over the
 * activity's shared OK and cancel buttons. OK turns the ticked rows into AppEntry objects, can
 * merge them with the folder's existing order through mergeApps, passes the result to showApps and
 * closes the page. Two checkboxes, stored in preferences, choose whether the existing order is
 * kept and whether newly added apps go first.
 */
package qt.edge.folder;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.ViewAnimator;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import qt.edge.AppEntry;
import qt.edge.R;
import qt.edge.util.PrefsUtils;
import qt.edge.util.UiUtils;

public final class AddAppsPanel
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

  private FolderActivity activity;
  private ListView appsList;
  private CheckBox originalOrderBox;
  private CheckBox newlyFirstBox;

  /**
   * Expects pageFlipper to hold only the main page, so the added panel lands at index 1, which
   * setDisplayedChild(1) shows and FolderActivity.closeSubPanel later removes.
   */
  public AddAppsPanel(FolderActivity folderActivity, ViewAnimator pageFlipper,
      List<ResolveInfo> allApps) {
    // Set up the title and content view.
    activity = folderActivity;
    activity.setTitle(String.format("Add %s apps", folderActivity.getFolderName()));
    final View panel = UiUtils.inflateView(R.layout.add_apps, folderActivity);
    pageFlipper.addView(panel);
    pageFlipper.setDisplayedChild(1);

    // Configure the checkboxes.
    originalOrderBox = (CheckBox) panel.findViewById(R.id.original_order);
    originalOrderBox.setChecked(PrefsUtils.getBooleanPref(folderActivity, "original_order"));
    originalOrderBox.setOnCheckedChangeListener(this);
    newlyFirstBox = (CheckBox) panel.findViewById(R.id.newly_first);
    newlyFirstBox.setChecked(PrefsUtils.getBooleanPref(folderActivity, "newly_first"));
    newlyFirstBox.setOnCheckedChangeListener(this);
    // The newly-first option only matters when the existing order is kept, so it is enabled only
    // while that box is ticked; onCheckedChanged keeps the two in step.
    newlyFirstBox.setEnabled(originalOrderBox.isChecked());

    // Set up the app list.
    appsList = (ListView) panel.findViewById(R.id.apps);
    appsList.setItemsCanFocus(false);
    // Row positions equal allApps indices, which checkSelectedApps relies on when ticking rows and
    // onClick relies on when reading them back.
    appsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    appsList.setAdapter(new AppListAdapter(allApps, activity));
    AppListAdapter.checkSelectedApps(appsList, folderActivity.getAppList(), allApps);

    // Configure the OK and cancel buttons.
    activity.findViewById(R.id.ok).setOnClickListener(this);
    activity.findViewById(R.id.cancel).setOnClickListener(this);
  }

  /**
   * Returns newApps unchanged when either list is null. Otherwise apps that were already in the
   * folder keep their existing order, new apps keep their selection order and go before or after
   * them depending on newFirst, and apps no longer selected are dropped. Matching uses AppEntry's
   * equals and hashCode. Example: existing [A, B, C] and selected [C, D, A] give [D, A, C] with
   * newFirst and [A, C, D] without.
   */
  private static List<AppEntry> mergeApps(
      List<AppEntry> newApps, boolean newFirst, List<AppEntry> existingApps) {
    if (newApps != null && existingApps != null) {
      final Set<AppEntry> newAppSet = new HashSet<AppEntry>(newApps);
      final Set<AppEntry> existingAppSet = new HashSet<AppEntry>(existingApps);
      final List<AppEntry> mergedApps = new ArrayList<AppEntry>(newApps.size());
      if (newFirst) {
        for (AppEntry app : newApps) {
          if (!existingAppSet.contains(app)) {
            mergedApps.add(app);
          }
        }
        for (AppEntry app : existingApps) {
          if (newAppSet.contains(app)) {
            mergedApps.add(app);
          }
        }
      } else {
        for (AppEntry app : existingApps) {
          if (newAppSet.contains(app)) {
            mergedApps.add(app);
          }
        }
        for (AppEntry app : newApps) {
          if (!existingAppSet.contains(app)) {
            mergedApps.add(app);
          }
        }
      }
      return mergedApps;
    } else {
      return newApps;
    }
  }

  @Override public final void onCheckedChanged(CompoundButton button, boolean checked) {
    if (button == originalOrderBox) {
      PrefsUtils.putBooleanPref(activity, "original_order", checked);
      newlyFirstBox.setEnabled(checked);
    } else if (button == newlyFirstBox) {
      PrefsUtils.putBooleanPref(activity, "newly_first", checked);
    }
  }

  @Override public final void onClick(View view) {
    final int id = view.getId();
    if (id == R.id.ok) {
      // Collect the selected apps.
      final AppListAdapter adapter = (AppListAdapter) appsList.getAdapter();
      List<AppEntry> selectedApps;
      if (adapter != null) {
        if (adapter.apps != null) {
          selectedApps = new ArrayList<AppEntry>();
          for (int i = 0; i < adapter.apps.size(); i++) {
            if (appsList.isItemChecked(i)) {
              final ActivityInfo info = adapter.apps.get(i).activityInfo;
              final AppEntry app = new AppEntry();
              app.packageName = info.packageName;
              app.className = info.name;
              selectedApps.add(app);
            }
          }
        } else {
          selectedApps = null;
        }
      } else {
        selectedApps = null;
      }
      List<AppEntry> finalApps = selectedApps;

      // Restore the original order.
      if (originalOrderBox.isChecked()) {
        finalApps = mergeApps(finalApps, newlyFirstBox.isChecked(), activity.getAppList());
      }

      // Display the selected apps.
      activity.showApps(finalApps);
      activity.closeSubPanel(false);
    } else if (id == R.id.cancel) {
      activity.closeSubPanel(false);
    }
  }

}

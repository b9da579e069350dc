/*
 * Screen for creating a folder or editing an existing one: its name, its position among the saved
 * folders and its apps. The launching intent decides the mode, and a new intent resets the screen.
 * The ViewAnimator holds the main page at index 0 and, while pendingPanel is set, one sub-panel at
 * index 1 for adding or sorting apps; sub-panels borrow the OK and cancel buttons, and
 * closeSubPanel hands them back. OK writes the folder list and app file through FolderStorage,
 * sends an EdgeReceiver broadcast and finishes.
 */
package qt.edge.folder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import antistatic.spinnerwheel.AbstractWheel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import qt.edge.AppEntry;
import qt.edge.EdgeReceiver;
import qt.edge.ExitReceiver;
import qt.edge.R;
import qt.edge.folder.data.FolderStorage;
import qt.edge.util.AdActivity;
import qt.edge.util.AdLoadListener;
import qt.edge.util.UiUtils;

public class FolderActivity extends AdActivity
    implements DialogInterface.OnDismissListener, View.OnClickListener {

  private BroadcastReceiver exitReceiver;
  /**
   * The one dialog currently shown, or null; showDialog ignores new requests while it is set, and
   * onDismiss clears it.
   */
  private Dialog dialog;

  ViewAnimator pageFlipper;
  private ListView appList;
  private EditText folderNameField;

  /**
   * Position chosen for this folder in the saved folder list. pendingOrder holds the wheel's
   * position while the order dialog is open and becomes folderOrder only when the dialog is
   * confirmed.
   */
  int folderOrder;
  int pendingOrder;
  /**
   * Position passed in by the intent; it is handed to NamePickerAdapter when the order dialog is
   * built.
   */
  private int savedOrder;
  FolderName folder;
  /**
   * Non-null while a sub-panel is shown; back, cancelDialogs and the add and sort actions check
   * it, and closeSubPanel resets it.
   */
  Object pendingPanel;

  void showDialog(Dialog dialog) {
    if (this.dialog == null) {
      this.dialog = dialog;
      dialog.setOnDismissListener(this);
      dialog.show();
    }
  }

  private void applyIntent(Intent intent) {
    // A folder extra means edit mode: the name is filled in with the cursor at its end, the
    // keyboard stays hidden, delete is offered and the passed apps are listed. Without it the
    // screen starts blank, the keyboard is shown and the window resizes around it.
    if (intent.hasExtra("folder")) {
      folder = FolderName.fromJson(intent.getStringExtra("folder"));
      folderNameField.setText(folder.name);
      folderNameField.setSelection(folder.name.length());
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
      findViewById(R.id.delete_folder).setVisibility(View.VISIBLE);

      final List<AppEntry> apps = AppEntry.parseJsonSafe(intent.getStringExtra("apps"));
      appList.setAdapter(new AppItemAdapter(apps, this, R.layout.app_item));
    } else {
      folder = null;
      folderNameField.setText("");
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
          WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      findViewById(R.id.delete_folder).setVisibility(View.GONE);
      appList.setAdapter(null);
    }
    updateTitle();

    folderOrder = savedOrder = intent.getIntExtra("folder_order", 0);
    updateOrderButton();
    updateSortVisibility();

    // Dialogs and sub-panels left from the previous intent belong to the old folder, so they are
    // dropped without animation.
    cancelDialogs();
  }

  private void updateTitle() {
    setTitle(folder != null ? folder.name + " settings" : "Add new folder");
  }

  final void updateOrderButton() {
    final Button button = (Button) findViewById(R.id.change_order);
    // Shows the zero-based position as a one-based ordinal: 0 gives 1st, 2 gives 3rd, and 4 gives
    // 5th, because folderOrder+1 is added as numbers before "th" is appended.
    button.setText(
        folderOrder == 0 ? "1st" :
            folderOrder == 1 ? "2nd" :
                folderOrder == 2 ? "3rd" :
                    folderOrder+1 + "th");
  }

  private void updateSortVisibility() {
    final List<AppEntry> apps = getAppList();
    // Sorting is offered only when the folder has at least one app.
    findViewById(R.id.sort_apps).setVisibility(
        apps != null && !apps.isEmpty() ? View.VISIBLE : View.GONE);
  }

  private void hideKeyboard() {
    final InputMethodManager manager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    manager.hideSoftInputFromWindow(folderNameField.getWindowToken(), 0);
  }

  final void cancelDialogs() {
    if (dialog != null) {
      dialog.cancel();
      dialog = null;
    }
    if (pendingPanel != null) closeSubPanel(true);
  }

  public final String getFolderName() {
    return folder != null ? folder.name : "new folder";
  }

  public final void showApps(List<AppEntry> appList) {
    this.appList.setAdapter(new AppItemAdapter(appList, this, R.layout.app_item));
    updateSortVisibility();
  }

  /**
   * skipAnimation clears the flipper's animations first so the switch back is instant. The
   * sub-panel is removed only after the main page is shown, and then the default open animations,
   * the title and the button listeners are restored.
   */
  public final void closeSubPanel(boolean skipAnimation) {
    if (skipAnimation) {
      pageFlipper.setInAnimation(null);
      pageFlipper.setOutAnimation(null);
    }
    pageFlipper.setDisplayedChild(0);
    pageFlipper.removeViewAt(1);
    pageFlipper.setInAnimation(this, R.anim.open_enter);
    pageFlipper.setOutAnimation(this, R.anim.open_exit);
    pendingPanel = null;

    updateTitle();
    findViewById(R.id.ok).setOnClickListener(this);
    findViewById(R.id.cancel).setOnClickListener(this);
  }

  public final List<AppEntry> getAppList() {
    final AppItemAdapter adapter = (AppItemAdapter) appList.getAdapter();
    return adapter != null ? adapter.getApps() : null;
  }

  public void onAddFolderApps(View view) {
    // Ignored while a sub-panel is open, so only one panel can sit at index 1.
    if (pendingPanel == null) {
      hideKeyboard();
      new AppLoadTask(this).execute();
    }
  }

  @Override public void onBackPressed() {
    if (pendingPanel != null) {
      closeSubPanel(false);
    } else {
      EdgeReceiver.sendOpenBroadcast(this);
      super.onBackPressed();
    }
  }

  public void onChangeFolderOrder(View view) {
    // Load the folder names.
    final List<FolderName> folders = FolderStorage.loadFoldersSafely(this);

    // Create the order picker.
    final View order = UiUtils.inflateView(R.layout.dialog_change_folder_order, this);

    // Create the folder name wheel.
    final AbstractWheel names = (AbstractWheel) order.findViewById(R.id.names);
    // The name wheel only displays; WheelStopListener moves it to follow the index wheel.
    names.setEnabled(false);
    final NamePickerAdapter namesAdapter =
        new NamePickerAdapter(folders, savedOrder, folderOrder, getFolderName());
    names.setViewAdapter(namesAdapter);

    // Create the index wheel; a new folder adds one more position.
    final int count = (folders != null ? folders.size() : 0) + (folder == null ? 1 : 0);
    final AbstractWheel index = (AbstractWheel) order.findViewById(R.id.index);
    index.setViewAdapter(new NumberWheelAdapter(count));
    index.clickingListeners.add(new WheelChangedListener(this));
    index.scrollingListeners.add(new WheelStopListener(this, names));
    // Starting from folderOrder means that confirming without scrolling keeps the current
    // position.
    pendingOrder = folderOrder;
    index.setCurrentItem(pendingOrder);

    // Create the order editor.
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(String.format("Change %s order", getFolderName()));
    builder.setView(order);
    builder.setPositiveButton("OK", new OrderConfirmListener(this));
    builder.setNegativeButton("Cancel", new OrderCancelListener(this));
    showDialog(builder.create());
  }

  @Override public void onClick(View view) {
    final int id = view.getId();
    if (id == R.id.ok) {
      final String name = folderNameField.getText().toString().trim();
      // An empty or whitespace-only name is rejected with a toast, and the screen stays open.
      if (!name.isEmpty()) {
        final List<AppEntry> appList = getAppList();
        if (folder == null) {
          // Create a new folder.
          final FolderName folderName = new FolderName(name);
          try {
            List<FolderName> folders = FolderStorage.loadSavedFolders();
            if (folders == null) {
              folders = new ArrayList<FolderName>();
            }
            // The new folder is inserted at the chosen position; if no folder list exists yet, it
            // starts from an empty one.
            folders.add(folderOrder, folderName);
            FolderStorage.saveFolders(folders);
            FolderStorage.saveFolderApps(appList, folderName.createdAt);
          } catch (JSONException exception) {
            UiUtils.logInfo("Decode folders error");
            return;
          } catch (IOException exception) {
            UiUtils.showToast("No external storage available", this);
          }
          EdgeReceiver.sendNewFolderBroadcast(this, folderName, folderOrder, appList);
        } else {
          // Edit the existing folder.
          folder.name = name;
          if (folder != null) {
            try {
              final List<FolderName> folders = FolderStorage.loadSavedFolders();
              if (folders == null) {
                UiUtils.showToast("No external storage available", this);
              } else {
                final int index = folders.indexOf(folder);
                if (index != -1) {
                  // Example: saved [X, Y, Z] with this folder at index 0 and folderOrder 2;
                  // removing it gives [Y, Z], and inserting at 2 gives [Y, Z, X]. If the position
                  // is unchanged, the stored entry is just replaced by the renamed one.
                  if (folderOrder != index) {
                    folders.remove(index);
                    folders.add(folderOrder, folder);
                  } else {
                    folders.set(folderOrder, folder);
                  }
                  FolderStorage.saveFolders(folders);
                  FolderStorage.saveFolderApps(appList, folder.createdAt);
                }
              }
            } catch (JSONException exception) {
              UiUtils.logInfo("Decode folders error");
              return;
            } catch (IOException exception) {
              UiUtils.showToast("No external storage available", this);
            }
          }
          EdgeReceiver.sendEditFolderBroadcast(this, folder, folderOrder, appList);
        }
        EdgeReceiver.sendOpenBroadcast(this);
        finish();
      } else {
        UiUtils.showToast("Invalid folder name", this);
      }
    } else if (id == R.id.cancel) {
      EdgeReceiver.sendOpenBroadcast(this);
      finish();
    }
  }

  @Override protected void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);

    setContentView(R.layout.folder);

    // Load the ad banner.
    adView = (AdView) findViewById(R.id.banner);
    adView.setVisibility(View.GONE);
    adView.setAdListener(new AdLoadListener(this));
    adView.loadAd(new AdRequest.Builder().build());

    pageFlipper = (ViewAnimator) findViewById(R.id.page_root);
    pageFlipper.setInAnimation(this, R.anim.open_enter);
    pageFlipper.setOutAnimation(this, R.anim.open_exit);

    folderNameField = (EditText) findViewById(R.id.folder_name);
    ((TextView) findViewById(R.id.add_apps)).setCompoundDrawables(
        UiUtils.getScaledDrawable(R.drawable.add, R.dimen.action_icon_size_2, this), null, null, null);
    ((TextView) findViewById(R.id.sort_apps)).setCompoundDrawables(
        UiUtils.getScaledDrawable(R.drawable.sort, R.dimen.action_icon_size_2, this), null, null, null);
    appList = (ListView) findViewById(R.id.folder_apps);
    appList.setEmptyView(findViewById(R.id.folder_apps_empty));

    findViewById(R.id.ok).setOnClickListener(this);
    findViewById(R.id.cancel).setOnClickListener(this);
    applyIntent(getIntent());

    // Listens for the EXIT action while the screen exists; onDestroy unregisters it.
    registerReceiver(exitReceiver = new ExitReceiver(this),
        new IntentFilter("qt.edge.intent.action.EXIT"));
  }

  public void onDeleteFolder(View view) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
    // folder is non-null here because the delete button is visible only in edit mode.
    builder.setTitle(String.format("Delete folder %s?", folder.name));
    builder.setPositiveButton("OK", new DeleteConfirmListener(this));
    builder.setNegativeButton("Cancel", new DeleteCancelListener(this));
    showDialog(builder.create());
  }

  @Override public void onDestroy() {
    unregisterReceiver(exitReceiver);
    super.onDestroy();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    if (dialog == this.dialog) this.dialog = null;
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    applyIntent(intent);
  }

  public void onSortFolderApps(View view) {
    if (pendingPanel == null) {
      hideKeyboard();
      pendingPanel = new SortAppsController(this, pageFlipper);
      // These close animations stay in effect when closeSubPanel(false) switches back to the main
      // page, and closeSubPanel then restores the open ones.
      pageFlipper.setInAnimation(this, R.anim.close_enter);
      pageFlipper.setOutAnimation(this, R.anim.close_exit);
    }
  }

}

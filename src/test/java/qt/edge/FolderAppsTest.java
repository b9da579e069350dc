/*
 * Tests FolderActivity's app panels for one folder: adding apps from the installed list, sorting
 * the folder's apps, and the wheels that move the folder among the others. Four apps are installed
 * before each test, and AsyncTask work is sent to a paused executor, so the "Loading all apps"
 * dialog can be checked before the load runs and the load runs only when runAll is called.
 * editGames saves three folders and opens the first one's settings; a panel's OK or Cancel is then
 * pressed, and folderApps reads the result back from the settings screen.
 */
package qt.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import qt.edge.folder.FolderActivity;
import qt.edge.folder.FolderName;
import qt.edge.folder.data.FolderStorage;
import qt.edge.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class FolderAppsTest {

  private static final String CHESS = "com.example.chess/com.example.chess.Main";
  private static final String MAIL = "com.example.mail/com.example.mail.Main";
  private static final String BANK = "com.example.bank/com.example.bank.Main";
  /**
   * The four labels sort as Bank, Chess, Mail, Zoo, which the add list shows in that order.
   */
  private static final String ZOO = "com.example.zoo/com.example.zoo.Main";

  /**
   * Holds AsyncTask work until runAll, so a test decides when the app list loads.
   */
  private final PausedExecutorService executor = new PausedExecutorService();
  private FolderActivity activity;

  @Before public void setUp() {
    // Must come before any AsyncTask is started.
    ShadowPausedAsyncTask.overrideExecutor(executor);
    PrefsUtils.putLongPref(Phone.app(), "showcase_times", 2);
    Phone.install(CHESS, "Chess");
    Phone.install(MAIL, "Mail");
    Phone.install(BANK, "Bank");
    Phone.install(ZOO, "Zoo");
  }

  @After public void tearDown() {
    // Stops the executor so tasks still queued do not carry into the next test.
    executor.shutdown();
  }

  /** opens the settings of the first of three folders, Games holding the given apps */
  private void editGames(String... apps) throws Exception {
    // The varargs give Games the apps passed in and Tools and Music an empty list each.
    Phone.saveFolders(new FolderName[] {Phone.folder("Games", "1"), Phone.folder("Tools", "2"),
        Phone.folder("Music", "3")}, apps, new String[0], new String[0]);
    Phone.launch();
    // Settings opens the checked folder, which is Games, the first.
    Phone.drawer().findViewById(R.id.settings).performClick();
    activity = Phone.startNext(FolderActivity.class).get();
  }

  private ListView addApps() {
    activity.findViewById(R.id.add_apps).performClick();
    assertEquals("Loading all apps...",
        shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    // runAll runs the background load; idle then delivers its result on the main looper, which
    // opens the panel.
    executor.runAll();
    Phone.idle();
    return (ListView) activity.findViewById(R.id.apps);
  }

  private String[] folderApps() {
    ListView apps = (ListView) activity.findViewById(R.id.folder_apps);
    return Phone.labels(apps.getAdapter(), apps);
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
    Phone.idle();
  }

  @Test public void addAppsListsOthersSortedAndShowsTheChosen() throws Exception {
    editGames();
    // The sort button is hidden while the folder has no apps.
    assertEquals(View.GONE, activity.findViewById(R.id.sort_apps).getVisibility());
    ListView apps = addApps();
    assertEquals("Add Games apps", activity.getTitle());
    assertEquals("[Bank, Chess, Mail, Zoo]",
        Arrays.toString(Phone.labels(apps.getAdapter(), apps)));
    // Positions 1 and 3 of the sorted list are Chess and Zoo.
    apps.setItemChecked(1, true);
    apps.setItemChecked(3, true);
    click(R.id.ok);
    assertEquals("[Chess, Zoo]", Arrays.toString(folderApps()));
    assertEquals("Games settings", activity.getTitle());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.sort_apps).getVisibility());

    // Bank is checked but cancelled, so the folder keeps Chess and Zoo.
    addApps().setItemChecked(0, true);
    click(R.id.cancel);
    assertEquals("[Chess, Zoo]", Arrays.toString(folderApps()));
  }

  @Test public void originalOrderKeepsTheFolderOrderAndIsRemembered() throws Exception {
    editGames(ZOO, CHESS);
    ListView apps = addApps();
    // Chess and Zoo already in the folder start out checked, at their sorted positions 1 and 3.
    assertTrue(apps.isItemChecked(1));
    assertTrue(apps.isItemChecked(3));
    ((CheckBox) activity.findViewById(R.id.original_order)).setChecked(true);
    apps.setItemChecked(0, true);
    click(R.id.ok);
    assertEquals("[Zoo, Chess, Bank]", Arrays.toString(folderApps()));

    apps = addApps();
    assertTrue(((CheckBox) activity.findViewById(R.id.original_order)).isChecked());
    ((CheckBox) activity.findViewById(R.id.newly_first)).setChecked(true);
    apps.setItemChecked(2, true);
    click(R.id.ok);
    assertEquals("[Mail, Zoo, Chess, Bank]", Arrays.toString(folderApps()));
    addApps();
    // Both choices are remembered the next time the panel loads.
    assertTrue(((CheckBox) activity.findViewById(R.id.newly_first)).isChecked());
  }

  @Test public void cancellingTheLoadOpensNoPanel() throws Exception {
    editGames();
    activity.findViewById(R.id.add_apps).performClick();
    // The load is cancelled while the task is still held in the executor.
    ShadowDialog.getLatestDialog().cancel();
    Phone.idle();
    // The task runs after the cancel, and its result still must not open the panel.
    executor.runAll();
    Phone.idle();
    assertNull(activity.findViewById(R.id.apps));
    assertEquals("Games settings", activity.getTitle());
  }

  @Test public void sortAppsReordersAndRemoves() throws Exception {
    editGames(MAIL, ZOO, BANK);
    click(R.id.sort_apps);
    assertEquals("Sort Games apps", activity.getTitle());
    DragSortListView list = (DragSortListView) activity.findViewById(R.id.apps);
    // Z to A sorts the labels descending: Zoo, Mail, Bank.
    click(R.id.sort_za);
    assertEquals("[Zoo, Mail, Bank]", Arrays.toString(Phone.labels(list.getInputAdapter(), list)));
    click(R.id.sort_az);
    assertEquals("[Bank, Mail, Zoo]", Arrays.toString(Phone.labels(list.getInputAdapter(), list)));
    ((DragSortListView.DropListener) ReflectionHelpers.getField(list, "mDropListener")).drop(0, 2);
    ((DragSortListView.RemoveListener) ReflectionHelpers.getField(list, "mRemoveListener")).remove(0);
    assertEquals("[Zoo, Bank]", Arrays.toString(Phone.labels(list.getInputAdapter(), list)));
    click(R.id.ok);
    assertEquals("[Zoo, Bank]", Arrays.toString(folderApps()));

    click(R.id.sort_apps);
    // The A to Z sort is cancelled, so the saved order Zoo, Bank stays.
    click(R.id.sort_az);
    click(R.id.cancel);
    assertEquals("[Zoo, Bank]", Arrays.toString(folderApps()));
  }

  /**
   * Reads the text of each direct child of the dialog's wheel group, in order.
   */
  private static String[] wheel(Dialog dialog, int id) {
    ViewGroup wheel = (ViewGroup) dialog.findViewById(id);
    String[] items = new String[wheel.getChildCount()];
    for (int i = 0; i < items.length; i++) {
      items[i] = ((TextView) wheel.getChildAt(i)).getText().toString();
    }
    return items;
  }

  @Test public void folderOrderWheelsMoveTheFolder() throws Exception {
    editGames();
    click(R.id.change_order);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Change Games order", shadowOf(dialog).getTitle());
    assertEquals("[Games, Tools, Music]", Arrays.toString(wheel(dialog, R.id.names)));
    assertEquals("[1, 2, 3]", Arrays.toString(wheel(dialog, R.id.index)));
    ((ViewGroup) dialog.findViewById(R.id.index)).getChildAt(2).performClick();
    assertEquals("[Tools, Music, Games]", Arrays.toString(wheel(dialog, R.id.names)));
    // Cancelling the dialog keeps the folder first.
    Phone.press(DialogInterface.BUTTON_NEGATIVE);
    assertEquals("1st", ((TextView) activity.findViewById(R.id.change_order)).getText());

    click(R.id.change_order);
    dialog = ShadowAlertDialog.getLatestAlertDialog();
    ((ViewGroup) dialog.findViewById(R.id.index)).getChildAt(2).performClick();
    // Confirming moves Games third, but it is only stored once the settings are saved with OK.
    Phone.press(DialogInterface.BUTTON_POSITIVE);
    assertEquals("3rd", ((TextView) activity.findViewById(R.id.change_order)).getText());
    click(R.id.ok);
    // Games is now at index 2 of the saved list.
    assertEquals("Games", FolderStorage.loadSavedFolders().get(2).name);
  }

  @Test public void aNewFolderGetsOneMorePosition() throws Exception {
    // A single folder, Games, with no apps.
    Phone.saveFolders(new FolderName[] {Phone.folder("Games", "1")}, new String[0]);
    Phone.launch();
    // The second add button opens a new folder while others exist.
    Phone.drawer().findViewById(R.id.add_folder2).performClick();
    activity = Phone.startNext(FolderActivity.class).get();
    click(R.id.change_order);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // The new folder appears as one more row, at position 2.
    assertEquals("[Games, new folder]", Arrays.toString(wheel(dialog, R.id.names)));
    assertEquals("[1, 2]", Arrays.toString(wheel(dialog, R.id.index)));
  }
}

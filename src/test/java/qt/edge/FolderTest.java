/*
 * Tests FolderActivity for creating, editing, moving and deleting folders, and how the drawer
 * follows the changes. Each test launches the service through Phone, taps a drawer button and
 * builds the FolderActivity it started; tap and ok cover the usual steps and checkedFolder reads
 * the drawer's checked row. Results are checked both in FolderStorage and in the drawer's folder
 * list, which refreshes straight after OK. Further tests cover the banner's visibility and
 * lifecycle, a folder list that is not JSON, and storage that cannot be written.
 */
package qt.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import qt.edge.folder.FolderActivity;
import qt.edge.folder.FolderName;
import qt.edge.folder.data.FileStorage;
import qt.edge.folder.data.FolderStorage;
import qt.edge.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {

  private static final String GAME = "com.example.game/com.example.game.Main";

  /**
   * Runs before each test so every launch starts from the same showcase_times value.
   */
  @Before public void showcaseSeen() {
    PrefsUtils.putLongPref(Phone.app(), "showcase_times", 2);
  }

  /** taps a drawer button and returns the FolderActivity it started */
  private static FolderActivity tap(int button) {
    Phone.drawer().findViewById(button).performClick();
    return Phone.startNext(FolderActivity.class).get();
  }

  private static void ok(FolderActivity activity, String name) {
    ((EditText) activity.findViewById(R.id.folder_name)).setText(name);
    activity.findViewById(R.id.ok).performClick();
    Phone.idle();
  }

  private static ListView drawerFolders() {
    return (ListView) Phone.drawer().findViewById(R.id.folders);
  }

  private static String checkedFolder() {
    ListView folders = drawerFolders();
    // Reads the name of the row that holds the list's check.
    return ((FolderName) folders.getItemAtPosition(folders.getCheckedItemPosition())).name;
  }

  private static void twoFolders() throws Exception {
    // Games holds GAME and Tools holds nothing.
    Phone.saveFolders(new FolderName[] {Phone.folder("Games", "1"), Phone.folder("Tools", "2")},
        new String[] {GAME}, new String[0]);
  }

  @Test public void newFolderIsSavedAndShownChecked() throws Exception {
    Phone.launch();
    FolderActivity activity = tap(R.id.add_folder);
    assertEquals("Add new folder", activity.getTitle());
    // With no folders yet, the new folder takes the first position.
    assertEquals("1st", ((TextView) activity.findViewById(R.id.change_order)).getText());
    // A folder that is not saved yet cannot be deleted, so the delete button is hidden.
    assertEquals(View.GONE, activity.findViewById(R.id.delete_folder).getVisibility());
    ok(activity, "Games");
    assertTrue(activity.isFinishing());

    List<FolderName> saved = FolderStorage.loadSavedFolders();
    assertEquals("Games", saved.get(0).name);
    // A new folder starts with an empty app list stored under its createdAt key.
    assertEquals(0, FolderStorage.loadFolderApps(saved.get(0).createdAt, Phone.app()).size());
    assertEquals("Games", checkedFolder());
    Phone.settle();
    // After saving, the drawer opens again once its animation runs.
    assertTrue(Phone.drawer().drawer.isOpened());

    activity = tap(R.id.add_folder2);
    // With Games saved, the next new folder goes second.
    assertEquals("2nd", ((TextView) activity.findViewById(R.id.change_order)).getText());
    ok(activity, "Tools");
    assertEquals("Tools", FolderStorage.loadSavedFolders().get(1).name);
    assertEquals("Tools", checkedFolder());
  }

  @Test public void blankNameIsRefusedAndCancelReopensTheDrawer() throws Exception {
    Phone.launch();
    FolderActivity activity = tap(R.id.add_folder);
    // A name made only of spaces counts as blank.
    ok(activity, "  ");
    assertEquals("Invalid folder name", ShadowToast.getTextOfLatestToast());
    assertFalse(activity.isFinishing());
    // Nothing was saved, and with no folder list at all the load returns null.
    assertNull(FolderStorage.loadSavedFolders());

    Phone.settle();
    // The drawer stays closed while FolderActivity is open.
    assertFalse(Phone.drawer().drawer.isOpened());
    activity.findViewById(R.id.cancel).performClick();
    Phone.settle();
    assertTrue(activity.isFinishing());
    assertTrue(Phone.drawer().drawer.isOpened());
  }

  @Test public void editSavesTheNameInPlace() throws Exception {
    twoFolders();
    Phone.launch();
    FolderActivity activity = tap(R.id.settings);
    assertEquals("Games settings", activity.getTitle());
    assertEquals("1st", ((TextView) activity.findViewById(R.id.change_order)).getText());
    assertEquals(1, ((ListView) activity.findViewById(R.id.folder_apps)).getCount());
    // Renames Games, the checked folder that settings opened.
    ok(activity, "Play");
    List<FolderName> saved = FolderStorage.loadSavedFolders();
    assertEquals("Play", saved.get(0).name);
    // createdAt is unchanged by the rename, so the apps stored under "1" still belong to the
    // folder.
    assertEquals("1", saved.get(0).createdAt);
    assertEquals(1, FolderStorage.loadFolderApps("1", Phone.app()).size());
    assertEquals("Play", checkedFolder());
    assertEquals("Play", ((TextView) Phone.drawer().findViewById(R.id.folder_name)).getText());
  }

  @Test public void editMovesTheFolderToItsNewPosition() throws Exception {
    twoFolders();
    Phone.launch();
    FolderActivity activity = tap(R.id.settings);
    activity.findViewById(R.id.change_order).performClick();
    ViewGroup index = (ViewGroup) ShadowAlertDialog.getLatestDialog().findViewById(R.id.index);
    // Child 1 of the index wheel is position 2.
    index.getChildAt(1).performClick();
    Phone.press(DialogInterface.BUTTON_POSITIVE);
    ok(activity, "Games");
    // Games moved from index 0 to 1, and the drawer's check went with it.
    assertEquals("Games", FolderStorage.loadSavedFolders().get(1).name);
    assertEquals("Games", ((FolderName) drawerFolders().getItemAtPosition(1)).name);
    assertEquals(1, drawerFolders().getCheckedItemPosition());
  }

  @Test public void deleteRemovesTheFolderAndFixesTheCheck() throws Exception {
    Phone.saveFolders(new FolderName[] {Phone.folder("Games", "1"), Phone.folder("Tools", "2"),
        Phone.folder("Music", "3")}, new String[0], new String[0], new String[0]);
    Phone.launch();
    // Checks Tools, so settings opens Tools.
    drawerFolders().performItemClick(null, 1, 1);
    FolderActivity activity = tap(R.id.settings);
    activity.findViewById(R.id.delete_folder).performClick();
    assertEquals("Delete folder Tools?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    Phone.press(DialogInterface.BUTTON_NEGATIVE);
    assertFalse(activity.isFinishing());
    // Cancelling the confirm keeps all three folders.
    assertEquals(3, FolderStorage.loadSavedFolders().size());

    // a folder above the checked one: the check moves up with the checked folder
    drawerFolders().performItemClick(null, 2, 2);
    activity.findViewById(R.id.delete_folder).performClick();
    Phone.press(DialogInterface.BUTTON_POSITIVE);
    assertTrue(activity.isFinishing());
    assertEquals(2, FolderStorage.loadSavedFolders().size());
    // Deleting also removes the app file stored under Tools' createdAt, "2".
    assertFalse(FileStorage.fileFor("2", "EdgeSwipe").exists());
    assertEquals(2, drawerFolders().getCount());
    assertEquals("Music", checkedFolder());

    // the checked folder: the first is checked
    activity = tap(R.id.settings);
    activity.findViewById(R.id.delete_folder).performClick();
    Phone.press(DialogInterface.BUTTON_POSITIVE);
    assertEquals(1, drawerFolders().getCount());
    // With Music gone, the check falls back to position 0, Games.
    assertEquals("Games", checkedFolder());
  }

  @Test public void bannerShowsOnceAnAdLoadsAndFollowsTheActivity() {
    Phone.launch();
    Phone.drawer().findViewById(R.id.add_folder).performClick();
    ActivityController<FolderActivity> controller = Robolectric.buildActivity(FolderActivity.class,
        shadowOf(Phone.app()).getNextStartedActivity()).create();
    // After create alone the banner is hidden.
    assertEquals(View.GONE, controller.get().findViewById(R.id.banner).getVisibility());
    controller.start().resume().visible();
    Phone.idle();
    // It shows once the activity is visible and the main looper has run.
    assertEquals(View.VISIBLE, controller.get().findViewById(R.id.banner).getVisibility());
    RecordingAdView banner = new RecordingAdView();
    // Swapped in after the first resume, so only the calls that follow are recorded.
    controller.get().adView = banner;
    controller.pause().resume().pause().stop().destroy();
    // stop reaches no call on the banner; pause, resume and destroy pass through in order.
    assertEquals("pause resume pause destroy", banner.calls.toString());
  }

  @Test public void folderListThatIsNotJsonIsLoggedAndShowsNoFolders() throws Exception {
    // Writes text that is not JSON into storage where the folder list is read at launch.
    FileStorage.writeFile("not json", "1429200000571", "EdgeSwipe");
    Phone.launch();
    // The bad list leaves the drawer on its add-folder page, as if no folders existed.
    assertEquals(0, ((ViewAnimator) Phone.drawer().findViewById(R.id.drawer_content)).getDisplayedChild());
    boolean logged = false;
    // The decode failure must be logged under the tag "test".
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("test")) {
      logged |= item.msg.equals("Decode folders error");
    }
    assertTrue(logged);
  }

  @Test public void unwritableStorageGivesAToast() throws Exception {
    // An empty regular file named EdgeSwipe is put in the storage folder path before launch.
    new File(FileStorage.getFolderPath(null), "EdgeSwipe").createNewFile();
    Phone.launch();
    ok(tap(R.id.add_folder), "Games");
    // Saving a new folder then fails and shows this toast.
    assertEquals("No external storage available", ShadowToast.getTextOfLatestToast());
  }

  /** records what reaches the banner */
  private static final class RecordingAdView extends AdView {
    /**
     * Each call adds its name and a space; destroy adds none.
     */
    final StringBuilder calls = new StringBuilder();

    RecordingAdView() {
      // Built in code with no XML attributes.
      super(Phone.app(), null);
    }

    @Override public void pause() {
      calls.append("pause ");
    }

    @Override public void resume() {
      calls.append("resume ");
    }

    @Override public void destroy() {
      calls.append("destroy");
    }
  }
}

/*
 * Drives the edge drawer overlay through the running service in Robolectric, where Phone launches
 * EdgeService and hands back the EdgeDrawer it added to the window manager. Each test saves
 * folders and their app lists first, then launches, because the drawer reads what is stored at
 * start. Swipes, key presses and outside touches are sent straight to the overlay's views, and
 * Phone.settle advances the main looper by a second so the open or close animation finishes before
 * the state is checked. Tests cover opening and closing, the folder and app lists, restoring the
 * checked folder after a restart, and launching apps.
 */
package qt.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import qt.edge.folder.FolderName;
import qt.edge.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

  /**
   * Installed by twoFolders under the label Chess, so it resolves to a launcher activity.
   */
  private static final String GAME = "com.example.game/com.example.game.Main";
  /**
   * Never installed, so the drawer lists it as an app it cannot find.
   */
  private static final String GONE = "com.example.gone/com.example.gone.Main";

  /**
   * Saves Games holding only GAME and Tools holding GONE and then GAME, and installs GAME alone;
   * the showcase_times pref is set before any launch.
   */
  private static void twoFolders() throws Exception {
    PrefsUtils.putLongPref(Phone.app(), "showcase_times", 2);
    Phone.saveFolders(new FolderName[] {Phone.folder("Games", "1"), Phone.folder("Tools", "2")},
        new String[] {GAME}, new String[] {GONE, GAME});
    Phone.install(GAME, "Chess");
  }

  /**
   * The overlay is focusable while its FLAG_NOT_FOCUSABLE bit is clear; the tests expect this
   * while the drawer is open and not while it is closed.
   */
  private static boolean focusable(EdgeDrawer drawer) {
    return (drawer.windowParams.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0;
  }

  /** a swipe on the drawer from x1 to x2, taking the given time */
  private static void swipe(View drawer, float x1, float x2, long millis) {
    // All events share one down time; each of the ten moves is stamped millis*i/10 later, so a
    // 2000 ms swipe moves every 200 ms and a 50 ms swipe every 5 ms.
    long t = SystemClock.uptimeMillis();
    // y stays at 100 throughout, so only the horizontal distance and speed differ between swipes.
    drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, 100, 0));
    for (int i = 1; i <= 10; i++) {
      // Each step covers a tenth of the distance; from 2 to 702 the moves land at 72, 142 and so
      // on up to 702.
      drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 10,
          MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, 100, 0));
    }
    drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x2, 100, 0));
    // Gives the drawer's animation time to finish, so the caller can check the final state
    // straight after.
    Phone.settle();
  }

  @Test public void swipeFlingBackAndOutsideOpenAndClose() throws Exception {
    twoFolders();
    Phone.launch();
    EdgeDrawer overlay = Phone.drawer();
    Phone.settle();
    // Starts closed, without animation, so the swipe is what opens it.
    overlay.setDrawerOpen(false, false);
    assertFalse(overlay.drawer.isOpened());
    float content = overlay.findViewById(R.id.drawer_content).getLayoutParams().width;
    // A slow drag from the left edge across 70% of the content width.
    swipe(overlay.drawer, 2, content * 0.7f, 2000);
    assertTrue(overlay.drawer.isOpened());
    assertTrue(focusable(overlay));

    View handle = overlay.findViewById(R.id.drawer_handle);
    // A quick 60 px flick leftward from the handle over 50 ms closes the drawer, even though the
    // drag is short.
    swipe(overlay.drawer, handle.getLeft() + 2, handle.getLeft() - 60, 50);
    assertFalse(overlay.drawer.isOpened());
    assertFalse(focusable(overlay));

    overlay.setDrawerOpen(true, false);
    assertTrue(focusable(overlay));
    // Back arrives as a key-up event on the overlay itself.
    overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    Phone.settle();
    assertFalse(overlay.drawer.isOpened());

    overlay.setDrawerOpen(true, false);
    // An ACTION_OUTSIDE touch reports a tap outside the overlay window.
    overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 500, 100, 0));
    Phone.settle();
    assertFalse(overlay.drawer.isOpened());
  }

  @Test public void checkedFolderIsRestoredAtTheNextStart() throws Exception {
    twoFolders();
    ServiceController<EdgeService> service = Phone.launch();
    ListView folders = (ListView) Phone.drawer().findViewById(R.id.folders);
    // Position 1 is Tools, the second of the two saved folders.
    folders.performItemClick(null, 1, 1);
    // Closes with animation, so settle is needed before the service is destroyed.
    Phone.drawer().setDrawerOpen(false, true);
    Phone.settle();
    service.destroy();
    // A second launch builds a new service and drawer, so the check can only come from what was
    // stored.
    Phone.launch();
    assertEquals(1, ((ListView) Phone.drawer().findViewById(R.id.folders)).getCheckedItemPosition());
    assertEquals("Tools", ((TextView) Phone.drawer().findViewById(R.id.folder_name)).getText());
  }

  @Test public void browseShowsFoldersAndTheirApps() throws Exception {
    twoFolders();
    Phone.launch();
    EdgeDrawer overlay = Phone.drawer();
    ListView folders = (ListView) overlay.findViewById(R.id.folders);
    assertEquals(2, folders.getCount());
    // Labels are made from the adapter's own item views, in list order.
    assertEquals("[Games, Tools]", Arrays.toString(Phone.labels(folders.getAdapter(), folders)));
    assertEquals("Games", ((TextView) overlay.findViewById(R.id.folder_name)).getText());

    folders.performItemClick(null, 1, 1);
    assertEquals("Tools", ((TextView) overlay.findViewById(R.id.folder_name)).getText());
    ListView apps = (ListView) overlay.findViewById(R.id.folder_apps);
    // Tools holds GONE and then GAME; GONE is not installed, so it shows as the placeholder text,
    // and GAME shows its installed label.
    assertEquals("[Uninstalled, disabled..., Chess]",
        Arrays.toString(Phone.labels(apps.getAdapter(), apps)));
  }

  @Test public void aLongNameOfTwoByteLettersIsShownWhole() throws Exception {
    // in the saved list one letter spans the 2048th byte, where the reader's chunks meet
    String name = "\u00e9".repeat(1100);
    // Saves only the long-named folder, with no apps.
    PrefsUtils.putLongPref(Phone.app(), "showcase_times", 2);
    Phone.saveFolders(new FolderName[] {Phone.folder(name, "1")}, new String[0]);
    Phone.launch();
    // Comparing the full text proves the whole name survives saving and reading, with no letter
    // lost or mangled.
    assertEquals(name, ((TextView) Phone.drawer().findViewById(R.id.folder_name)).getText().toString());
  }

  @Test public void noFoldersShowsTheAddFolderPage() {
    Phone.launch();
    // With nothing saved, the drawer's ViewAnimator shows child 0, the add-folder page.
    assertEquals(0, ((ViewAnimator) Phone.drawer().findViewById(R.id.drawer_content)).getDisplayedChild());
  }

  @Test public void tappingAnAppLaunchesItAndClosesTheDrawer() throws Exception {
    twoFolders();
    Phone.launch();
    Phone.settle();
    EdgeDrawer overlay = Phone.drawer();
    // The drawer opens by itself after launch.
    assertTrue(overlay.drawer.isOpened());
    ListView apps = (ListView) overlay.findViewById(R.id.folder_apps);
    // The first app of the checked folder Games is GAME.
    apps.performItemClick(null, 0, 0);
    Intent launch = shadowOf(Phone.app()).getNextStartedActivity();
    assertEquals(Intent.ACTION_MAIN, launch.getAction());
    assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
    assertEquals("com.example.game.Main", launch.getComponent().getClassName());
    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from outside one.
    assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    Phone.settle();
    assertFalse(overlay.drawer.isOpened());
    // A successful start shows no toast.
    assertNull(ShadowToast.getTextOfLatestToast());
  }

  @Test public void anAppThatCannotStartGivesAToast() throws Exception {
    twoFolders();
    Phone.launch();
    ListView folders = (ListView) Phone.drawer().findViewById(R.id.folders);
    // Checks Tools, whose first app GONE was never installed.
    folders.performItemClick(null, 1, 1);
    // With activity checking on, Robolectric throws ActivityNotFoundException for an intent that
    // matches no activity, as a real device does.
    shadowOf(Phone.app()).checkActivities(true);
    ((ListView) Phone.drawer().findViewById(R.id.folder_apps)).performItemClick(null, 0, 0);
    assertEquals("Failed to launch the app", ShadowToast.getTextOfLatestToast());
  }
}

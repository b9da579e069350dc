/*
 * Robolectric tests of how EdgeService starts and stops, each starting the service through
 * Phone.launch and reading its overlay back through Phone.drawer. Starting it adds an EdgeDrawer
 * overlay, shows a foreground notification and registers an EdgeReceiver; destroying it removes
 * the overlay and the receiver. While the stored showcase_times count is below two, each start
 * command opens ShowcaseActivity; at two it opens the drawer instead. Folder data left under the
 * qt.edge folder is moved to the EdgeSwipe folder on launch.
 */
package qt.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import qt.edge.folder.FolderName;
import qt.edge.folder.data.FileStorage;
import qt.edge.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

  @Test public void startAddsOverlayGoesForegroundAndDestroyUndoesIt() {
    ServiceController<EdgeService> service = Phone.launch();
    EdgeDrawer drawer = Phone.drawer();
    assertNotNull(drawer);
    WindowManager.LayoutParams params = (WindowManager.LayoutParams) drawer.getLayoutParams();
    // A TYPE_PHONE window with FLAG_NOT_FOCUSABLE floats over other apps without taking key focus
    // from them.
    assertEquals(WindowManager.LayoutParams.TYPE_PHONE, params.type);
    assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0);

    Notification n = shadowOf(service.get()).getLastForegroundNotification();
    assertEquals("EdgeSwipe is running", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    assertEquals(Phone.app().getString(R.string.usage_simple),
        n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    // getSavedIntent unwraps the PendingIntent, so this checks that tapping the notification leads
    // to ExitActivity.
    Intent tap = shadowOf(n.contentIntent).getSavedIntent();
    assertEquals(ExitActivity.class.getName(), tap.getComponent().getClassName());
    assertTrue(hasEdgeReceiver());

    // Destroy must undo both the window and the receiver registration; either one left behind
    // would fail the last two checks.
    service.destroy();
    assertNull(Phone.drawer());
    assertFalse(hasEdgeReceiver());
  }

  @Test public void showcaseTwiceThenOpensTheDrawer() {
    ServiceController<EdgeService> service = Phone.launch();
    assertEquals(ShowcaseActivity.class.getName(),
        shadowOf(Phone.app()).getNextStartedActivity().getComponent().getClassName());
    // With showcase_times at 1, a second start command (startId 2) still brings up the showcase.
    PrefsUtils.putLongPref(Phone.app(), "showcase_times", 1);
    service.startCommand(0, 2);
    assertEquals(ShowcaseActivity.class.getName(),
        shadowOf(Phone.app()).getNextStartedActivity().getComponent().getClassName());
    PrefsUtils.putLongPref(Phone.app(), "showcase_times", 2);
    service.startCommand(0, 3);
    Phone.settle();
    // getNextStartedActivity takes intents off a queue, so null here means this third start
    // launched no new activity.
    assertNull(shadowOf(Phone.app()).getNextStartedActivity());
    assertTrue(Phone.drawer().drawer.isOpened());
  }

  @Test public void oldDataMovesToTheNewFolder() throws Exception {
    // Two folders, Games and Tools, are written as one JSON array to the folders file under
    // qt.edge.
    FileStorage.writeFile("[" + Phone.folder("Games", "1").toJson() + ","
        + Phone.folder("Tools", "2").toJson() + "]", "folders", "qt.edge");
    Phone.launch();
    // Launch must delete the qt.edge folder once its data is moved.
    assertFalse(new File(FileStorage.getFolderPath("qt.edge")).exists());
    assertTrue(FileStorage.fileFor("1429200000571", "EdgeSwipe").exists());
    ListView folders = (ListView) Phone.drawer().findViewById(R.id.folders);
    assertEquals(2, folders.getCount());
    // The list keeps the stored order, so Tools, written second, is at position 1.
    assertEquals("Tools", ((FolderName) folders.getItemAtPosition(1)).name);
  }

  /**
   * Scans every receiver registered on the application for an EdgeReceiver.
   */
  private static boolean hasEdgeReceiver() {
    for (ShadowApplication.Wrapper w : shadowOf(Phone.app()).getRegisteredReceivers()) {
      if (w.getBroadcastReceiver() instanceof EdgeReceiver) return true;
    }
    return false;
  }
}

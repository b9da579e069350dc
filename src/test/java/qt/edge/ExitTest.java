/*
 * Tests ExitActivity, the dialog that opens when the service's foreground notification is tapped.
 * tapNotification rebuilds the activity from the intent saved in the notification's content
 * PendingIntent, and each button of the dialog is pressed through Phone. The positive button
 * starts the showcase, the negative one only closes, and the neutral one stops the service and
 * closes an open FolderActivity.
 */
package qt.edge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import qt.edge.folder.FolderActivity;
import qt.edge.util.PrefsUtils;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

  /** taps the service's notification and returns ExitActivity's dialog */
  private static ExitActivity tapNotification(ServiceController<EdgeService> service) {
    // The notification is the one the service passed to startForeground.
    Notification n = shadowOf(service.get()).getLastForegroundNotification();
    // setup() runs the activity through create, start and resume, so its dialog is already
    // showing.
    return Robolectric.buildActivity(ExitActivity.class,
        shadowOf(n.contentIntent).getSavedIntent()).setup().get();
  }

  @Test public void dialogOpenShowsTheShowcaseAndCancelCloses() {
    PrefsUtils.putLongPref(Phone.app(), "showcase_times", 2);
    ServiceController<EdgeService> service = Phone.launch();
    ExitActivity exit = tapNotification(service);
    ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    assertEquals("EdgeSwipe is running", dialog.getTitle().toString());
    assertEquals(Phone.app().getString(R.string.usage_full), dialog.getMessage().toString());
    Phone.press(DialogInterface.BUTTON_POSITIVE);
    assertEquals(ShowcaseActivity.class.getName(),
        shadowOf(Phone.app()).getNextStartedActivity().getComponent().getClassName());
    // Every button finishes the activity as well as doing its own task.
    assertTrue(exit.isFinishing());

    exit = tapNotification(service);
    Phone.press(DialogInterface.BUTTON_NEGATIVE);
    assertTrue(exit.isFinishing());
  }

  @Test public void exitStopsTheServiceAndFinishesFolderActivity() {
    PrefsUtils.putLongPref(Phone.app(), "showcase_times", 2);
    ServiceController<EdgeService> service = Phone.launch();
    // Opens FolderActivity from the drawer, so it is running when exit is pressed.
    Phone.drawer().findViewById(R.id.add_folder).performClick();
    FolderActivity folder = Phone.startNext(FolderActivity.class).get();
    ExitActivity exit = tapNotification(service);
    Phone.press(DialogInterface.BUTTON_NEUTRAL);
    // The exit is seen by the open FolderActivity too, which finishes.
    assertTrue(folder.isFinishing());
    assertTrue(exit.isFinishing());
    Intent stopped = shadowOf(Phone.app()).getNextStoppedService();
    assertEquals(EdgeService.class.getName(), stopped.getComponent().getClassName());
  }
}

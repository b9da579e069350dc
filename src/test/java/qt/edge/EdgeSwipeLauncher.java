/*
 * Runs EdgeSwipe the way a phone would and prints what a user would see. It launches the service
 * and, if that start opened an activity, runs ShowcaseActivity until it finishes. It then prints
 * the foreground notification's title and text, whether the drawer is open, and either the
 * add-folder page or the folders with the checked one marked and the checked folder's apps.
 */
package qt.edge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import qt.edge.folder.FolderName;

/**
 * The start: EdgeSwipe run in Robolectric, its host, as a phone runs it. Run by the README's
 * start command; prints what a user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class EdgeSwipeLauncher {

  @Test public void start() {
    ServiceController<EdgeService> service = Phone.launch();
    // An activity is queued only if the launch asked for one; when it did, the showcase is played
    // to its end, up to ten seconds of looper time.
    if (shadowOf(Phone.app()).peekNextStartedActivity() != null) {
      Phone.runUntilFinished(Phone.startNext(ShowcaseActivity.class).get());
    }
    Notification n = shadowOf(service.get()).getLastForegroundNotification();
    System.out.println("Notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
        + " - " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
    EdgeDrawer drawer = Phone.drawer();
    System.out.println("Drawer: " + (drawer.drawer.isOpened() ? "open" : "closed"));
    ViewAnimator content = (ViewAnimator) drawer.findViewById(R.id.drawer_content);
    // Child 0 is the page shown when no folders are saved, so there are no lists to print.
    if (content.getDisplayedChild() == 0) {
      System.out.println("Page: add folder (no folders yet)");
      return;
    }
    ListView folders = (ListView) drawer.findViewById(R.id.folders);
    // The checked folder is marked [x] and the rest [ ].
    for (int i = 0; i < folders.getCount(); i++) {
      System.out.println((i == folders.getCheckedItemPosition() ? "[x] " : "[ ] ")
          + ((FolderName) folders.getItemAtPosition(i)).name);
    }
    System.out.println("Folder: " + ((TextView) drawer.findViewById(R.id.folder_name)).getText());
    ListView apps = (ListView) drawer.findViewById(R.id.folder_apps);
    for (String app : Phone.labels(apps.getAdapter(), apps)) {
      System.out.println("  " + app);
    }
  }
}

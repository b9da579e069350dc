package qt.edge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Test helper: plays the phone's part, as the host starts and joins EdgeSwipe's classes. */
public final class Phone {

  public static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** taps the launcher icon and starts the service that EntryActivity asked for */
  public static ServiceController<EdgeService> launch() {
    Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app(), EntryActivity.class);
    Robolectric.buildActivity(EntryActivity.class, home).setup();
    Intent start = shadowOf(app()).getNextStartedService();
    ServiceController<EdgeService> service =
        Robolectric.buildService(EdgeService.class, start).create().startCommand(0, 1);
    idle();
    return service;
  }

  public static WindowManager windowManager() {
    return (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
  }

  /** the overlay that the service added to the window manager, or null */
  public static EdgeDrawer drawer() {
    for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager())).getViews()) {
      if (view instanceof EdgeDrawer) return (EdgeDrawer) view;
    }
    return null;
  }

  /** builds and shows the activity that the app started last */
  public static <T extends Activity> ActivityController<T> startNext(Class<T> type) {
    Intent intent = shadowOf(app()).getNextStartedActivity();
    if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
      throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
    }
    ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
    idle();
    return controller;
  }

  /** runs the main looper's clock until the activity finishes, at most ten seconds */
  public static void runUntilFinished(Activity activity) {
    for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }
}

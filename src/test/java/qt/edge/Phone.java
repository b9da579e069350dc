package qt.edge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import qt.edge.folder.FolderName;
import qt.edge.folder.data.FolderStorage;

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
    // Runs EntryActivity, which asks for the service. Robolectric only records that request, so
    // the service is built here from the recorded intent.
    Robolectric.buildActivity(EntryActivity.class, home).setup();
    Intent start = shadowOf(app()).getNextStartedService();
    ServiceController<EdgeService> service =
        Robolectric.buildService(EdgeService.class, start).create().startCommand(0, 1);
    // Runs work the service posted while starting, such as adding the drawer, before a test looks
    // for it.
    idle();
    return service;
  }

  public static WindowManager windowManager() {
    return (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
  }

  /** the overlay that the service added to the window manager, or null */
  public static EdgeDrawer drawer() {
    // The drawer is found among the views added to the window manager. Before the service adds it,
    // this returns null.
    for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager())).getViews()) {
      if (view instanceof EdgeDrawer) return (EdgeDrawer) view;
    }
    return null;
  }

  /** builds and shows the activity that the app started last */
  public static <T extends Activity> ActivityController<T> startNext(Class<T> type) {
    Intent intent = shadowOf(app()).getNextStartedActivity();
    // Fails at once, naming the intent that was started instead, if none was started or it is
    // another activity.
    if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
      throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
    }
    ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
    idle();
    return controller;
  }

  /** lets the drawer's animation run to its end */
  public static void settle() {
    // Moves the clock one second. Any drawer animation must finish within that.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  public static FolderName folder(String name, String createdAt) {
    // Keys "n" and "f" take the name and createdAt unescaped, so neither may contain a quote or a
    // backslash.
    return FolderName.fromJson("{\"n\":\"" + name + "\",\"f\":\"" + createdAt + "\"}");
  }

  /** saves the folders, each with the apps given as "package/class" names, as the app does */
  public static void saveFolders(FolderName[] folders, String[]... apps) throws IOException {
    // apps[i] belongs to folders[i], so at least one app array per folder is required.
    FolderStorage.saveFolders(Arrays.asList(folders));
    for (int i = 0; i < folders.length; i++) {
      FolderStorage.saveFolderApps(apps(apps[i]), folders[i].createdAt);
    }
  }

  public static List<AppEntry> apps(String... names) {
    List<AppEntry> apps = new ArrayList<AppEntry>();
    for (String name : names) {
      AppEntry app = new AppEntry();
      // Each name must contain '/'. "com.example.game/com.example.game.Main" gives package
      // "com.example.game" and class "com.example.game.Main".
      app.packageName = name.substring(0, name.indexOf('/'));
      app.className = name.substring(name.indexOf('/') + 1);
      apps.add(app);
    }
    return apps;
  }

  /** installs an app whose launcher activity is "package/class", with the label */
  public static void install(String name, String label) {
    AppEntry app = apps(name).get(0);
    ActivityInfo info = new ActivityInfo();
    info.packageName = app.packageName;
    info.name = app.className;
    // The label the app lists show, with no resource lookup.
    info.nonLocalizedLabel = label;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = app.packageName;
    ShadowPackageManager pm = shadowOf(app().getPackageManager());
    pm.addOrUpdateActivity(info);
    // MAIN with LAUNCHER, so queries for launchable apps find this activity.
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_LAUNCHER);
    pm.addIntentFilterForActivity(new ComponentName(app.packageName, app.className), filter);
  }

  /** the text of each item view that the adapter makes */
  public static String[] labels(ListAdapter adapter, ViewGroup parent) {
    String[] labels = new String[adapter.getCount()];
    for (int i = 0; i < labels.length; i++) {
      // A null convertView makes the adapter build a fresh view. That view must itself be a
      // TextView, or the cast throws.
      labels[i] = ((TextView) adapter.getView(i, null, parent)).getText().toString();
    }
    return labels;
  }

  /** presses a button of the latest alert dialog */
  public static void press(int button) {
    // Requires an alert dialog to have been shown. Idle then runs the work the click posted.
    ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    idle();
  }

  /** runs the main looper's clock until the activity finishes, at most ten seconds */
  public static void runUntilFinished(Activity activity) {
    // 100 steps of 100 ms give ten seconds. If the activity is still running after that, this
    // returns without failing.
    for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
  }
}

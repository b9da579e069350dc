/*
 * Foreground service that owns the drawer overlay while it runs. onCreate may rename an older
 * storage folder, then builds an EdgeDrawer and adds it to the window manager. It also registers
 * an EdgeReceiver and posts an ongoing notification that opens ExitActivity; onDestroy undoes
 * these steps. Each start command shows ShowcaseActivity until that has completed twice, and after
 * that opens the drawer.
 */
package qt.edge;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.view.WindowManager;

import java.io.File;

import qt.edge.folder.data.FileStorage;
import qt.edge.util.PrefsUtils;

public class EdgeService extends Service {
    private EdgeDrawer drawer;
    private BroadcastReceiver receiver;

    /**
     * Falls back to 50417 if the package info is not found. onCreate tests for greater than 50417,
     * so this fallback skips the rename step.
     */
    private int getVersionCode() {
        int v;
        try {
            v = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            v = 50417;
        }
        return v;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, EdgeService.class);
        context.startService(intent);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, EdgeService.class));
    }

    public IBinder onBind(Intent arg0) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        Notification n;
        if (getVersionCode() > 50417) {
            // Renames a qt.edge directory under this path to EdgeSwipe, then renames its folders
            // file to 1429200000571. This runs only while the qt.edge directory exists, so after a
            // successful rename later starts skip it.
            String path = FileStorage.getFolderPath(null);
            if (new File(path + "qt.edge").exists()) {
                // Rename
                new File(path + "qt.edge").renameTo(new File(path + "EdgeSwipe"));
                path += "EdgeSwipe/";
                File folderFile = new File(path + "folders");
                folderFile.renameTo(new File(path + "1429200000571"));
            }
        }
        this.drawer = new EdgeDrawer(this);
        WindowManager wm = this.drawer.getWindowManager();
        wm.addView(this.drawer, this.drawer.windowParams);
        this.receiver = new EdgeReceiver(this.drawer);
        registerReceiver(this.receiver, new IntentFilter(EdgeReceiver.ACTION));
        CharSequence title = getString(R.string.app_name) + " is running";
        CharSequence msg = getString(R.string.usage_simple);
        Intent intent = new Intent(this, ExitActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the notification opens ExitActivity in a new task.
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setContentTitle(title);
            builder.setContentText(msg);
            builder.setContentIntent(pIntent);
            builder.setSmallIcon(R.drawable.stat_edge);
            Resources res = getResources();
            Bitmap largeIcon = BitmapFactory.decodeResource(res, R.drawable.ic_launcher);
            // Scales the launcher icon to a square whose side is the larger of the platform's
            // large-icon height and width.
            int size = Math.max(res.getDimensionPixelSize(android.R.dimen.notification_large_icon_height), res.getDimensionPixelSize(android.R.dimen.notification_large_icon_width));
            builder.setLargeIcon(Bitmap.createScaledBitmap(largeIcon, size, size, false));
            builder.setDefaults(0);
            builder.setAutoCancel(false);
            n = builder.getNotification();
        } else {
            // On older platforms, these flags make the notification impossible to clear and mark
            // it as belonging to a foreground service.
            n = new Notification(R.drawable.stat_edge, title, System.currentTimeMillis());
            n.setLatestEventInfo(this, title, msg, pIntent);
            n.defaults = 0;
            n.flags |= Notification.FLAG_NO_CLEAR;
            n.flags |= Notification.FLAG_FOREGROUND_SERVICE;
        }
        // stopForeground(true) in onDestroy removes this notification again.
        startForeground(50416, n);
    }

    public void onDestroy() {
        // Tears down in reverse order of onCreate: the notification goes first, then broadcast
        // delivery stops, then the overlay is detached.
        stopForeground(true);
        unregisterReceiver(this.receiver);
        this.drawer.getWindowManager().removeView(this.drawer);
        super.onDestroy();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts the service after killing it. In that
        // case neither the showcase nor the drawer is opened.
        if (intent != null) {
            if (PrefsUtils.getLongPref(this, "showcase_times") < 2) {
                Intent sIntent = new Intent(this, ShowcaseActivity.class);
                sIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(sIntent);
            } else {
                this.drawer.setDrawerOpen(true, true);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }
}

/*
 * Identifies a launchable activity by package and class name. Lists of entries convert to and from
 * a compact JSON array whose objects use keys c (class) and p (package). These strings carry app
 * lists through intent extras between the drawer, the folder editor and EdgeReceiver. Equality and
 * hashing both use the two names, so list lookups treat entries with the same pair as the same
 * app.
 */
package qt.edge;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppEntry {
    public String className;
    public String packageName;

    /**
     * A null list yields "[]". One entry with class X and package y gives [{"c":"X","p":"y"}], and
     * a comma follows every object except the last.
     */
    public static String toJson(List<AppEntry> appEntries) {
        int size;
        if (appEntries != null) {
            size = appEntries.size();
        } else {
            size = 0;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < size; i++) {
            AppEntry app = appEntries.get(i);
            sb.append("{" + String.format("\"%s\":\"%s\",", "c", app.className) + String.format("\"%s\":\"%s\"", "p", app.packageName) + "}");
            if (i != size - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Null input returns null rather than an empty list. An object lacking c or p makes getString
     * throw JSONException.
     */
    public static List<AppEntry> parseJson(String jsonAppsStr) throws JSONException {
        if (jsonAppsStr == null) {
            return null;
        }
        JSONObject jsonApp;
        JSONArray jsonAppsArray = new JSONArray(jsonAppsStr);
        List<AppEntry> appEntries = new ArrayList<AppEntry>(jsonAppsArray.length());
        for (int i = 0; i < jsonAppsArray.length(); i++) {
            jsonApp = jsonAppsArray.getJSONObject(i);
            AppEntry app = new AppEntry();
            app.className = jsonApp.getString("c");
            app.packageName = jsonApp.getString("p");
            appEntries.add(app);
        }
        return appEntries;
    }

    /**
     * Returns null both for null input and when parsing fails; the failure is only logged.
     */
    public static List<AppEntry> parseJsonSafe(String jsonAppsStr) {
        List<AppEntry> appEntries = null;
        try {
            appEntries = parseJson(jsonAppsStr);
        } catch (JSONException e) {
            Log.e("test", e.getMessage());
        }
        return appEntries;
    }

    /**
     * Resolves the activity's visible label through the package manager. If the component cannot
     * be found, an empty label is returned instead of an exception.
     */
    final CharSequence getLabel(PackageManager pm) {
        CharSequence label = "";
        try {
            label = pm.getActivityInfo(new ComponentName(this.packageName, this.className), PackageManager.GET_META_DATA).loadLabel(pm);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return label;
    }

    public final boolean equals(Object anotherObject) {
        boolean ret = false;
        if (anotherObject instanceof AppEntry) {
            AppEntry another = (AppEntry) anotherObject;
            if (this.packageName.equals(another.packageName)) {
                ret = this.className.equals(another.className);
            }
        }
        return ret;
    }

    /**
     * Hashes "package;class" so that entries equal under equals, which compares the same two
     * fields, also share a hash code.
     */
    public final int hashCode() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.packageName);
        sb.append(";");
        sb.append(this.className);
        return sb.toString().hashCode();
    }
}

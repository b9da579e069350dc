/*
 * Reads and writes single values in the app's default shared preferences, opening a new editor for
 * each write. Absent keys read as 0 or false.
 */
package qt.edge.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PrefsUtils {

  public static long getLongPref(Context context, String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, 0L);
  }

  public static void putLongPref(Context context, String key, long value) {
    final SharedPreferences.Editor editor =
        PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putLong(key, value);
    // commit writes synchronously before returning, here and in putBooleanPref, and its success
    // result is ignored.
    editor.commit();
  }

  public static void putBooleanPref(Context context, String key, boolean value) {
    final SharedPreferences.Editor editor =
        PreferenceManager.getDefaultSharedPreferences(context).edit();
    editor.putBoolean(key, value);
    editor.commit();
  }

  public static boolean getBooleanPref(Context context, String key) {
    return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
  }

}

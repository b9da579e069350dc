/*
 * Persists the folder list as one JSON array in a fixed file name, and each folder's apps in a
 * file whose name the caller supplies, all inside the "EdgeSwipe" directory. The wrapper loaders
 * turn JSON errors into a log line and I/O errors into a toast, returning null for both, so
 * callers see the same null as for a missing file.
 */
package qt.edge.folder.data;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import qt.edge.AppEntry;
import qt.edge.folder.FolderName;
import qt.edge.util.UiUtils;

public final class FolderStorage {

  public static List<FolderName> loadSavedFolders() throws IOException, JSONException {
    String s = FileStorage.readFile("1429200000571", "EdgeSwipe");
    // A missing file yields null, while a saved empty list reads back as an empty list.
    if (s == null)
      return null;
    JSONArray jsonarray = new JSONArray(s);
    List<FolderName> list = new ArrayList<FolderName>(jsonarray.length());
    for(int j=0; j < jsonarray.length(); j++)
      list.add(FolderName.fromJson(jsonarray.getJSONObject(j)));
    return list;
  }

  public static List<FolderName> loadFoldersSafely(Context context) {
    try {
      return loadSavedFolders();
    } catch(JSONException e) {
        UiUtils.logInfo("Decode folders error");
    } catch(IOException e) {
        UiUtils.showToast("No external storage available", context);
    }
    return null;
  }

  public static List<AppEntry> loadFolderApps(String filename, Context ctx) {
    try {
      // readFile's null for a missing file is handed straight to AppEntry.parseJson.
      return AppEntry.parseJson(FileStorage.readFile(filename, "EdgeSwipe"));
    } catch(JSONException e) {
        UiUtils.logInfo("Decode folders error");
    } catch(IOException e) {
        UiUtils.showToast("No external storage available", ctx);
    }
    return null;
  }

  public static void saveFolders(List<FolderName> folders) throws IOException {
    // A null list is written as "[]".
    int foldercount = folders != null ? folders.size() : 0;
    StringBuilder builder = new StringBuilder();
     builder.append("[");
    for(int i = 0; i < foldercount; i++) {
      builder.append(folders.get(i).toJson());
      // Commas go between entries only, so three folders give [a,b,c].
      if(i != foldercount - 1)
          builder.append(",");
    }

    builder.append("]");
    // The folder list file is rewritten in full on each save.
    FileStorage.writeFile(builder.toString(), "1429200000571", "EdgeSwipe");
  }

  public static void saveFolderApps(List<AppEntry> apps, String filename) throws IOException {
    FileStorage.writeFile(AppEntry.toJson(apps), filename, "EdgeSwipe");
  }

}

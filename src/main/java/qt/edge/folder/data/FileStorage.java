/*
 * Reads and writes whole UTF-8 text files under the external storage root, optionally inside a
 * named subdirectory. Paths are built by string concatenation, so getFolderPath always ends in a
 * slash. Reading a missing file returns null rather than throwing.
 */
package qt.edge.folder.data;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileStorage {

  public static String getFolderPath(String folder) {
    String externalStorage = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    // A null folder means the storage root itself; "EdgeSwipe" gives root + "/EdgeSwipe/".
    if (folder != null)
      externalStorage = externalStorage + folder + "/";
    return externalStorage;
  }

  public static String readFile(String fileName, String folder) throws IOException {
    File file = fileFor(fileName, folder);
    if (!file.exists()) {
      // A missing file gives null, which callers use to tell "never saved" apart from read
      // failures, which throw.
      return null;
    }
    FileInputStream fileinputstream = new FileInputStream(file);
    try {
      return StreamReader.readStream(fileinputstream);
    } finally {
      // The stream is closed in finally even when reading throws.
      fileinputstream.close();
    }
  }

  public static void writeFile(String content, String fileName, String folder) throws IOException {
    File dir = new File(getFolderPath(folder));
    if (!dir.exists())
      dir.mkdirs();
    File file = new File(dir, fileName);
    // Append is false, so each write replaces the whole file.
    FileOutputStream fileoutputstream = new FileOutputStream(file, false);
    try {
      fileoutputstream.write(content.getBytes("UTF-8"));
    } finally {
      fileoutputstream.close();
    }
  }

  public static File fileFor(String file, String folder) {
    return new File(getFolderPath(folder) + file);
  }
}

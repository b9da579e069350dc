package qt.edge.folder.data;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileStorage {

  public static String getFolderPath(String folder) {
    String externalStorage = (new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().getAbsolutePath()))).append("/").toString();
    if (folder != null)
      externalStorage = (new StringBuilder(String.valueOf(externalStorage))).append(folder).append("/").toString();
    return externalStorage;
  }

  public static String readFile(String fileName, String folder) throws IOException {
    FileInputStream fileinputstream;
    File file;
    file = fileFor(fileName, folder);
    String s;
    if (!file.exists()) {
      s = null;
      return s;
    }
    fileinputstream = new FileInputStream(file);
    try {
      s = StreamReader.readStream(fileinputstream);
    } finally {
      fileinputstream.close();
    }
    return s;
  }

  public static void writeFile(String content, String fileName, String folder) throws IOException {
    File dir = new File(getFolderPath(folder));
    if (!dir.exists())
      dir.mkdirs();
    File file = new File(dir, fileName);
    FileOutputStream fileoutputstream = new FileOutputStream(file, false);
    try {
      fileoutputstream.write(content.getBytes("UTF-8"));
    } finally {
      fileoutputstream.close();
    }
  }

  public static File fileFor(String file, String folder) {
    String externalStorage = (new StringBuilder(String.valueOf(getFolderPath(folder)))).append(file).toString();
    return new File(externalStorage);
  }
}

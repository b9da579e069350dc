package qt.edge.folder.data;

import java.io.IOException;
import java.io.InputStream;

public final class StreamReader {

  public static String readStream(InputStream inputstream) throws IOException {
    StringBuilder builder = new StringBuilder();
    byte buffer[];
    int i;
    buffer = new byte[2048];
    do {
      i = inputstream.read(buffer, 0, 2048);
      if (i == -1) {
        break;
      }
      builder.append(new String(buffer, 0, i, "UTF-8"));
    } while (true);
    String s = builder.toString();
    return s;
  }
}

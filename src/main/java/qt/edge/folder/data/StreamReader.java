package qt.edge.folder.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamReader {

  public static String readStream(InputStream inputstream) throws IOException {
    ByteArrayOutputStream builder = new ByteArrayOutputStream();
    byte buffer[];
    int i;
    buffer = new byte[2048];
    do {
      i = inputstream.read(buffer, 0, 2048);
      if (i == -1) {
        break;
      }
      builder.write(buffer, 0, i);
    } while (true);
    String s = builder.toString("UTF-8");
    return s;
  }
}

/*
 * Reads an input stream to its end in 2048-byte chunks and returns the bytes as a UTF-8 string,
 * without closing the stream.
 */
package qt.edge.folder.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamReader {

  public static String readStream(InputStream inputstream) throws IOException {
    ByteArrayOutputStream builder = new ByteArrayOutputStream();
    byte buffer[] = new byte[2048];
    int i;
    while ((i = inputstream.read(buffer, 0, buffer.length)) != -1) {
      builder.write(buffer, 0, i);
    }
    // Decoding once at the end keeps multi-byte characters that straddle a chunk boundary intact.
    return builder.toString("UTF-8");
  }
}

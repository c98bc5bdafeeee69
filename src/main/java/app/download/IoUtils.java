package app.download;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes streams without throwing: a null is skipped and a failing close does not stop the rest.
 */
public class IoUtils {

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

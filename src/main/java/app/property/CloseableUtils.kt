/*
 * Cleanup function that closes its Closeable; CloseableProperty passes it to CleanupDelegate.
 */
package app.property

import java.io.Closeable

val closeAction: (Closeable) -> Unit = {
    it.close()
}

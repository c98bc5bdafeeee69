/*
 * Holds a Closeable and closes it whenever a different instance replaces it.
 */
package app.property

import java.io.Closeable

class CloseableProperty<T : Closeable>(closeable: T? = null) :
    CleanupDelegate<T>(closeable, closeAction)

package app.util

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Deep copies of chat messages (TUIMessageBean and the V2TIMMessage/Message under it are
 * Serializable): forwarding and merging change sender, time and attachments on the copy while the
 * message in the open chat stays as it was.
 */
object MessageCloneUtil {

    /** A copy sharing no state with [source]; throws if something inside is not serializable. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Serializable> deepClone(source: T): T {
        val bytes = ByteArrayOutputStream().use { out ->
            ObjectOutputStream(out).use { it.writeObject(source) }
            out.toByteArray()
        }
        return ObjectInputStream(ByteArrayInputStream(bytes)).use { it.readObject() as T }
    }
}

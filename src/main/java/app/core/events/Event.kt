/*
 * Wraps a value so two Events are equal exactly when their contents are equal, whatever their type
 * argument, and a null content hashes to 0.
 */
package app.core.events

class Event<T>(
    val content: T
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is Event<*>) {
            if (content == other.content) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return content?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Event(content=$content)"
    }
}

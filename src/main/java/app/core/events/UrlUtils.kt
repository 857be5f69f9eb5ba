package app.core.events

import android.util.Base64
import java.nio.charset.Charset

/**
 * Encodes the string's UTF-8 bytes, and flags pass straight through to Base64.
 */
fun String.encodeToBase64(flags: Int): String {
    val urlBytes = this.toByteArray(Charset.forName("UTF-8"))
    return Base64.encodeToString(urlBytes, flags)
}

// Splits the query part of a URL into key/value pairs, skipping entries with an empty key.
fun parseQuery(url: String): List<Pair<String, String>> {
    // Any URL with more than one '?' yields an empty list.
    val parts = url.split("?")

    if (parts.size == 2 && parts[1].length > 0) {
        return parts[1]
            .split("&")
            .mapNotNull {
                // An entry such as "a=b=c" is dropped, while "flag" becomes ("flag", ""); values
                // are not decoded.
                val keyValue = it.split('=')
                when (keyValue.size) {
                    1 -> Pair(keyValue[0], "")
                    2 -> Pair(keyValue[0], keyValue[1])
                    else -> null
                }
            }
            .filter { it.first.isNotEmpty() }
    }

    return emptyList()
}

/*
 * Holds one e-mail regex wrapped in Lazy, which is compiled on the first access to value and then
 * reused.
 */
package app.core.events

/**
 * An address is a local part, an @ and a dotted domain whose last label has two letters or more.
 */
object EmailPatterns {
    val emailRegex: Lazy<Regex> = lazy {
        Regex("[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}")
    }
}

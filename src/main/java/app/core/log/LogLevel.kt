/*
 * Three logging levels are declared as NONE, ERROR, DEBUG, so their ordinals rise with verbosity.
 */
package app.core.log

/**
 * How much the SDK logs.
 */
enum class LogLevel {
    NONE,
    ERROR,
    DEBUG
}

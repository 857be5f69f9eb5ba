/*
 * Creates one shared LogConfig instance and a public, mutable global log level that starts at
 * DEBUG.
 */
package app.core.events;

import app.core.log.LogLevel;

public final class LogConfig {
    public static LogLevel level;
    public static final LogConfig instance;

    static {
        instance = new LogConfig();
        LogConfig.level = LogLevel.DEBUG;
    }
}

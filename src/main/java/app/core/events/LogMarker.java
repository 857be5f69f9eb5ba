/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package app.core.events;

public class LogMarker {
}

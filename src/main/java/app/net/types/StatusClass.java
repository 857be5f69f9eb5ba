/*
 * Declares five response status categories; their declaration order sets each constant's ordinal
 * value.
 */
package app.net.types;

public enum StatusClass {
    Success,
    Informational,
    Redirection,
    ClientError,
    ServerError;

}

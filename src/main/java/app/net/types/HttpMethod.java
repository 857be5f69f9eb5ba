/*
 * Declares five HTTP request methods; their declaration order sets each constant's ordinal.
 */
package app.net.types;

public enum HttpMethod {
    GET,
    DELETE,
    HEAD,
    POST,
    PUT;

}

/*
 * Mutable host and port pair that names one push server endpoint.
 */
package com.vv51.vvpush;

public class ServerAddress {
    public String host;
    public int port;

}

/*
 * Hands out fresh builders: jsonRequest and formRequest return the same plain RequestBuilder,
 * whose body or params setter decides the request kind, and newRequest returns a FileRequestImpl.
 */
package network.http.client.core;

import network.http.client.request.builder.FileRequest;
import network.http.client.request.builder.FileRequestImpl;
import network.http.client.request.builder.RequestBuilder;

/** Starts the request builders. */
public class SdkInitializer {

    public static RequestBuilder jsonRequest() {
        return new RequestBuilder();
    }

    public static RequestBuilder formRequest() {
        return new RequestBuilder();
    }

    public static FileRequest newRequest() {
        return new FileRequestImpl();
    }
}

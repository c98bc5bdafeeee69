/*
 * Abstract base over the Java-WebSocket client that offers several constructors. The token
 * constructor attaches a bearer Authorization header built from the token.
 */
package com.im.imsdk.socket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft;

import java.net.URI;
import java.util.Map;

public abstract class SSLWebSocketClient extends WebSocketClient {

    public SSLWebSocketClient(URI serverUri) {
        super(serverUri);
        serverUri.toString().contains("wss://");
    }

    public SSLWebSocketClient(URI serverUri, Map<String, String> headers) {
        super(serverUri, headers);
        serverUri.toString().contains("wss://");
    }

    public SSLWebSocketClient(URI serverURI, Draft draft) {
        super(serverURI, draft);
    }

    public SSLWebSocketClient(URI url, String token) {
        super(url);
        if (url.toString().contains("wss://")) {
            addHeader("Authorization", "Bearer " + token);
        }
    }

}

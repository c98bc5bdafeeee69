package com.im.imsdk.socket;

import b70.b_2;

import c70.a_2;

import java.net.URI;
import java.util.Map;

public abstract class SSLWebSocketClient extends b_2 {

    public SSLWebSocketClient(URI serverUri) {
        super(serverUri);
        serverUri.toString().contains("wss://");
    }

    public SSLWebSocketClient(URI serverUri, Map<String, String> headers) {
        super(serverUri, headers);
        serverUri.toString().contains("wss://");
    }

    public SSLWebSocketClient(URI serverURI, a_2 draft) {
        super(serverURI, draft);
    }

    public SSLWebSocketClient(URI url, String token) {
        super(url);
        if (url.toString().contains("wss://")) {
            send(token);
        }
    }

}

package com.quasarix.wenantiqu.util.scoket;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

/**
 * Opens and closes the WebSocket of one AI chat (OkHttp).
 */
public class WebSocketManager {
    /**
     * One client shared by every manager; the 30 s ping keeps an idle chat open and notices a dead
     * connection.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    private WebSocket webSocket;

    /** Connects to wsUrl ("ws://…"); the listener sends its first message once connected. */
    public void connect(String wsUrl, ChatWebSocketListener listener) {
        // One socket per manager: a previous chat is closed before the new one opens.
        close();
        webSocket = CLIENT.newWebSocket(new Request.Builder().url(wsUrl).build(), listener);
    }

    /** Closes the socket; does nothing when there is none or it is closed already. */
    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, "close");
            webSocket = null;
        }
    }
}

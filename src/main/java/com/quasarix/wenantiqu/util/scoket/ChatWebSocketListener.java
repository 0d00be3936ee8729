package com.quasarix.wenantiqu.util.scoket;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One AI chat over a WebSocket: sends the command once the socket is open, then hands every text
 * frame to ResListener.onNext and a failure to onError. Both are called on OkHttp's thread, not the
 * main thread.
 */
public class ChatWebSocketListener extends WebSocketListener {
    private static final String TAG = "ChatWebSocketListener";

    private final String firstMessage;
    /**
     * May be set after connecting; frames that arrive before it is set are dropped.
     */
    private ResListener resListener;

    /** firstMessage: the text sent when the socket opens. */
    public ChatWebSocketListener(String firstMessage) {
        this.firstMessage = firstMessage;
    }

    public void setResListener(ResListener resListener) {
        this.resListener = resListener;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        // Sent once per connection, as soon as the handshake succeeds.
        webSocket.send(firstMessage);
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (resListener != null) {
            resListener.onNext(text);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // the server ends the chat: answer its close
        webSocket.close(1000, null);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.e(TAG, "socket failure", t);
        if (resListener != null) {
            // Some throwables carry no message; toString at least gives the class name.
            resListener.onError(t.getMessage() != null ? t.getMessage() : t.toString());
        }
    }

    public interface ResListener {
        /** One text frame, e.g. "data: {json}". */
        void onNext(String frame);

        void onError(String msg);
    }
}

/*
 * Part of the backend stand-in (see BackendStandIn): the AI stream on ws://<host>:8099/websocket/<userCode>.
 * It answers the one prompt the app sends with the language-model stand-in's text in several frames
 * "data: {choices:[{delta:{content}, finish_reason:null}]}", then the stop frame, and closes when the app does.
 */
package com.quasarix.wenantiqu.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

public class StreamRoutes {
    /** Characters per frame. */
    static final int CHUNK = 8;
    /** The last prompt received, for tests. */
    public volatile String lastPrompt;
    /** How many prompts were received, for tests. */
    public volatile int prompts;

    StreamRoutes(BackendStandIn standIn) {
        standIn.route("/websocket/", request -> new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                lastPrompt = text;
                prompts++;
                String answer = LanguageModel.answer(text);
                for (int i = 0; i < answer.length(); i += CHUNK) {
                    webSocket.send(frame(answer.substring(i, Math.min(answer.length(), i + CHUNK)), null));
                }
                webSocket.send(frame("", "stop"));
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                // the app went away
            }
        }));
    }

    static String frame(String content, String finishReason) {
        JsonObject delta = new JsonObject();
        delta.addProperty("content", content);
        JsonObject choice = new JsonObject();
        choice.add("delta", delta);
        choice.addProperty("finish_reason", finishReason);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject chunk = new JsonObject();
        chunk.add("choices", choices);
        return "data: " + chunk;
    }
}

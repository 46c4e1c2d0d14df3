// Stand-in for the maker's long-connection library (cn.com.uama.longconnmanager, not available):
// one WebSocket on the app's OkHttp client (RetrofitManager's, so its interceptors and the server setting
// apply). Each text frame is a JSON message {"code","status","body"}; it is handed to the listener on the
// main thread, with the body as a string (an object body as its JSON text).
package cn.com.uama.longconnmanager;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import cn.com.uama.retrofitmanager.RetrofitManager;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WSConnection {

    private final String url;
    private final String token;
    private final SimpleWSListener listener;
    private final Gson gson = new Gson();
    private WebSocket webSocket;

    WSConnection(String url, String token, SimpleWSListener listener) {
        this.url = url;
        this.token = token;
        this.listener = listener;
    }

    void connect() {
        String httpUrl = url.replaceFirst("^ws:", "http:").replaceFirst("^wss:", "https:");
        HttpUrl target = HttpUrl.get(httpUrl).newBuilder().addQueryParameter("token", token).build();
        OkHttpClient client = RetrofitManager.client().newBuilder().pingInterval(30, TimeUnit.SECONDS).build();
        webSocket = client.newWebSocket(new Request.Builder().url(target).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                final WSMessage<String> msg;
                try {
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    msg = new WSMessage<>(text(json.get("code")), text(json.get("status")), text(json.get("body")));
                } catch (Exception e) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onMessage(WSConnection.this, msg);
                    }
                });
            }
        });
    }

    void close() {
        webSocket.close(1000, null);
    }

    public <X> X parseBody(String body, Class<X> cls) {
        return gson.fromJson(body, cls);
    }

    private static String text(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /** Receives the connection's messages; override what is needed. */
    public static class SimpleWSListener {

        public void onMessage(WSConnection connection, WSMessage<String> msg) {
        }
    }
}

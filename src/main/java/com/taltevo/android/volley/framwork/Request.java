package com.taltevo.android.volley.framwork;

import android.os.Handler;
import android.os.Looper;

import com.taltevo.android.app.TaltevoApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP POST of a JSON body, sent off the main thread; its answer, or its failure, reaches the
 * listener on the main thread.
 */
public class Request {
    public interface Listener {
        void onResponse(String body, IOException error);
    }

    private static final ExecutorService NETWORK = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final String body;
    private final Listener listener;

    public Request(String url, String body, Listener listener) {
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    public void execute() {
        if (!TaltevoApp.getNetHelper().isConnected()) {
            MAIN.post(() -> listener.onResponse(null, new IOException("No network connection")));
            return;
        }
        NETWORK.execute(() -> {
            String answer = null;
            IOException error = null;
            try {
                answer = post();
            } catch (IOException e) {
                error = e;
            }
            String result = answer;
            IOException failure = error;
            MAIN.post(() -> listener.onResponse(result, failure));
        });
    }

    private String post() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                in.transferTo(bytes);
                return bytes.toString(StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}

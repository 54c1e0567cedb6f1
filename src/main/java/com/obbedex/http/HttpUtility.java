/*
 * Runs HTTP requests asynchronously on a shared OkHttp client with a 10 s connect timeout and a 15
 * s read timeout. Each callback is posted to the main thread through a main-looper Handler. The
 * first execute builds the request and calls a StringCallback: onResponse for a 2xx body, and
 * onError with the Response for other statuses. The second execute adapts that callback to a
 * BaseResultCallbackListener, adding the request code and URL.
 */
package com.obbedex.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP over OkHttp. Requests run in the background; every answer is handed to the main thread.
 */
public class HttpUtility {
    private static HttpUtility instance;
    public Context context;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    /**
     * Handler on the main looper: callbacks are posted here so that callers may touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized HttpUtility getInstance() {
        if (instance == null) {
            instance = new HttpUtility();
        }
        return instance;
    }

    /**
     * Sends params (may be null) in the query for GET, as a form for POST.
     */
    public void execute(HttpMethod method, String url, Map<String, String> params, final StringCallback callback) {
        Request.Builder builder = new Request.Builder();
        if (method == HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Null form values are sent as empty strings.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            builder.url(url).post(form.build());
        } else {
            // For non-POST methods the URL is parsed up front, so a malformed URL fails on the
            // calling thread rather than in a callback.
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    query.addQueryParameter(e.getKey(), e.getValue());
                }
            }
            builder.url(query.build());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                try {
                    // The body is read on OkHttp's background thread. Only the resulting string
                    // crosses to the main thread, because the body cannot be read after the
                    // response is gone.
                    final String body = response.body().string();
                    if (response.isSuccessful()) {
                        handler.post(() -> callback.onResponse(body));
                    } else {
                        // For example, a 404 becomes an IOException whose message is "HTTP 404"
                        // followed by the URL, passed with the response so callers can read its
                        // code.
                        final IOException e = new IOException("HTTP " + response.code() + " " + url);
                        handler.post(() -> callback.onError(call, response, e));
                    }
                } catch (final IOException e) {
                    // A failure while reading the body is reported like a network failure, with no
                    // Response.
                    handler.post(() -> callback.onError(call, e));
                }
            }
        });
    }

    /**
     * The same request, answered to listener with its request code and url.
     */
    public void execute(HttpMethod method, final String url, Map<String, String> params, final int requestCode,
                        final BaseResultCallbackListener listener) {
        execute(method, url, params, new StringCallback() {
            @Override
            public void onResponse(String response) {
                listener.onSuccess(response, requestCode, url);
            }

            @Override
            public void onError(Call call, Exception e) {
                // Failures without a response report an empty code string.
                listener.onError(call, "", e, requestCode, url);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Here the code is the HTTP status as text, for example "500".
                listener.onError(call, String.valueOf(response.code()), e, requestCode, url);
            }
        });
    }
}

package com.obbedex.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Answer of one HttpUtility request, on the main thread: the body of a 2xx response, or the error
 * (no response at all, or a response with another status).
 */
public abstract class StringCallback {
    public abstract void onResponse(String response);

    public abstract void onError(Call call, Exception e);

    public abstract void onError(Call call, Response response, Exception e);
}

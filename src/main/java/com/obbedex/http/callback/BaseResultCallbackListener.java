package com.obbedex.http.callback;

import okhttp3.Call;

/**
 * Answer of a request sent with a request code: the body text, or the error with its HTTP status
 * ("" when no response came).
 */
public interface BaseResultCallbackListener {
    void onSuccess(Object response, int requestCode, String urlAPI);

    void onError(Call call, String code, Exception exception, int requestCode, String urlAPI);
}

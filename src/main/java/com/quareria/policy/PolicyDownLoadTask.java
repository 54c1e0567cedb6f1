/*
 * Fetches the privacy-policy JSON over HTTP GET and delivers it in one of two modes. With a
 * callback, the callback receives the downloaded text; if the download fails, it receives the
 * bundled localxy.json asset instead, or null if that asset cannot be read. Without a callback, a
 * successful download is compared with the copy cached in SharedPreferences and stored when it is
 * newer, and a failure does nothing. Every outcome passes through loadComplete, which posts the
 * handling through HandlerUtil with a 100 ms delay.
 */
package com.quareria.policy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import com.quareria.util.HandlerUtil;
import com.quareria.util.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 * @description: 用于下载隐私政策的文件，并对比本地文件查看哪个保存更新
 */
public class PolicyDownLoadTask {
    /**
     * Set on each load call and read later, when the delayed result is handled.
     */
    private Activity activity;
    private LoadCallback callback;

    /**
     * 接口回调
     */
    public interface LoadCallback {
        void loadResult(String result);
    }

    /**
     * 运行
     *
     * @param activity
     * @param url
     * @param callback
     */
    public void load(Activity activity, String url, LoadCallback callback) {
        Logger.d("开始请求服务器上的隐私政策内容");
        Logger.d("是否为同步请求",(callback != null)+"");
        Logger.d("请求地址",url);
        this.activity = activity;
        this.callback = callback;
        try {
            // The three failure paths (two HTTP error callbacks and a thrown exception) all lead
            // to loadComplete(null), so later steps see a single failure signal.
            HttpUtility.getInstance().execute(HttpMethod.GET, url, null, new StringCallback() {
                @Override
                public void onResponse(String response) {
                    loadComplete(response);
                }

                @Override
                public void onError(Call call, Exception e) {
                    Logger.d("请求失败:1");
                    e.printStackTrace();
                    loadComplete(null);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    Logger.d("请求失败:2");
                    e.printStackTrace();
                    loadComplete(null);
                }
            });
        } catch (Exception e) {
            Logger.d("请求失败:3");
            e.printStackTrace();
            loadComplete(null);
        }

    }

    private void loadComplete(final String response) {
        // response + "" turns a null response into the text "null" for the log only; the null
        // itself is passed on.
        Logger.d("服务器隐私政策文件内容", response + "");
        HandlerUtil.getInstance().sendPost(new HandlerUtil.HandlerListener() {
            @Override
            public void callback() {
                runningMainThread(response);
            }
        }, 100);
    }

    private void runningMainThread(String response) {
        // Null means the request failed; with no callback, the failure is dropped and the cache is
        // left unchanged.
        if (response == null) {
            if (callback != null) {
                try {
                    loadAssetsFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    callback.loadResult(null);
                }
            }
        } else {
            if (callback != null) {
                callback.loadResult(response);
            } else {
                checkLocalData(response);
            }
        }
    }


    /**
     * 加载默认的配置
     */
    private void loadAssetsFile() throws IOException {
        // Lines are appended without separators, so line breaks in the asset are dropped; JSON
        // parsing does not depend on them.
        InputStream inputStream = activity.getAssets().open("localxy.json");
        BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
        StringBuffer sb = new StringBuffer();
        String string = "";
        while ((string = bf.readLine()) != null) {
            sb.append(string);
        }
        inputStream.close();
        bf.close();
        this.callback.loadResult(sb.toString());
    }

    /**
     * The download is stored when nothing is cached or the cached text is not JSON. Otherwise it
     * replaces the cache only when its "ver" is numerically higher. Equal, lower or unreadable
     * versions keep the local copy.
     */
    private void checkLocalData(String content) {
        // 定义本地的数据
        SharedPreferences sp = activity.getSharedPreferences("ft_sdk_info", Context.MODE_PRIVATE);
        // An absent key returns the empty default, which the next check treats as nothing cached.
        String localData = sp.getString("nativeJsonKeyName",""); // 如果没获取到则返回空字符串
        Logger.d("localData",localData);
        if ("".equals(localData)) {
            // 如果本地没有数据则更新本地
            try {
                // Parsing and then re-serialising stores fastjson's rendering of the object rather
                // than the raw response; non-JSON text throws here, and nothing is written.
                JSONObject jsonObject = JSON.parseObject(content);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("nativeJsonKeyName",jsonObject.toJSONString());
                // commit writes synchronously and returns whether the write succeeded; the result
                // is only logged.
                boolean s = editor.commit();
                Logger.d("Local data saves the results",String.valueOf(s));
            } catch (Exception e) {
                Logger.d("Download the contents of the privacy policy file was not json");
            }
        } else {
            // 更新本地的数据
            JSONObject localJsonObj = null;
            JSONObject onLineJsonObj = null;
            try {
                // 将本地的数据 转换为json对象
                localJsonObj = JSON.parseObject(localData);
            } catch (Exception e) {
                Logger.d("Local Data is not json");
                e.printStackTrace();
            }
            try {
                // 将下载的数据转换为json对象
                onLineJsonObj = JSON.parseObject(content);
            } catch (Exception e) {
                Logger.d("Download the contents of the privacy policy file was not json");
                e.printStackTrace();
            }

            // An unreadable cached copy is overwritten by any download that parses, whatever its
            // version.
            if (localJsonObj == null) {
                if (onLineJsonObj != null) {
                    // 获取编辑权限
                    SharedPreferences.Editor editor = sp.edit();
                    // 将下载的数据存储本地
                    editor.putString("nativeJsonKeyName",onLineJsonObj.toJSONString());
                    boolean s = editor.commit();
                    Logger.d("Local data saves the results",String.valueOf(s));
                }
            } else {
                if (onLineJsonObj != null) {
                    // 判断两个json的版本大小; a missing or non-numeric version keeps the local copy
                    try {
                        // Example: a cached ver "3" and a downloaded ver "5" give 3 < 5, so the
                        // download is stored, while "5" against "5" stores nothing. Versions are
                        // compared as longs, so "10" beats "9".
                        if (Long.parseLong(localJsonObj.getString("ver")) < Long.parseLong(onLineJsonObj.getString("ver"))) {
                            // 获取编辑权限
                            SharedPreferences.Editor editor = sp.edit();
                            // The flag is set only on this version upgrade, not when the cache is
                            // filled for the first time or replaced after an unreadable copy.
                            editor.putBoolean("localUpdateLabel",true); // 存储是否本地有更新的标签
                            editor.putString("nativeJsonKeyName",onLineJsonObj.toJSONString());
                            boolean s = editor.commit();
                            Logger.d("Update label and download the contents saves the results",String.valueOf(s));
                        }
                    } catch (NumberFormatException e) {
                        Logger.d("The privacy policy version is not a number");
                    }
                }
            }
        }
    }

}

package com.dratetor.language.loader;

import android.content.Context;
import android.content.res.Resources;

import com.dratetor.router.pool.ProxyPool;

/**
 * The SDK's texts by key, from the app's string resources: "key_language" when the current
 * language has its own, else "key"; the key itself when there is neither.
 */
public class LanguageLoader {
    private static final LanguageLoader INSTANCE = new LanguageLoader();
    private String language = "";

    public static LanguageLoader getInstance() {
        return INSTANCE;
    }

    public void setLanguage(String language) {
        this.language = language == null ? "" : language;
    }

    public String getString(String key) {
        Context context = ProxyPool.getInstance().getContext();
        Resources res = context.getResources();
        int id = res.getIdentifier(key + "_" + language, "string", context.getPackageName());
        if (id == 0) {
            id = res.getIdentifier(key, "string", context.getPackageName());
        }
        return id == 0 ? key : res.getString(id);
    }
}

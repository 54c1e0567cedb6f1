package com.obbedex.sdk.language;

import android.content.Context;

import com.dratetor.language.loader.LanguageLoader;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.utils.SpUtil;

/**
 * The SDK's language, chosen by the game: kept in preferences, applied to the texts
 * (LanguageLoader) and to the requests' "local" param.
 */
public class LanguageHelper {
    private static final LanguageHelper INSTANCE = new LanguageHelper();

    public static LanguageHelper getInstance() {
        return INSTANCE;
    }

    public void setLanguage(Context context, String language) {
        SpUtil.setStringValue(context, "SDK_LANGUAGE", language);
        apply(language);
    }

    public void onResume(Context context) {
        apply(SpUtil.getStringValue(context, "SDK_LANGUAGE", AppInfoData.getLanguage()));
    }

    /** context is null before the SDK's init. */
    public void onConfigurationChanged(Context context) {
        if (context != null) {
            onResume(context);
        }
    }

    private void apply(String language) {
        AppInfoData.setLanguage(language);
        LanguageLoader.getInstance().setLanguage(language);
    }
}

package com.obbedex.sdk.global.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.dratetor.language.loader.LanguageLoader;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.tools.BaseSdkTools;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.page.BaseDialogPage;
import com.obbedex.ft_tipsdialog.TipsDialogUtil;
import com.obbedex.sdk.global.app.BJMGFSdk;

public class SdkUtils {

    /**
     * Finds out, off the main thread, whether Google's services are on the device (what Google
     * sign-in needs) and keeps the answer in AppInfoData.
     */
    public static class checkNetWorkGoogleAvailable extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            boolean available;
            try {
                BJMGFSdk.getInstance().mContext.getPackageManager().getPackageInfo("com.google.android.gms", 0);
                available = true;
            } catch (PackageManager.NameNotFoundException e) {
                available = false;
            }
            AppInfoData.setIsConnectGoogle(available);
            return available;
        }
    }

    public static String getCurrentPassportTypeCode() {
        return BaseSdkTools.getInstance().getCurrentPassportTypeCode(BJMGFSdk.getInstance().mContext);
    }

    /**
     * Tells why a bind was refused (the account is bound elsewhere, or already has that platform);
     * once the player closes the hint, the refusal goes to the game's bind callback.
     */
    public static void hintDialog(String msg, Context context, String platform, IBaseView view) {
        if (view instanceof BaseDialogPage) {
            ((BaseDialogPage) view).dismissProgressDialog();
        }
        TipsDialogUtil.getInstance().showBaseDialog(context, "", msg, "",
                LanguageLoader.getInstance().getString("bjmgf_sdk_dock_dialog_btn_ok_str"), "DIALOG_ACCOUNT_BIND");
        TipsDialogUtil.getInstance().setChoiceButton(new TipsDialogUtil.ChoiceButton() {
            @Override
            public void postiveChoice() {
                BJMGFSdk.getInstance().mAccountBindAndLoginCallback.onError("", msg);
            }

            @Override
            public void negativeChoice() {
            }
        });
    }
}

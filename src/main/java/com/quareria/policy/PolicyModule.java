/*
 * Decides at start-up whether to show a privacy-policy consent dialog, then reports a map of
 * policy names to links to a registered callback. If no handled-flag is saved yet, start()
 * downloads the policy JSON and loadResult shows the agree dialog. Otherwise it replays the saved
 * JSON, either silently or as an update dialog. analysisLocalPolicyData picks the entry for the
 * device country and routes to createPolicyView or callbackGameUlr. The fields analysisPolicyType,
 * analysisPolicyString and xxDialog carry state from parsing through to the save in
 * userAgreePolicy.
 */
package com.quareria.policy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.obbedex.common.webview.FTWebviewHelper;
import com.luoshihai.xxdialog.XXDialog;
import com.splash.policy.R;
import com.quareria.PolicySplashConfig;
import com.quareria.util.Logger;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class PolicyModule extends com.quareria.Module implements PolicyDownLoadTask.LoadCallback {

    /**
     * All flags and the saved policy JSON live in the private preferences file named by
     * localLabel, opened once here.
     */
    public PolicyModule(Activity context, PolicySplashConfig config) {
        super(context, config);
        sharedPreferences = context.getSharedPreferences(localLabel, Context.MODE_PRIVATE);
    }

    // 从服务器下载隐私协议后给指定接口进行回调。
    private PolicyCallbck policyCallbck;

    // 解析出来的隐私协议字符串。
    private String analysisPolicyString;

    // 解析出来的隐私协议类型。
    private AnalysisPolicyType analysisPolicyType;

    private SharedPreferences sharedPreferences;

    /**
     * Preference key whose value only matters for being empty or not; userAgreePolicy writes a
     * fixed non-empty marker to it.
     */
    private final String localKeyName = "isShowPrivacyPage";

    /**
     * Boolean preference that selects the UPDATE path; this class only reads and removes it, never
     * sets it to true.
     */
    public static final String localUpdateLabel = "localUpdateLabel";
    public static final String localDataKeyName = "nativeJsonKeyName";
    public static final String localLabel = "ft_sdk_info";

    private final String agreeKey = "agreeTips";
    private final String updateKey = "changeTips";
    /**
     * Key of the array of policy entries, each read for xyName, xyUrl and backGame.
     */
    private final String policyListKey = "placeholder";


    /**
     * Set only when a dialog is shown; sendPolicyResult treats non-null as the user having agreed
     * in this run.
     */
    private XXDialog xxDialog;

    public void setPolicyCallback(PolicyCallbck policyCallbck) {
        this.policyCallbck=policyCallbck;
    }

    @Override
    public void start() {
        String localFlag = sharedPreferences.getString(localKeyName, "");
        Logger.d("本地标识", localFlag);

        // An empty flag means no policy has been recorded as handled, so the result of the
        // download drives the dialog.
        if ("".equals(localFlag)) {
            PolicyDownLoadTask downloadTask = new PolicyDownLoadTask();
            downloadTask.load(activity, config.getPolicyUrl(), this);
        } else {
            // Saved data is used right away, and a download still starts, with a null callback, so
            // this module is not handed the result.
            loadLocalPolicyData();
            PolicyDownLoadTask downloadTask = new PolicyDownLoadTask();
            downloadTask.load(activity, config.getPolicyUrl(), null);
        }
    }

    /**
     * 加载本地隐私数据
     */
    private void loadLocalPolicyData() {
        boolean isUpdate = sharedPreferences.getBoolean(localUpdateLabel, false);
        String localData = sharedPreferences.getString(localDataKeyName, "");
        // Both branches fall back to an empty result when nothing was saved, so the callback is
        // still reached.
        if (isUpdate) {
            if (!"".equals(localData)) {
                analysisLocalPolicyData(AnalysisPolicyType.UPDATE, localData);
            } else {
                Logger.d("有更新标识，但是本地数据为空");
                sendPolicyResult(new JSONObject());
            }
        } else {
            if (!"".equals(localData)) {
                analysisLocalPolicyData(AnalysisPolicyType.NOMAL, localData);
            } else {
                Logger.d("没有更新标识，但是本地数据为空");
                sendPolicyResult(new JSONObject());
            }
        }
    }

    /**
     * 服务器返回的数据进行处理
     */
    @Override
    public void loadResult(String result) {
        if (result == null) {
            Logger.d("加载服务器上的文件和读取本地文件均失败了。");
            sendPolicyResult(new JSONObject());
            return;
        }

        try {

            // Parsing first checks that the text is JSON at all, so a malformed response takes the
            // empty-result path below instead of the dialog.
            JSON.parse(result);
            // Downloaded data always takes the AGREE path, which shows the consent dialog and is
            // the only type whose raw JSON gets saved later.
            analysisLocalPolicyData(AnalysisPolicyType.AGREE, result);
        } catch (Exception e) {
            Logger.d("加载服务器上的隐私政策协议内容返回不是个JSON。");
            sendPolicyResult(new JSONObject());
            e.printStackTrace();
        }
    }

    /**
     * 解析本地隐私数据
     */
    private void analysisLocalPolicyData(AnalysisPolicyType analysisPolicyType, String analysisPolicyString) {

        // Both values are kept for userAgreePolicy, which runs after the user confirms in the
        // dialog.
        this.analysisPolicyType = analysisPolicyType;

        this.analysisPolicyString = analysisPolicyString;

        JSONObject jsonObject = null;

        try {
            jsonObject = JSON.parseObject(analysisPolicyString);
        } catch (Exception e) {
            Logger.d("解析隐私政策数据异常。");
            e.printStackTrace();
        }

        if (jsonObject == null) {
            sendPolicyResult(new JSONObject());
            return;
        }

        String country = null;

        try {
            // The lowercased country code selects the entry, so a US locale looks up the key "us";
            // any failure here ends with an empty result.
            country = activity.getResources().getConfiguration().locale.getCountry().toLowerCase();
        } catch (Exception e) {
            Logger.d("获取地区异常");
            e.printStackTrace();
        }



        if (country == null) {
            sendPolicyResult(new JSONObject());
            return;
        }


        Logger.d("country", country);

        JSONObject policyJsonObject = null;

        if (jsonObject.containsKey(country)) {
            policyJsonObject = jsonObject.getJSONObject(country);
        } else {
            Logger.d("没有找到对应语言的隐私政策协议内容。");
        }

        if (policyJsonObject == null) {
            sendPolicyResult(new JSONObject());
            return;
        }

        // The title comes from the root object, not from the country entry.
        String tips = jsonObject.getString("tips");
        Logger.d("tips", "" + tips);

        JSONObject agreePolicy = policyJsonObject.getJSONObject(agreeKey);
        JSONObject updatePolicy = policyJsonObject.getJSONObject(updateKey);
        Logger.d("agree:" + agreePolicy);
        Logger.d("update:" + updatePolicy);

        if (analysisPolicyType == AnalysisPolicyType.NOMAL) {
            // The NOMAL replay never shows a dialog and reports the agree links straight away; a
            // missing agreeTips entry gives an empty map.
            callbackGameUlr(agreePolicy == null ? null : agreePolicy.getJSONArray(policyListKey));
        } else if (analysisPolicyType == AnalysisPolicyType.AGREE) {

            Logger.d("当前隐私政策为正常显示。");

            if (agreePolicy == null) {
                sendPolicyResult(new JSONObject());
                return;
            }

            createPolicyView(agreePolicy, tips);

        } else if (analysisPolicyType == AnalysisPolicyType.UPDATE) {

            Logger.d("当前隐私政策为更新显示。");

            if (updatePolicy == null) {
                sendPolicyResult(new JSONObject());
                return;
            }

            String sdkShow = jsonObject.getString("sdkShow");

            Logger.d("sdkShow", "" + sdkShow);

            // Only the exact string "1" shows the update dialog; a missing or any other value
            // reports the update links silently.
            if ("1".equals(sdkShow)) {

                createPolicyView(updatePolicy, tips);

            }
            // 不在sdk显示更新信息就直接进入游戏不需要弹框
            else {
                callbackGameUlr(updatePolicy.getJSONArray(policyListKey));
            }
        }
    }

    /**
     * 将协议列表整理为 backGame 到 xyUrl 的对应关系后回调给游戏
     */
    private void callbackGameUlr(JSONArray callbackGameUrlArray) {
        Logger.d("callbackGameUrlArray", "" + callbackGameUrlArray);

        JSONObject jsonObject = new JSONObject();

        // Each entry with a non-empty backGame adds backGame mapped to its xyUrl. For example,
        // [{"backGame":"privacy","xyUrl":"u1"},{"xyName":"x"}] yields {"privacy":"u1"}. Entries
        // without backGame are skipped, and a repeated backGame keeps the later xyUrl.
        if (callbackGameUrlArray != null) {

            for (int i = 0; i < callbackGameUrlArray.size(); i++) {
                JSONObject temp = callbackGameUrlArray.getJSONObject(i);

                if (temp != null) {
                    if (temp.containsKey("backGame")) {
                        String backGameKey = temp.getString("backGame");

                        if (backGameKey != null && !"".equals(backGameKey)) {
                            String backGameValue = temp.getString("xyUrl");

                            jsonObject.put(backGameKey, backGameValue);
                        }
                    }
                }
            }

        }

        Logger.d("返回游戏的协议地址", jsonObject.toJSONString());

        sendPolicyResult(jsonObject);

    }

    /**
     * 创建隐私协议视图并弹出
     */
    private void createPolicyView(JSONObject jsonObject, String title) {

        // Channel names that get the image title instead of the text title.
        List<String> flags = Arrays.asList("hwy", "hwy_androidc", "ftty", "hwy_android");

        View policyview = layoutInflater.inflate(R.layout.policy_view, null);

        ImageView img = policyview.findViewById(R.id.bg_img);

        // The background drawable is looked up by the name from the config rather than by a
        // compile-time resource id.
        int resId = activity.getResources().getIdentifier(config.getPolicyBackgroundImageName(),
                "drawable", activity.getPackageName());

        img.setImageResource(resId);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView titleTxt = policyview.findViewById(R.id.policy_title_txt);
        ImageView titleImg = policyview.findViewById(R.id.policy_title_img);

        // 指定渠道使用图片标题
        if (flags.contains(config.getChannelName())) {

            titleImg.setVisibility(View.VISIBLE);
            titleTxt.setVisibility(View.GONE);

        } else {
            titleTxt.setVisibility(View.VISIBLE);
            titleImg.setVisibility(View.GONE);

            titleTxt.setText(title);
        }

        final JSONArray policyArrays = jsonObject.getJSONArray(policyListKey);

        // With no links to show, no dialog is created and an empty result is sent instead.
        if (policyArrays == null || policyArrays.size() == 0) {

            sendPolicyResult(new JSONObject());
            return;
        }


        TextView tv = policyview.findViewById(R.id.policy_content_txt);

        String page = jsonObject.getString("content");

        // 将文本按"{数字}"占位符进行分割
        String[] parts = Pattern.compile("\\{([0-9}])*\\}").split(page);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        for (int i = 0; i < parts.length; i++) {
            spannableStringBuilder.append(parts[i]);

            // Extra placeholders beyond the array length get no link, and extra array entries
            // beyond the parts are not shown.
            if (i < policyArrays.size()) {

                JSONObject policyJson = policyArrays.getJSONObject(i);

                String xyName = policyJson.getString("xyName");
                final String xyUrl = policyJson.getString("xyUrl");

                // Both the colour and the click span cover the whole name, so the full link text
                // opens xyUrl.
                SpannableString spannableString = new SpannableString(xyName);

                // 设置文本颜色
                spannableString.setSpan(new ForegroundColorSpan(config.getPolicyTextColor()),
                        0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 添加点击事件处理逻辑
                        openBrowser(xyUrl);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // 不显示下划线
                        ds.setUnderlineText(false);
                    }
                };

                spannableString.setSpan(clickableSpan, 0, spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                spannableStringBuilder.append(spannableString);
            }

        }

        tv.setText(spannableStringBuilder);

        TextView negativeButton = policyview.findViewById(R.id.positiveButton);
        TextView positiveButton = policyview.findViewById(R.id.negativeButton);

        negativeButton.setText(jsonObject.getString("cancelButton"));
        // Declining only shows a toast, and the dialog stays open, so no result is sent on this
        // path.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("需要您同意后，我们才可以为您提供服务~");
             }
        });

        positiveButton.setText(jsonObject.getString("confirmButton"));
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Links are reported before the dialog closes, and xxDialog is non-null here, so
                // sendPolicyResult also records the handled-flag.
                if (xxDialog != null) {

                    // 直接回调所有游戏的地址，然后关闭。
                    callbackGameUlr(policyArrays);
                    xxDialog.cancelDialog();
                }

             }
        });

        LinearLayout linearLayout = policyview.findViewById(R.id.policy_content);
        // The card is centred at a width from getContentWidth, with its height fitting the
        // content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getContentWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        linearLayout.setLayoutParams(params);

        // 设置可点击
        tv.setMovementMethod(LinkMovementMethod.getInstance());

        xxDialog = showView(policyview);

    }

    /**
     * 记录隐私协议已处理，正常显示时保存协议数据。
     */
    private void userAgreePolicy() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing the update flag means the next start replays the saved data as NOMAL, without a
        // dialog.
        editor.remove(localUpdateLabel);
        editor.putString(localKeyName, "policy");
        // Only JSON fetched from the server is stored, so replays keep the data saved when the
        // user first agreed.
        if (analysisPolicyType == AnalysisPolicyType.AGREE) {
            editor.putString(localDataKeyName, analysisPolicyString);
        }

        // commit writes synchronously, so the flags are on disk before this method returns.
        editor.commit();
    }

    /**
     * The callback runs before the flags are saved, so it must be set before start(). Every
     * outcome, including errors and empty results, passes through here. It is recorded as handled
     * once a policy was handled before, or the user agreed in the dialog; a first start that
     * showed no dialog asks again on the next start.
     */
    private void sendPolicyResult(JSONObject jsonObject) {
        policyCallbck.policyResult(jsonObject);

        if (xxDialog != null || !"".equals(sharedPreferences.getString(localKeyName, ""))) {
            userAgreePolicy();
        }
    }




    /**
     * 获取弹窗的宽度
     */
    private int getContentWidth() {
        double widthMutil = 0.9;
        // Landscape uses half the screen width and portrait 90%. For example, a 1080-pixel-wide
        // portrait screen gives 972, and a 2400x1080 landscape screen gives 1200.
        if (this.activity.getResources().getDisplayMetrics().widthPixels
                > this.activity.getResources().getDisplayMetrics().heightPixels) {
            widthMutil = 0.5;
        }

        return (int) (this.activity.getResources().getDisplayMetrics().widthPixels * widthMutil);
    }


    /**
     * 跳转浏览器地址
     */
    private void openBrowser(String url) {
        // The third argument is 0 or 1, depending on the inherited screenOrientation check for the
        // activity.
        FTWebviewHelper.openWebview(activity, url, screenOrientation(activity)?0:1,"#314057", true);

    }

}

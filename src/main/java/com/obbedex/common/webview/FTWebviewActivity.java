/*
 * Shows a URL in a WebView inside this activity, using the extras set by FTWebviewHelper. The
 * orientation extra picks sensor landscape for 0 and sensor portrait for any other value. The
 * toolbar extra adds a coloured close bar above the page.
 */
package com.obbedex.common.webview;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 应用内网页：可选的标题栏（关闭）和网页
 */
public class FTWebviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing orientation extra defaults to 1, which is portrait.
        setRequestedOrientation(intent.getIntExtra(FTWebviewHelper.KEY_ORIENTATION, 1) == 0
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        if (intent.getBooleanExtra(FTWebviewHelper.KEY_TOOLBAR, true)) {
            TextView close = new TextView(this);
            close.setText("✕");
            close.setTextSize(20);
            close.setTextColor(Color.WHITE);
            close.setPadding(32, 16, 32, 16);
            // When the toolbar is shown, the colour extra must hold a colour string such as
            // "#314057", because parseColor accepts nothing else.
            close.setBackgroundColor(Color.parseColor(intent.getStringExtra(FTWebviewHelper.KEY_COLOR)));
            close.setOnClickListener(v -> finish());
            root.addView(close, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        WebView webView = new WebView(this);
        // A WebViewClient keeps clicked links loading inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(intent.getStringExtra(FTWebviewHelper.KEY_URL));
        // Height 0 with weight 1 makes the page fill the space below the close bar.
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}

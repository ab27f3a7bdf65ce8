package com.brirator.core.widget.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * JavaScript bridge of a WebDialog's page. Its methods run on a WebView thread, so UI work goes
 * through the Activity's UI thread.
 */
public class LyWebApi {
    private final Activity activity;
    private final WebView webView;
    private final WebDialog webDialog;

    public LyWebApi(Activity activity, WebView webView, WebDialog webDialog) {
        this.activity = activity;
        this.webView = webView;
        this.webDialog = webDialog;
    }

    /**
     * 关闭网页
     */
    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webDialog.dismiss();
            }
        });
    }
}

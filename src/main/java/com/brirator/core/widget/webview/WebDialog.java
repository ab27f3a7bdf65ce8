package com.brirator.core.widget.webview;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Full-screen dialog holding a WebView. It loads url, and errorPage when the page fails to load.
 */
public class WebDialog extends Dialog {
    private static final String JS_INTERFACE_NAME = "LySdk";
    private final WebView webView;
    private final String errorPage;

    public WebDialog(Activity activity, String url, String errorPage) {
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.errorPage = errorPage;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main page switches to the error page, and not when the error page
                // itself failed.
                if (request.isForMainFrame() && !TextUtils.isEmpty(WebDialog.this.errorPage)
                        && !WebDialog.this.errorPage.equals(request.getUrl().toString())) {
                    view.loadUrl(WebDialog.this.errorPage);
                }
            }
        });
        setContentView(webView);
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * The page reaches the object as window.LySdk.
     */
    public void addJavascriptInterface(Object object) {
        webView.addJavascriptInterface(object, JS_INTERFACE_NAME);
    }
}

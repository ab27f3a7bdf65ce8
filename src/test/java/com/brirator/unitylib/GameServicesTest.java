package com.brirator.unitylib;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.brirator.core.widget.webview.LyWebApi;
import com.brirator.core.widget.webview.WebDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exercises the game's device-facing services under Robolectric: sharing, web dialogs with an
 * error fallback, market, mail and toast intents, remote config, device and connectivity queries,
 * game logging and the exit dialog. Most tests call ready() first, so init and guest login are
 * done. They then act on the activity and idle the main looper, so that posted work runs before
 * the asserts. Remote Config values set here are cleared by the base class before the next test.
 */
public class GameServicesTest extends GameTestBase {
    private static final String PAGE = "http://localhost/page";
    private static final String ERROR = "http://localhost/error";

    private void idle() {
        // Runs every task already queued on the main looper. Calls that post work to the main
        // thread only take effect after this.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shares, answers the chooser, returns the shared text. */
    private String share(int resultCode) {
        // The game passes its own share URL in the JSON, but when sdk_shareurl is set in Remote
        // Config that value is shared instead, as the test below shows.
        activity.share("{\"sharePlatform\":\"system\",\"shareUrl\":\"http://game/share\"}");
        idle();
        // The chooser is started for a result, and its EXTRA_INTENT is the ACTION_SEND that
        // carries the text.
        var chooser = shadowOf(activity).getNextStartedActivityForResult();
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Handing the result back to the activity makes it send ShareCallBack, and idling delivers
        // that message.
        shadowOf(activity).receiveResult(chooser.intent, resultCode, null);
        idle();
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void shareReportsChooserResultAndPrefersConfiguredUrl() throws Exception {
        ready();
        assertEquals("http://game/share", share(Activity.RESULT_CANCELED));
        // RESULT_CANCELED maps to statusCode 1 and RESULT_OK to 0.
        assertEquals("{\"statusCode\":\"1\",\"platform\":\"system\"}", next("ShareCallBack"));
        FirebaseRemoteConfig.setValue("sdk_shareurl", "http://config/share");
        assertEquals("http://config/share", share(Activity.RESULT_OK));
        assertEquals("{\"statusCode\":\"0\",\"platform\":\"system\"}", next("ShareCallBack"));
    }

    @Test
    public void webPagesLoadFallBackOnErrorAndClose() throws Exception {
        ready();
        activity.showWebDialog(PAGE, ERROR);
        idle();
        WebDialog dialog = (WebDialog) ShadowDialog.getLatestDialog();
        WebView web = dialog.getWebView();
        assertTrue(dialog.isShowing());
        assertEquals(PAGE, lastPage());
        // A dynamic proxy implements the request interface: getUrl returns PAGE, and every other
        // method called returns true, so the error counts as one in the main frame.
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(PAGE) : true);
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame, null);
        // After a main-frame error, the dialog loads the error page in the same WebView.
        assertEquals(ERROR, shadowOf(web).getLastLoadedUrl());
        ((LyWebApi) shadowOf(web).getJavascriptInterface("LySdk")).close();
        // close() on the page's "LySdk" JavaScript interface dismisses the dialog once the looper
        // has run.
        idle();
        assertFalse(dialog.isShowing());

        activity.showPrivacyPolicy();
        idle();
        // The privacy and terms pages are loaded from the local server on SERVER_PORT.
        assertTrue(lastPage().endsWith(":" + UnityHost.SERVER_PORT + "/privacy"));
        activity.showTermsOfService();
        idle();
        assertTrue(lastPage().endsWith(":" + UnityHost.SERVER_PORT + "/terms"));
    }

    private String lastPage() {
        return shadowOf(((WebDialog) ShadowDialog.getLatestDialog()).getWebView()).getLastLoadedUrl();
    }

    @Test
    public void marketMailAndToastReachTheDevice() throws Exception {
        ready();
        activity.openMarketDetailPage();
        activity.rateUs();
        idle();
        // openMarketDetailPage and rateUs each start a market view of the app's own package, so
        // two intents are read.
        for (int i = 0; i < 2; i++) {
            Intent market = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=com.brirator.unitylib", market.getDataString());
        }
        activity.mailto("a@b.c", "subject", "text");
        idle();
        // mailto builds an ACTION_SENDTO intent with the address as a mailto URI and the subject
        // and text as extras.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:a@b.c", mail.getDataString());
        assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("text", mail.getStringExtra(Intent.EXTRA_TEXT));
        activity.showToast("hello");
        idle();
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void configDeviceQueriesAndGameLog() throws Exception {
        ready();
        // With no Remote Config value the game's default comes back. Once a value is published,
        // that value wins.
        assertEquals("default", activity.getConfig("key", "default"));
        FirebaseRemoteConfig.setValue("key", "published");
        assertEquals("published", activity.getConfig("key", "default"));
        assertEquals("debug", activity.getSdkEnvironment());
        assertEquals(1, activity.getFlavors());
        assertTrue(activity.isEnableLog());
        JsonObject info = JsonParser.parseString(activity.getBasicInfo()).getAsJsonObject();
        assertEquals(1, info.get("gameId").getAsInt());
        // uniqueId is not empty and stays the same across two getBasicInfo calls.
        assertFalse(info.get("uniqueId").getAsString().isEmpty());
        assertEquals(info.get("uniqueId"), JsonParser.parseString(activity.getBasicInfo()).getAsJsonObject().get("uniqueId"));

        ShadowConnectivityManager net = shadowOf(activity.getApplication().getSystemService(ConnectivityManager.class));
        // A mobile network counts as both connected and mobile, Wi-Fi only as connected, and no
        // active network as neither.
        net.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE));
        assertTrue(activity.isNetworkConnected() && activity.isMobileContected());
        net.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI));
        assertTrue(activity.isNetworkConnected());
        assertFalse(activity.isMobileContected());
        net.setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkConnected() || activity.isMobileContected());

        activity.unityLog("from the game");
        // unityLog writes under the LyLog tag, with the game's text after "---> ".
        assertTrue(ShadowLog.getLogsForTag("LyLog").stream().anyMatch(log -> log.msg.endsWith("---> from the game")));
    }

    /**
     * Builds a connected NetworkInfo of the given type, with subtype 0 and isAvailable true.
     */
    private static NetworkInfo network(int type) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
    }

    @Test
    public void exitDialogReportsChoiceAndCloseGameEnds() throws Exception {
        ready();
        activity.showExitDialog();
        // Pressing Yes reports 0 on OnExitCallBack, and pressing No reports 1.
        UnityHost.press("Yes");
        assertEquals("0", await("OnExitCallBack"));
        activity.showExitDialog();
        UnityHost.press("No");
        assertEquals("1", await("OnExitCallBack"));
        activity.closeGame();
        idle();
        // closeGame does not finish the activity at once. After idling it is still open, and it is
        // finishing only after 150 ms of run time.
        assertFalse(activity.isFinishing());
        UnityHost.run(activity, 150);
        assertTrue(activity.isFinishing());
    }
}

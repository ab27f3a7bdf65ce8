/*
 * Both tests first log in against the normal server. They then point Remote Config's account and
 * pay base URLs at a server that either signs with another key or does not exist, and run init,
 * login, pay and history through it. A wrong signature gives init "-2" and pay status -2, while no
 * answer gives "-1" and -1. Login fails the same way in both cases, and the history query answers
 * an empty string.
 */
package com.brirator.unitylib;

import com.brirator.server.SdkServer;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Answers that the game must not take for success: unsigned by the game's key, or none at all.
 * The server's base URLs come from Remote Config when it holds them.
 */
public class ServerAnswerTest extends GameTestBase {
    private static final String LOGIN_FAILED = "{\"desc\":\"Login failed!\",\"statusCode\":\"-1\"}";
    /**
     * Static, so it is shared across tests; once started it keeps its port for the rest of the
     * run.
     */
    private static SdkServer otherKeyServer;

    /**
     * ready() and role() run against the normal server first, so only the requests after the
     * switch use the new base.
     */
    private void pointServerAt(String base) throws Exception {
        ready();
        role("r1");
        FirebaseRemoteConfig.setValue("sdk_url_base_account", base);
        FirebaseRemoteConfig.setValue("sdk_url_base_pay", base);
    }

    @Test
    public void unverifiedSuccessIsASignatureError() throws Exception {
        if (otherKeyServer == null) {
            // One port above the main server, signing with a key that differs from the game's.
            otherKeyServer = new SdkServer(UnityHost.SERVER_PORT + 1, "another-key");
            otherKeyServer.start();
        }
        pointServerAt("http://localhost:" + (UnityHost.SERVER_PORT + 1));
        activity.init(true);
        assertEquals("-2", await("SdkInitCallBack"));
        activity.login("guest");
        assertEquals(LOGIN_FAILED, await("LoginCallBack"));
        activity.startPay("gold_100", 0.99f, "USD", "G-1", "ext-1");
        assertTrue(await("PayCallBack").contains("\"statusCode\":\"-2\""));
        activity.queryHistoryOrders();
        assertEquals("", await("QueryOrderCallBack"));
    }

    @Test
    public void noAnswerIsAFailure() throws Exception {
        // Nothing listens on this port.
        pointServerAt("http://localhost:" + (UnityHost.SERVER_PORT + 9));
        activity.init(true);
        assertEquals("-1", await("SdkInitCallBack"));
        activity.login("guest");
        assertEquals(LOGIN_FAILED, await("LoginCallBack"));
        activity.startPay("gold_100", 0.99f, "USD", "G-1", "ext-1");
        assertTrue(await("PayCallBack").contains("\"statusCode\":\"-1\""));
        activity.queryHistoryOrders();
        assertEquals("", await("QueryOrderCallBack"));
    }
}

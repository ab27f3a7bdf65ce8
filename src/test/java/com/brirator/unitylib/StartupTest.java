/*
 * Checks how the activity from GameTestBase gates startup and SDK calls. Before onGameReady an
 * extra content view covers the game, Back is not consumed and no SDK callback reaches the game;
 * after it, the extra view is gone, Back is handled and results flow. Further tests check that a
 * call repeated while its first is pending gives one callback, and that logging out and in again
 * returns the same userId.
 */
package com.brirator.unitylib;

import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartupTest extends GameTestBase {
    /**
     * A key-down of the Back key, reused for both onKeyDown checks.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void splashHoldsInputAndResultsUntilGameReady() throws Exception {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Two children before onGameReady and one after it, so onGameReady is what takes the
        // covering view away.
        assertEquals(2, content.getChildCount());
        // False means the activity leaves Back unhandled while the game is not ready.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertNull(next("SdkInitCallBack"));
        assertNull(next("LoginCallBack"));

        activity.onGameReady();
        assertEquals("onSdkReady", await("SdkLife"));
        assertEquals(1, content.getChildCount());
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        // Held results are handed over at once, and only once.
        activity.init(true);
        assertEquals("0", next("SdkInitCallBack"));
        activity.login("guest");
        // The shape of the server's login answer: userId is decimal digits and token is a UUID's
        // hex with the dashes removed, so both fit \d+ and \w+.
        assertTrue(next("LoginCallBack").matches("\\{\"userId\":\"\\d+\",\"token\":\"\\w+\",\"statusCode\":\"0\"}"));
        activity.init(true);
        // Null right after this second init, yet the await below still gets "0", so this call
        // answers later rather than from a held result.
        assertNull(next("SdkInitCallBack"));
        assertEquals("0", await("SdkInitCallBack"));
    }

    @Test
    public void repeatedCallsAreDroppedWhileOneIsPending() throws Exception {
        ready();
        role("r1");
        activity.init(true);
        activity.init(true);
        assertEquals("0", await("SdkInitCallBack"));
        await("LoginCallBack");
        activity.login("guest");
        activity.login("guest");
        activity.queryHistoryOrders();
        activity.queryHistoryOrders();
        await("LoginCallBack");
        await("QueryOrderCallBack");
        assertNull(after(1000, "SdkInitCallBack"));
        assertNull(next("LoginCallBack"));
        assertNull(next("QueryOrderCallBack"));
    }

    @Test
    public void logoutThenLoginKeepsTheGuest() throws Exception {
        // ready() gives back the login callback JSON, and the regex keeps only the digits of its
        // userId.
        String userId = ready().replaceAll(".*\"userId\":\"(\\d+)\".*", "$1");
        activity.logout();
        assertEquals("0", await("LogoutCallBack"));
        activity.login("guest");
        // The server keeps a map from uniqueId to userId, so the same device gets its earlier
        // userId back after a logout.
        assertTrue(await("LoginCallBack").contains("\"userId\":\"" + userId + "\""));
    }
}

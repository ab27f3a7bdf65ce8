package com.brirator.unitylib;

import com.android.vending.billing.BillingService;
import com.brirator.googlepay.util.Purchase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.fail;

/**
 * Starts the game as Unity does (server stand-in up, MainActivity built) and reads what the game
 * receives through UnitySendMessage.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected MainActivity activity;
    private int read;
    private final List<String[]> unread = new ArrayList<>();

    @Before
    public void startGame() throws Exception {
        BillingService.setPaid(false);
        for (String[] purchase : BillingService.getPurchases()) {
            BillingService.consumePurchase(new Purchase(purchase[0], purchase[1]).getToken());
        }
        for (int adUnit = 1; adUnit <= 4; adUnit++) {
            IronSource.setAvailable(adUnit, false);
        }
        for (String key : new String[]{"sdk_url_base_account", "sdk_url_base_pay", "sdk_shareurl", "key"}) {
            FirebaseRemoteConfig.setValue(key, null);
        }
        read = UnityPlayer.getMessages().size();
        activity = UnityHost.launch();
        held();
    }

    /** Waits until the start-up init and guest login results are held for the game. */
    private void held() throws Exception {
        for (String name : new String[]{"initResult", "loginResult"}) {
            Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            for (long end = deadline(); field.get(activity) == null && System.currentTimeMillis() < end; ) {
                UnityHost.run(activity, 50);
            }
        }
    }

    /** Game ready, and the start-up init and guest login delivered; returns the login message. */
    protected String ready() throws Exception {
        activity.onGameReady();
        activity.init(true);
        await("SdkInitCallBack");
        activity.login("guest");
        return await("LoginCallBack");
    }

    protected void role(String roleId) {
        activity.onLoginServerSuc("{\"platformUId\":\"u1\",\"serverId\":\"1\",\"serverName\":\"S1\",\"roleId\":\""
                + roleId + "\",\"roleName\":\"Hero\"}");
    }

    /** Ten seconds from now: how long a test waits for the game's answers. */
    protected static long deadline() {
        return System.currentTimeMillis() + 10000;
    }

    /** The next message to that method that the game has not read yet, waiting up to 10 s. */
    protected String await(String method) {
        for (long end = deadline(); System.currentTimeMillis() < end; ) {
            String message = next(method);
            if (message != null) {
                return message;
            }
            UnityHost.run(activity, 50);
        }
        fail("no " + method);
        return null;
    }

    /** Lets the clock run, then the unread message to that method, or null. */
    protected String after(long clockMs, String method) {
        UnityHost.run(activity, clockMs);
        return next(method);
    }

    /** The unread message to that method, or null; messages to other methods stay unread. */
    protected String next(String method) {
        List<String[]> messages = UnityPlayer.getMessages();
        unread.addAll(messages.subList(read, messages.size()));
        read = messages.size();
        for (String[] message : unread) {
            if (message[1].equals(method)) {
                unread.remove(message);
                return message[2];
            }
        }
        return null;
    }
}

/*
 * Drives MainActivity under Robolectric from a file of JSON lines, each naming a public
 * MainActivity method with its arguments or a dialog button to press. launch starts an SdkServer
 * once, registers a Google Play services package and creates the Activity. run advances the main
 * looper in 50 ms steps. At each step it answers Activities started for a result, then prints new
 * log lines, toasts, dialogs and the Activity finishing. The static fields shownDialog,
 * shownToasts, shownLogs and finished record what has already been printed, so each event appears
 * once; launch resets them before a new Activity starts.
 */
package com.brirator.unitylib;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.Button;

import com.brirator.core.common.util.ResourceUtil;
import com.brirator.core.common.util.http.GsonUtil;
import com.brirator.core.widget.webview.WebDialog;
import com.brirator.server.SdkServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Unity's and the device's part: starts the SDK server stand-in, starts MainActivity, then
 * calls MainActivity's public methods as the calls file lists them and prints what comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    /**
     * Port the SdkServer listens on.
     */
    public static final int SERVER_PORT = 18080;
    /**
     * Static so the server is created on the first launch only, reused by later launches and
     * stopped once at the end of the run test.
     */
    private static SdkServer server;
    /**
     * Last dialog printed, so the same dialog is not printed again on every step.
     */
    private static Dialog shownDialog;
    /**
     * Toast count already printed, compared with ShadowToast's running count.
     */
    private static int shownToasts;
    /**
     * Index of the next ShadowLog entry to print; every entry before it has been printed or was
     * written before launch.
     */
    private static int shownLogs;
    private static boolean finished;

    /** Starts the server stand-in once, marks Google Play services installed, starts the game. */
    public static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the first launch builds and starts the server, with the string resource
        // briraTorKey; later launches keep the running one.
        if (server == null) {
            server = new SdkServer(SERVER_PORT, ResourceUtil.findStringByName("briraTorKey"));
            server.start();
        }
        // Registering a package named com.google.android.gms makes the shadow package manager
        // report it as installed.
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        shownDialog = null;
        shownToasts = 0;
        // Starts from the current log size, so lines logged before this launch are never printed.
        shownLogs = ShadowLog.getLogs().size();
        finished = false;
        // setup takes the Activity through create, start and resume before it is returned.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    public static SdkServer server() {
        return server;
    }

    /**
     * Lets the main looper and the network run for about clockMs of clock, answering each activity
     * started for a result as the device would, and printing Intents, toasts and dialogs.
     */
    public static void run(Activity activity, long clockMs) {
        // One step per 50 ms of looper clock, so clockMs 3000 gives 60 steps and clockMs 120 gives
        // 3 (t = 0, 50, 100).
        for (long t = 0; t < clockMs; t += 50) {
            // Moves the main looper clock forward and runs every task that falls due in that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            answerStartedActivities(activity);
            reportScreen(activity);
            try {
                // A short real pause gives threads outside the looper, such as the server and
                // network calls, time to answer before the next step; 60 steps pause about 300 ms
                // in all.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the loop still runs to the end.
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void answerStartedActivities(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        Intent started;
        // Plain starts are drained and only printed; nothing answers them.
        while ((started = shadow.getNextStartedActivity()) != null) {
            System.out.println("Intent started: " + started.toUri(0) + " " + started.getExtras());
        }
        ShadowActivity.IntentForResult forResult;
        while ((forResult = shadow.getNextStartedActivityForResult()) != null) {
            // Without a resolvable target the caller gets RESULT_CANCELED and no data.
            int resultCode = Activity.RESULT_CANCELED;
            Intent data = null;
            Class<? extends Activity> screen = appActivity(forResult.intent);
            if (screen != null) {
                // The target Activity is built with the same Intent, and whatever it passed to
                // setResult during setup is sent back.
                Activity answered = Robolectric.buildActivity(screen, forResult.intent).setup().get();
                resultCode = shadowOf(answered).getResultCode();
                data = shadowOf(answered).getResultIntent();
            }
            // Delivers onActivityResult to the caller with the request code it used for this
            // Intent.
            shadow.receiveResult(forResult.intent, resultCode, data);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> appActivity(Intent intent) {
        // An implicit Intent has no component, so it is answered as cancelled.
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            // The class must be loadable in this run; a missing class also gives the cancelled
            // answer.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static void reportScreen(Activity activity) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // Prints every log entry from shownLogs to the end; afterwards shownLogs equals the list
        // size.
        for (; shownLogs < logs.size(); shownLogs++) {
            System.out.println("  log " + logs.get(shownLogs).tag + ": " + logs.get(shownLogs).msg);
        }
        // The finished flag makes the end of the game print once, even though isFinishing stays
        // true.
        if (activity.isFinishing() && !finished) {
            finished = true;
            System.out.println("Activity finished: the game has ended");
        }
        // Compares counts, not text, so a second toast with the same text is still printed; if
        // several appear within one step, only the latest text is printed.
        if (ShadowToast.shownToastCount() > shownToasts) {
            shownToasts = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog is printed when it becomes the latest and is showing; one created but not yet
        // shown is picked up on a later step.
        if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
            shownDialog = dialog;
            if (dialog instanceof WebDialog) {
                // For a web dialog the useful fact is the URL its WebView loaded last.
                System.out.println("Dialog: web page " + shadowOf(((WebDialog) dialog).getWebView()).getLastLoadedUrl());
            } else if (dialog instanceof AlertDialog) {
                System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getMessage());
            } else {
                System.out.println("Dialog: " + dialog.getClass().getSimpleName());
            }
        }
    }

    /** The user presses the button with that text on the dialog shown last. */
    public static void press(String text) {
        // The latest dialog must be an AlertDialog; any other type makes this cast throw.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive and negative buttons are checked; if both carry the text, both are
        // clicked.
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
            Button button = dialog.getButton(which);
            // contentEquals compares against the button's CharSequence text.
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
            }
        }
    }

    /** Calls the public MainActivity method that the JSON array names with its arguments. */
    public static Object call(MainActivity activity, JsonArray line) throws Exception {
        String name = line.get(0).getAsString();
        // getMethods includes inherited public methods, in no set order. The first method with the
        // right name and parameter count is used, so two overloads with the same count are not
        // told apart.
        for (Method method : MainActivity.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(name) || types.length != line.size() - 1) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                JsonElement arg = line.get(i + 1);
                // An Object parameter gets the element as a string; any other type is decoded by
                // Gson from the element's JSON. For example, 5 becomes an int, and {"a":1} becomes
                // an object of the parameter's class.
                args[i] = types[i] == Object.class ? arg.getAsString()
                        : GsonUtil.getInstance().fromJson(arg.toString(), types[i]);
            }
            // A void method returns null here.
            return method.invoke(activity, args);
        }
        // Reached when no public method has both the name and the argument count.
        throw new NoSuchMethodException(name);
    }

    @Test
    public void run() throws Exception {
        // The calls file comes from the system property calls, or example/calls.txt when it is
        // unset.
        String calls = System.getProperty("calls", "example/calls.txt");
        MainActivity activity = launch();
        // Lets 3000 ms of startup work run before the first line.
        run(activity, 3000);
        for (String text : Files.readAllLines(Paths.get(calls), StandardCharsets.UTF_8)) {
            // Blank lines and lines starting with # are skipped.
            if (text.trim().isEmpty() || text.trim().startsWith("#")) {
                continue;
            }
            System.out.println("> " + text);
            JsonArray line = JsonParser.parseString(text).getAsJsonArray();
            // A line such as ["press", "OK"] clicks that button instead of calling a method.
            if ("press".equals(line.get(0).getAsString())) {
                press(line.get(1).getAsString());
            } else {
                Object result = call(activity, line);
                // Null results, including those of void methods, print nothing.
                if (result != null) {
                    System.out.println("returned: " + result);
                }
            }
            // Each line is followed by 3000 ms of looper clock, so its callbacks, dialogs and
            // toasts are printed before the next line.
            run(activity, 3000);
        }
        // Stops the server started in the first launch.
        server.stop();
    }
}

package com.brirator.unitylib;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Checks the reporting paths. Game exceptions reach Crashlytics as UnityException carrying the
 * Unity trace. Tracked events reach Adjust. Custom and failure events reach the local server as
 * JSON bodies. The init request that LyLog logged at start-up carries the Adjust ad id. Tests that
 * call the activity let the host clock run before asserting, so the reports have time to land.
 */
public class ReportsTest extends GameTestBase {
    @Test
    public void exceptionIsReportedWithTheGameTrace() {
        // The first trace line has a file and a line number. The second has neither, so it parses
        // to file null and line -1, and its class is everything before the colon.
        activity.logException("msg", "Game:Start() (at Assets/Game.cs:12)\nUnityEngine.Debug:LogError(Object)");
        UnityHost.run(activity, 50);
        Throwable e = Crashlytics.getLastException();
        assertTrue(e instanceof UnityException);
        assertEquals("msg", e.getMessage());
        assertEquals(new StackTraceElement("Game", "Start", "Assets/Game.cs", 12), e.getStackTrace()[0]);
        assertEquals(new StackTraceElement("UnityEngine.Debug", "LogError", null, -1), e.getStackTrace()[1]);
    }

    @Test
    public void trackEventGoesToAdjust() {
        activity.trackEvent("id", "token");
        UnityHost.run(activity, 50);
        List<AdjustEvent> events = Adjust.getTrackedEvents();
        assertEquals("token", events.get(events.size() - 1).getEventToken());
    }

    @Test
    public void gameAndRoleFailureReportsReachTheServer() {
        int before = UnityHost.server().getReports().size();
        activity.sensorsTrack("{\"eventId\":\"e\",\"properties\":{\"k\":\"v\"}}");
        activity.onLoginServerFail("500", "busy");
        activity.onCreateRoleFail("501", "full");
        // Waits up to ten seconds for three reports beyond the count taken before the calls.
        for (long end = deadline(); UnityHost.server().getReports().size() < before + 3
                && System.currentTimeMillis() < end; ) {
            UnityHost.run(activity, 50);
        }
        Map<String, JsonElement> reports = new HashMap<>();
        for (String body : UnityHost.server().getReports().subList(before, before + 3)) {
            JsonObject report = JsonParser.parseString(body).getAsJsonObject();
            // Reports are keyed by event name, so the checks do not depend on the order they
            // arrive in.
            reports.put(report.get("event").getAsString(), report.get("properties"));
        }
        assertEquals(JsonParser.parseString("{\"k\":\"v\"}"), reports.get("e"));
        // Failure reports carry code and des as properties under fixed event names.
        assertEquals(JsonParser.parseString("{\"code\":\"500\",\"des\":\"busy\"}"), reports.get("loginServerFail"));
        assertEquals(JsonParser.parseString("{\"code\":\"501\",\"des\":\"full\"}"), reports.get("createRoleFail"));
    }

    @Test
    public void initSendsTheAdjustAdId() throws Exception {
        // No ready() call is needed: the init request sent during start-up must already contain
        // the ad id.
        String adid = "\"adid\":\"" + Adjust.getAdid() + "\"";
        assertTrue(ShadowLog.getLogsForTag("LyLog").stream()
                .anyMatch(l -> l.msg.contains("/sdk/Operate/init") && l.msg.contains(adid)));
    }
}

/*
 * Checks LiveModule through Example's helpers. JUnit makes a new test instance per test, so each
 * test gets a fresh host, delegate and module. Each test calls a JS method with fixed JSON, plays
 * the opened screen, and checks toasts, the loading dialog, the started intent and the callback
 * JSON. Record R1 of 60000 ms is put into the shared DWLiveReplay singleton before every test.
 */
package com.bokecc.dwlivedemo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.dwlivedemo.activity.ReplayPlayActivity;
import com.bokecc.dwlivedemo.utils.StatusBarUtil;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveModuleTest {
    private static final String LIVE = "{accoutId:'A1', liveId:'L1', nickname:'Ann', password:'pw'}";
    /**
     * The room id R1 matches the seeded record, so this replay login succeeds, while 'R2' is used
     * to make one fail.
     */
    private static final String REPLAY = "{accoutId:'A1', liveId:'L1', roomId:'R1'}";
    private final Example app = new Example();

    {
        // This runs after the app field initializer, in text order. Because the singleton outlives
        // tests, each run overwrites the same key.
        DWLiveReplay.getInstance().putRecord("R1", 60000, "2026-12-01 10:00:00", "2026-12-01 10:01:00");
    }

    @Test
    public void liveLoginOpensTheLiveScreenWithTheTimeBeforeLogin() throws Exception {
        // Captured before the call, so an insertTime at or above it cannot predate the call.
        long before = System.currentTimeMillis();
        app.call("startLive", LIVE);
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("登录中。。", shadowOf(loading).getMessage());
        // The stub login answers synchronously, so the loading dialog is already dismissed when
        // the call returns.
        assertFalse(loading.isShowing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        Intent screen = app.play(0);
        assertEquals(LivePlayActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue(screen.getLongExtra("insertTime", 0) >= before);
    }

    @Test
    public void failedLiveLoginAndARepeatWithinTwoSecondsOpenNothing() throws Exception {
        // An empty liveId makes the stub refuse with error 2, and its message is the toast text.
        app.call("startLive", "{accoutId:'A1', liveId:''}");
        assertEquals("user id or room id is empty", ShadowToast.getTextOfLatestToast());
        // The immediate repeat shows no second toast and leaves the dialog closed, and play finds
        // no started screen.
        app.call("startLive", LIVE);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(app.play(0));
    }

    @Test
    public void leavingTheLiveScreenReportsBothTimes() throws Exception {
        app.call("startLive", LIVE);
        long insertTime = app.play(0).getLongExtra("insertTime", 0);
        // Fixed-width "yyyy-MM-dd HH:mm:ss" text sorts like time, so comparing the strings orders
        // quit after or equal to insert.
        assertEquals(StatusBarUtil.getCurrentTimeFormat(insertTime), app.result.getString("insertTime"));
        assertTrue(app.result.getString("quitTime").compareTo(app.result.getString("insertTime")) >= 0);
    }

    @Test
    public void replayLoginOpensTheReplayScreenForAKnownRecordOnly() throws Exception {
        // R2 has no record, so the login fails and opens nothing.
        app.call("startBackPlay", "{roomId:'R2'}");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertNull(app.play(0));
        app.call("startBackPlay", REPLAY);
        Intent screen = app.play(0);
        assertEquals(ReplayPlayActivity.class.getName(), screen.getComponent().getClassName());
        assertTrue(screen.getSerializableExtra("marquee") instanceof Marquee && screen.hasExtra("insertTime"));
    }

    @Test
    public void leavingTheReplayScreenReportsAllSix() throws Exception {
        app.call("startBackPlay", REPLAY);
        // Two seconds of real sleep and two of looper time, so the position starts from 2000 ms
        // and the quit time is strictly later.
        app.play(2);
        JSONObject ret = app.result;
        assertTrue(ret.getString("quitTime").compareTo(ret.getString("insertTime")) > 0);
        // The position is capped by the 60000 ms length.
        assertTrue(ret.getLong("currentPoint") >= 2000 && ret.getLong("currentPoint") < 60000);
        assertEquals(60000, ret.getLong("totalPoint"));
        assertEquals("2026-12-01 10:00:00-2026-12-01 10:01:00", ret.getString("startTime") + "-" + ret.getString("endTime"));
    }

    @Test
    public void cleanedModuleReportsNothingAndHasEndedTheSdk() throws Exception {
        app.call("startLive", LIVE);
        // Cleaning the module before the screen is left means leaving it produces no callback. The
        // replay login that follows fails, which shows the SDK is no longer initialised.
        app.module.onClean();
        app.play(0);
        assertNull(app.result);
        app.call("startBackPlay", REPLAY);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activityFinishWritesTheLyhErrorLine() {
        app.delegate.onActivityFinish(app.host, new AppInfo());
        // The first "lyh" entry must match exactly: error level, that message, and no throwable.
        assertEquals(new ShadowLog.LogItem(Log.ERROR, "lyh", "系统推出", null), ShadowLog.getLogsForTag("lyh").get(0));
    }
}

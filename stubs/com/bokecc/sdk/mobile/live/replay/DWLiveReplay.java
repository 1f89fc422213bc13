// Stand-in for the live SDK's replay server and player: it holds the recordings put into it and
// answers a login on the caller's thread; its player plays nothing, and its position runs with
// SystemClock from start() and stops at the recording's length.
package com.bokecc.sdk.mobile.live.replay;

import android.os.SystemClock;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

import java.util.HashMap;
import java.util.Map;

public class DWLiveReplay {
    private static final DWLiveReplay INSTANCE = new DWLiveReplay();
    private final Map<String, Record> records = new HashMap<>();
    private DWLiveReplayLoginListener listener;
    private ReplayLoginInfo loginInfo;
    private Record record;
    private long startedAt;

    /** A recording: its length in ms and its start and end time as text. */
    public static class Record {
        public final long length;
        public final String startTime;
        public final String endTime;

        Record(long length, String startTime, String endTime) {
            this.length = length;
            this.startTime = startTime;
            this.endTime = endTime;
        }
    }

    public static DWLiveReplay getInstance() {
        return INSTANCE;
    }

    public void putRecord(String recordId, long length, String startTime, String endTime) {
        records.put(recordId, new Record(length, startTime, endTime));
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo loginInfo) {
        this.listener = listener;
        this.loginInfo = loginInfo;
    }

    public void startLogin() {
        if (!DWLive.isInitialised()) {
            listener.onException(new DWLiveException(1, "SDK not initialised"));
        } else if ((record = records.get(loginInfo.getRecordId())) == null) {
            listener.onException(new DWLiveException(3, "unknown record id"));
        } else {
            listener.onLogin(new TemplateInfo(), new Marquee());
        }
    }

    /** The recording that the last login found. */
    public Record getRecord() {
        return record;
    }

    /** Starts playing that recording; the renderer would draw the marquee. */
    public void start(Marquee marquee) {
        startedAt = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        return Math.min(SystemClock.elapsedRealtime() - startedAt, record.length);
    }
}

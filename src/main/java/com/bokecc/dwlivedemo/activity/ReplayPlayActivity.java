/*
 * Starts the SDK replay player with the marquee passed in the intent. When the screen is left, it
 * broadcasts "my.com.replay" with the entry time from the intent, the quit time, the player
 * position, and the recording's length, start text and end text.
 */
package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;

/**
 * The replay screen. Leaving it broadcasts the entry and quit times and the playback to LiveModule.
 */
public class ReplayPlayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "marquee" extra makes this cast pass null to the player.
        DWLiveReplay.getInstance().start((Marquee) getIntent().getSerializableExtra("marquee"));
    }

    @Override
    public void finish() {
        // The record is the one the last successful replay login found, so its values describe the
        // recording being played.
        DWLiveReplay.Record record = DWLiveReplay.getInstance().getRecord();
        // The entry time falls back to 0 when the intent has no "insertTime". The current and
        // total points are in milliseconds.
        sendBroadcast(new Intent("my.com.replay")
                .putExtra("insertTime", getIntent().getLongExtra("insertTime", 0))
                .putExtra("quitTime", System.currentTimeMillis())
                .putExtra("currentPoint", DWLiveReplay.getInstance().getCurrentPosition())
                .putExtra("totalPoint", record.length)
                .putExtra("startTime", record.startTime)
                .putExtra("endTime", record.endTime));
        // The broadcast goes out before the activity is finished.
        super.finish();
    }
}

package com.bokecc.dwlivedemo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The live screen; the SDK renders the video. Leaving it broadcasts its entry and quit times.
 */
public class LivePlayActivity extends Activity {

    public static void openActivity(Context context, boolean flag, long insertTime) {
        context.startActivity(new Intent(context, LivePlayActivity.class).putExtra("insertTime", insertTime));
    }

    @Override
    public void finish() {
        sendBroadcast(new Intent("my.com.play")
                .putExtra("insertTime", getIntent().getLongExtra("insertTime", 0))
                .putExtra("quitTime", System.currentTimeMillis()));
        super.finish();
    }
}

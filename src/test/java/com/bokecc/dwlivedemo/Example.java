/*
 * Acts for the hybrid-app engine on one JS call. It creates the application delegate on a
 * Robolectric host activity and builds LiveModule on a page of that host. It then invokes the
 * method named by the "method" property with the JSON in "args", plays the user on whatever screen
 * opened, and prints the toast, screen extras and callback. LiveModuleTest reuses the call and
 * play helpers.
 */
package com.bokecc.dwlivedemo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The start: does the engine's part for the JS call -Dmethod with the JSON -Dargs (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Runs the host through create, start and resume, so it can start screens and carry the page.
     */
    final Activity host = Robolectric.setupActivity(Activity.class);
    final DWApplictions delegate = new DWApplictions();
    final LiveModule module;
    JSONObject result;

    /**
     * The delegate's application hook runs before the module is built, the order the engine would
     * use at start-up.
     */
    public Example() {
        delegate.onApplicationCreate(host.getApplication(), new AppInfo());
        module = new LiveModule(new UZWebView(host));
    }

    /**
     * "startLive" resolves to the public jsmethod_startLive(UZModuleContext), and an unknown name
     * throws NoSuchMethodException. Each success overwrites result, so result holds the latest
     * callback.
     */
    void call(String method, String args) throws Exception {
        LiveModule.class.getMethod("jsmethod_" + method, UZModuleContext.class)
                .invoke(module, new UZModuleContext(new JSONObject(args), ret -> result = ret));
    }

    /** Plays the user on the screen that opened, if any: some seconds in it, then leaving it. */
    Intent play(int seconds) throws Exception {
        // Taking the intent removes it from the shadow's queue, so each started screen is played
        // once. The result is null when nothing started.
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // The real sleep moves System.currentTimeMillis, which the quit time uses. Idling the
            // looper by the same time moves Robolectric's SystemClock, which the replay position
            // reads.
            Thread.sleep(seconds * 1000L);
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
            screen.finish();
            // Idling lets the broadcast sent by finish reach its receivers before play returns.
            ShadowLooper.idleMainLooper();
        }
        return intent;
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // Exactly four comma-separated parts (id, length in ms, start text, end text) seed a
        // record. The default "" splits to one part, so it seeds nothing.
        String[] recording = System.getProperty("recording", "").split(",");
        if (recording.length == 4) {
            DWLiveReplay.getInstance().putRecord(recording[0], Long.parseLong(recording[1]), recording[2], recording[3]);
        }
        call(System.getProperty("method"), System.getProperty("args"));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        Intent screen = play(3);
        if (screen != null) {
            System.out.println("screen: " + screen.getComponent().getClassName() + " " + screen.getExtras());
        }
        System.out.println("callback: " + result);
        module.onClean();
        delegate.onActivityFinish(host, new AppInfo());
    }
}

package com.bokecc.livemodule;

import android.app.Application;

import com.bokecc.sdk.mobile.live.DWLive;

/**
 * Starts the live SDK for the module and ends it when the module is cleaned.
 */
public class LiveSDKHelper {

    public static void initSDK(Application application) {
        DWLive.init(application);
    }

    public static void onTerminate() {
        DWLive.onTerminate();
    }
}

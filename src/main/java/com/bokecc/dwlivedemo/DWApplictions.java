/*
 * Passes every application and activity lifecycle callback from the hosting framework straight to
 * the ApplicationDelegate base class, unchanged. It adds only a log line when an activity
 * finishes, and supportMulti returns whatever the base class answers.
 */
package com.bokecc.dwlivedemo;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

public class DWApplictions extends ApplicationDelegate {

    private static final String TAG = "DWApplication";


    private static Context mcontext;



    @Override
    public void onApplicationCreate(Context context, AppInfo appInfo) {
        super.onApplicationCreate(context, appInfo);
    }

    @Override
    public void onActivityResume(Activity activity, AppInfo appInfo) {
        super.onActivityResume(activity, appInfo);
    }

    @Override
    public void onActivityPause(Activity activity, AppInfo appInfo) {
        super.onActivityPause(activity, appInfo);
    }


    @Override
    public void onActivityFinish(Activity activity, AppInfo appInfo) {
        super.onActivityFinish(activity, appInfo);
        // Logged at error level under its own literal tag rather than TAG, so the line shows even
        // when lower log levels are filtered out.
        Log.e("lyh","系统推出");
    }

    @Override
    public boolean supportMulti() {
        return super.supportMulti();
    }
}

// Stand-in for the hybrid-app engine's application delegate: its hooks do nothing of their own.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

public class ApplicationDelegate {
    public void onApplicationCreate(Context context, AppInfo appInfo) {
    }

    public void onActivityResume(Activity activity, AppInfo appInfo) {
    }

    public void onActivityPause(Activity activity, AppInfo appInfo) {
    }

    public void onActivityFinish(Activity activity, AppInfo appInfo) {
    }

    public boolean supportMulti() {
        return false;
    }
}

// Stand-in for the live SDK's sign-in service: it checks a login and answers on the caller's thread.
package com.bokecc.sdk.mobile.live;

import android.app.Application;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;

public class DWLive {
    private static final DWLive INSTANCE = new DWLive();
    private static Application application;

    public static DWLive getInstance() {
        return INSTANCE;
    }

    public static void init(Application app) {
        application = app;
    }

    public static void onTerminate() {
        application = null;
    }

    public static boolean isInitialised() {
        return application != null;
    }

    /**
     * Accepts any non-empty user and room ids without checking the viewer name or token, unlike
     * the real SDK, which verifies a login with its server.
     */
    public void startLogin(LoginInfo loginInfo, DWLiveLoginListener listener) {
        if (!isInitialised()) {
            listener.onException(new DWLiveException(1, "SDK not initialised"));
        } else if (TextUtils.isEmpty(loginInfo.getUserId()) || TextUtils.isEmpty(loginInfo.getRoomId())) {
            listener.onException(new DWLiveException(2, "user id or room id is empty"));
        } else {
            listener.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(), new PublishInfo());
        }
    }
}

/*
 * Gives scripts two entry points: one logs a viewer into a live room and the other into a replay
 * through the live SDK. A progress dialog shows while each login runs, and the matching player
 * screen opens on success. The constructor initialises the SDK and registers a broadcast receiver
 * for the play and replay actions; onClean unregisters it and shuts the SDK down, so the two
 * bracket the module's life. Each entry point stores its UZModuleContext, and the receiver later
 * answers that stored context with the times and positions the player screens broadcast.
 */
package com.bokecc.dwlivedemo;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.bokecc.dwlivedemo.activity.LivePlayActivity;
import com.bokecc.dwlivedemo.activity.ReplayPlayActivity;
import com.bokecc.dwlivedemo.popup.LoginPopupWindow;
import com.bokecc.dwlivedemo.utils.StatusBarUtil;
import com.bokecc.livemodule.LiveSDKHelper;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplayLoginListener;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveModule extends UZModule {

    /**
     * Created by showLoading and dismissed by dismissLoading, both on the UI thread.
     * dismissLoading dereferences it, so showLoading must have run first.
     */
    private ProgressDialog loadingDialog;

    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    public void showLoading(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call builds a new dialog and overwrites the field, so only the most
                // recently shown dialog can be dismissed.
                loadingDialog = ProgressDialog.show(getContext(), null, message);
            }
        });
    }

    View mRoot;
    /**
     * The callbacks the receiver answers. Each start call replaces them, so only the latest script
     * caller of each kind gets reports.
     */
    private UZModuleContext playUz;
    private UZModuleContext rePlayUz;
    /**
     * Milliseconds of the last accepted live login request; 0 means none has been sent yet.
     */
    private long lastLoginTime = 0;
    private MessageReceiver receiver = new MessageReceiver();
    private long insertTime1;
    private long insertTIme2;

    /**
     * Turns player broadcasts into JSON for the stored callbacks. Missing long extras read as 0,
     * and a broadcast is dropped while the matching context is still null, that is, before its
     * start method has been called.
     */
    class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("my.com.play")) {
                long insertTime = intent.getLongExtra("insertTime", 0);
                long quitTime = intent.getLongExtra("quitTime", 0);
                if (playUz!=null){
                    JSONObject ret = new JSONObject();
                    try {
                        // Entry and exit times are formatted by StatusBarUtil; replay positions
                        // below are passed on as raw longs.
                        ret.put("insertTime", StatusBarUtil.getCurrentTimeFormat(insertTime));
                        ret.put("quitTime", StatusBarUtil.getCurrentTimeFormat(quitTime));
                        playUz.success(ret, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (intent.getAction().equals("my.com.replay")) {
                long insertTime = intent.getLongExtra("insertTime", 0);
                long quitTime = intent.getLongExtra("quitTime", 0);
                long currentPoint = intent.getLongExtra("currentPoint", 0);
                long totalPoint = intent.getLongExtra("totalPoint", 0);
                String startTime = intent.getStringExtra("startTime");
                String endTime = intent.getStringExtra("endTime");
                if (rePlayUz!=null){
                    JSONObject ret = new JSONObject();
                    try {
                        ret.put("insertTime", StatusBarUtil.getCurrentTimeFormat(insertTime));
                        ret.put("quitTime", StatusBarUtil.getCurrentTimeFormat(quitTime));
                        ret.put("currentPoint",currentPoint);
                        ret.put("totalPoint",totalPoint);
                        ret.put("startTime",startTime);
                        ret.put("endTime",endTime);
                        rePlayUz.success(ret, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    protected void onClean() {
        super.onClean();
        // Pairs with the registration in the constructor; the SDK is terminated after the receiver
        // stops listening.
        context().unregisterReceiver(receiver);
        LiveSDKHelper.onTerminate();
    }

    public LiveModule(UZWebView webView) {
        super(webView);
        // The SDK is set up here, before any jsmethod login can run.
        LiveSDKHelper.initSDK(this.getContext().getApplication());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("my.com.play");
        intentFilter.addAction("my.com.replay");
        context().registerReceiver(receiver,intentFilter);
    }

    LoginPopupWindow loginPopupWindow;


    /**
     * 这是一个js调用本地方法的接口
     *
     * @param uzContext
     */
    public void jsmethod_startLive(final UZModuleContext uzContext) {
        playUz = uzContext;
        mRoot = getContext().getWindow().getDecorView().findViewById(android.R.id.content);
        String accoutId = uzContext.optString("accoutId");
        String liveId = uzContext.optString("liveId");
        final String nickname = uzContext.optString("nickname");
        String password = uzContext.optString("password");
        Log.e("直播测试账号", accoutId + " id:" + liveId + " nickName:" + nickname);
        final LoginInfo loginInfo = new LoginInfo();
        loginInfo.setUserId(accoutId);
        loginInfo.setRoomId(liveId);
        loginInfo.setViewerName(nickname);
        loginInfo.setViewerToken(password);
        // Captured before login and handed to LivePlayActivity as its third argument, so the time
        // reflects when the script asked, not when login finished.
        final long currentTime = System.currentTimeMillis();
        // Ignore repeated login requests within two seconds
        if (lastLoginTime == 0 || System.currentTimeMillis() - lastLoginTime > 2000) {
            // Example: a call at 11000 ms after one accepted at 10000 ms gives a difference of
            // 1000, which is not over 2000, so no dialog and no login. A call at 12500 ms
            // (difference 2500) proceeds.
            showLoading("登录中。。");
            // The listener may run off the UI thread, which is why it uses toastOnUiThread and the
            // runOnUiThread-based dismissLoading.
            DWLive.getInstance().startLogin(loginInfo, new DWLiveLoginListener() {
                @Override
                public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                    toastOnUiThread("登录成功");
                    dismissLoading();
                    LivePlayActivity.openActivity(getContext(), false, currentTime);
                }

                @Override
                public void onException(final DWLiveException e) {
                    toastOnUiThread(e.getLocalizedMessage());
                    Log.e("直播测试账号", e.getMessage() + "  loc:" + e.getLocalizedMessage() + "code:" + e.getErrorCode());
                    dismissLoading();
                }
            });
            // Recorded when the request is sent, not when it completes, so the two-second window
            // counts from the call.
            lastLoginTime = System.currentTimeMillis();
        }
    }

    /**
     * Unlike startLive, this path has no two-second guard: each call shows a dialog and starts a
     * replay login.
     */
    public void jsmethod_startBackPlay(final UZModuleContext uzContext) {
        rePlayUz = uzContext;
        String accoutId = uzContext.optString("accoutId");
        String liveId = uzContext.optString("liveId");
        String liveBackId = uzContext.optString("");
        String roomId = uzContext.optString("roomId");
        final String nickname = uzContext.optString("nickname");
        final String password = uzContext.optString("password");
        Log.e("回看测试账号", accoutId + " id:" + liveId + " livebackId:" + liveBackId + " roomId:" + roomId + " nickName:" + nickname);
        final ReplayLoginInfo replayLoginInfo = new ReplayLoginInfo();
        replayLoginInfo.setUserId(accoutId);
        // The script's liveId becomes the room id and its roomId becomes the record id.
        replayLoginInfo.setRoomId(liveId);
        replayLoginInfo.setLiveId(liveBackId);
        replayLoginInfo.setRecordId(roomId);
        replayLoginInfo.setViewerName(nickname);
        replayLoginInfo.setViewerToken(password);
        showLoading("登录中。。");
        final long currentTime = System.currentTimeMillis();
        // The listener and params must be set before the startLogin call below, which reads them.
        DWLiveReplay.getInstance().setLoginParams(new DWLiveReplayLoginListener() {
            @Override
            public void onException(final DWLiveException e) {
                // Shows a fixed message instead of the exception text that the live path shows.
                toastOnUiThread("登录失败");
                dismissLoading();
            }

            @Override
            public void onLogin(TemplateInfo info, Marquee marquee) {
                Bundle bundle = new Bundle();
                // ReplayPlayActivity receives the marquee and the entry time under these keys in
                // its extras.
                bundle.putSerializable("marquee", marquee);
                bundle.putLong("insertTime", currentTime);
                go(ReplayPlayActivity.class, bundle);
                dismissLoading();
            }
        }, replayLoginInfo);
        DWLiveReplay.getInstance().startLogin();
    }


    /**
     * Compares the current thread's Looper with the main one; a thread with no Looper gets null
     * and therefore false.
     */
    protected boolean checkOnMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Posts to the main Looper when called from another thread, because a Toast must be shown from
     * the main thread.
     */
    public void toastOnUiThread(final String msg) {
        if (!checkOnMainThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
        } else {
            showToast(msg);
        }
    }

    private void showToast(final String msg) {
        // TextUtils.isEmpty treats null as empty, so a null or blank message shows nothing.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context(), msg, Toast.LENGTH_SHORT).show();
    }



    /**
     * Does nothing unless the window exists and is showing; the check runs on the UI thread
     * together with the dismiss.
     */
    private void dismissPopupWindow() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loginPopupWindow != null && loginPopupWindow.isShowing()) {
                    loginPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Every entry of the bundle is copied into the intent extras before the module starts the
     * activity.
     */
    public void go(Class activityClass, Bundle bundle) {
        Intent intent = new Intent(context(), activityClass);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

// Stand-in for the hybrid-app engine's module base class: a module lives on the engine's page.
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.uzmap.pkg.uzcore.UZWebView;

public class UZModule {
    private final UZWebView webView;

    public UZModule(UZWebView webView) {
        this.webView = webView;
    }

    public Activity getContext() {
        return (Activity) webView.getContext();
    }

    public Context context() {
        return getContext();
    }

    protected void onClean() {
    }

    public void runOnUiThread(Runnable action) {
        getContext().runOnUiThread(action);
    }

    public void startActivity(Intent intent) {
        getContext().startActivity(intent);
    }
}

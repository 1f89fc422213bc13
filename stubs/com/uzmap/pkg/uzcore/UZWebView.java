// Stand-in for the hybrid-app engine's page, which the engine makes on its activity.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.webkit.WebView;

public class UZWebView extends WebView {
    public UZWebView(Activity activity) {
        super(activity);
    }
}

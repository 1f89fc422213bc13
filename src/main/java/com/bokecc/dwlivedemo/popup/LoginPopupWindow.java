package com.bokecc.dwlivedemo.popup;

import android.widget.PopupWindow;

/**
 * Popup that LiveModule may dismiss; nothing shows it yet.
 */
public class LoginPopupWindow extends PopupWindow {
}

/*
 * Formats epoch milliseconds as fixed-width local date-time text.
 */
package com.bokecc.dwlivedemo.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StatusBarUtil {

    /**
     * Epoch milliseconds as local "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTimeFormat(long time) {
        // Builds a new formatter on each call, so no formatter state is shared between threads.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}

/*
 * Shows a short-duration Toast with the given text in the given context.
 */
package com.brirator.core.widget;

import android.content.Context;
import android.widget.Toast;

public class LyToast {

    public static void showShortTimeToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}

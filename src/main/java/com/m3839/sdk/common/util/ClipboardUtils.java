/*
 * Copies plain text to, and reads text from, the system clipboard. Below Honeycomb it uses the
 * deprecated android.text.ClipboardManager. From Honeycomb on it uses
 * android.content.ClipboardManager with ClipData.
 */
package com.m3839.sdk.common.util;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.text.ClipboardManager;
import android.text.TextUtils;

public class ClipboardUtils {


    @SuppressWarnings("deprecation")
    public static void copyToClipboard(Context context, String text) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(text);
        } else {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip gets a null label and carries only the plain text.
            ClipData clipData = ClipData.newPlainText(null, text);
            cm.setPrimaryClip(clipData);
        }
    }

    @SuppressWarnings("deprecation")
    public static String getClipboardText(Context context) {
        // Starts as "" and stays so when the service is missing, no clip exists, or the first item
        // has no text.
        String text = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null && cm.hasText()) {
                text = cm.getText().toString();
            }
        } else {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null && cm.hasPrimaryClip()) {
                // Only the first item of the primary clip is read.
                ClipData.Item data = cm.getPrimaryClip().getItemAt(0);
                CharSequence cs = data.getText();
                if (!TextUtils.isEmpty(cs)) {
                    text = cs.toString();
                }
            }
        }
        return text;
    }

}

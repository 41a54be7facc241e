package com.velvaro.sys.sdk.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class UtilTools {
    /** Puts text on the clipboard and tells the user which contact was copied. */
    public static void copy(Context context, String text, String label) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
        Toast.makeText(context, label + "已复制", Toast.LENGTH_SHORT).show();
    }
}

package com.velvaro.sys.sdk.utils;

import android.content.Context;

/** Looks resources up by name in the game's package. */
public class ResourceUtils {
    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
}

package com.velvaro.sys.sdk.utils;

import android.content.Context;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;

/** Switches of the game info that init fetched. */
public class SCC_GameCofigUtil {
    public static String getSCJH_JIANKANG(Context context) {
        return ElvoViaVSDK.getInstance().getCHSYSParams().getString("SCJH_JIANKANG");
    }
}

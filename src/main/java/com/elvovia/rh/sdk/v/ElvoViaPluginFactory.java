package com.elvovia.rh.sdk.v;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.u.WxPayUtils;

public class ElvoViaPluginFactory {
    private static ElvoViaPluginFactory instance;

    public static ElvoViaPluginFactory getInstance() {
        if (instance == null) {
            instance = new ElvoViaPluginFactory();
        }
        return instance;
    }

    /** Type 2 is the pay plug-in, WeChat pay for the game info's SCJH_wx_appid; no other type has one. */
    public Object initPlugin(int type) {
        if (type != 2) {
            return null;
        }
        ElvoViaVSDK sdk = ElvoViaVSDK.getInstance();
        WxPayUtils.getInstance().init(sdk.getActivity(), sdk.getCHSYSParams().getString("SCJH_wx_appid"));
        return WxPayUtils.getInstance();
    }
}

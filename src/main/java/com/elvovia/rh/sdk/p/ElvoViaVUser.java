package com.elvovia.rh.sdk.p;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ElvoViaVUser {
    private static ElvoViaVUser instance;

    public static ElvoViaVUser getInstance() {
        if (instance == null) {
            instance = new ElvoViaVUser();
        }
        return instance;
    }

    /** URL-encodes the game's extension so that it passes through as one URL parameter. */
    public ElvoViaPayParamsBean setExtraParamUrl(ElvoViaPayParamsBean params) throws UnsupportedEncodingException {
        params.setExtension(URLEncoder.encode(params.getExtension(), "UTF-8"));
        return params;
    }
}

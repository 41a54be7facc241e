package com.velvaro.sys.sdk.http;

import org.json.JSONException;
import org.json.JSONObject;

/** Receives a server answer on the main thread; each case does nothing unless overridden. */
public class SCCHttpListener {
    public void onSuccess(JSONObject jsonObject, String msg) throws JSONException {
    }

    public void onSuccessButUn18UnEnter(String msg) throws JSONException {
    }

    public void onFailure(String code, String msg) {
    }
}

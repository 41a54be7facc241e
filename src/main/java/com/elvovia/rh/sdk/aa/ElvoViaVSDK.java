/*
 * Holds the pay layer's shared state in a lazily made singleton. That state is the activity from
 * ElvoViaCenterSDK.initialize, the Bundle that ElvoViaCenterSDK.onInitalize refills from the game
 * info, and the game's pay listener from doPay. Pay steps report back through onResult, which maps
 * a result code to one of the listener's three callbacks.
 */
package com.elvovia.rh.sdk.aa;

import android.app.Activity;
import android.os.Bundle;

import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.elvovia.rh.sdk.u.LogUtils;
import com.velvaro.sys.sdk.bean.SCPayFKBean;
import com.velvaro.sys.sdk.listener.SCCPayListener;

/** The pay layer's state: the game's activity, the game info's params and the pay result. */
public class ElvoViaVSDK {
    public static final int PAY_SUCCESS = 10;
    public static final int PAY_FAILURE = 11;
    public static final int PAY_CANCEL_OR_ERROR = 12;
    public static boolean PayExtraParam = false;
    private static ElvoViaVSDK instance;
    /**
     * getCHSYSParams hands out this same object, so onInitalize clears and refills it in place and
     * every holder of it sees the new values.
     */
    private final Bundle params = new Bundle();
    private Activity activity;
    private SCCPayListener payListener;

    public static ElvoViaVSDK getInstance() {
        if (instance == null) {
            instance = new ElvoViaVSDK();
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Bundle getCHSYSParams() {
        return params;
    }

    public boolean isPaySupport(String method) {
        return ElvoViaVPay.getInstance().isSupport(method);
    }

    public void setPayListener(SCCPayListener listener) {
        payListener = listener;
    }

    /** 10 is paid, 11 is a failed pay; any other code is a cancel or an error. */
    public void onResult(int code, String msg) {
        LogUtils.getInstance().d("onResult " + code + " " + msg);
        // With no listener set, the result is only logged.
        if (payListener == null) {
            return;
        }
        if (code == PAY_SUCCESS) {
            // msg becomes the SCPayFKBean the game receives; e.g. onResult(10, "ok") gives a bean
            // whose msg is "ok".
            payListener.onPaysSuccess(new SCPayFKBean(msg));
        } else if (code == PAY_FAILURE) {
            payListener.onPaysFailure();
        } else {
            payListener.onPaysCancelOrError();
        }
    }
}

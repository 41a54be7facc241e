/*
 * Login outcome callbacks; empty defaults let callers override only what they need.
 */
package com.velvaro.sys.sdk.listener;

import com.velvaro.sys.sdk.bean.SCUserBean;

public abstract class SCCLoginListener {
    public void onSuccess(SCUserBean bean) {
    }

    public void onFailure() {
    }

    public void onCancel() {
    }
}

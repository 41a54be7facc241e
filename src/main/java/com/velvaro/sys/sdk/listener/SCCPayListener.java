/*
 * Pay outcomes: success gets an SCPayFKBean; failure and cancel-or-error get nothing.
 */
package com.velvaro.sys.sdk.listener;

import com.velvaro.sys.sdk.bean.SCPayFKBean;

public interface SCCPayListener {
    void onPaysSuccess(SCPayFKBean fkBean);

    void onPaysFailure();

    void onPaysCancelOrError();
}

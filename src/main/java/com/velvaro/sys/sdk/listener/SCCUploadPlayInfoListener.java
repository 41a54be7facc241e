/*
 * Upload result callbacks with empty defaults; each receives a message string.
 */
package com.velvaro.sys.sdk.listener;

public abstract class SCCUploadPlayInfoListener {
    public void onSuccess(String msg) {
    }

    public void onFailure(String msg) {
    }
}

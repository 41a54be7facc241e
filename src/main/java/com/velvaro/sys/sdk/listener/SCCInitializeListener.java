package com.velvaro.sys.sdk.listener;

public interface SCCInitializeListener {
    /** 0 when the SDK is ready, any other value when init failed. */
    void initback(int code);
}

package com.velvaro.sys.sdk.bean;

/** What the game gets back for a paid order: the pay layer's message. */
public class SCPayFKBean {
    public final String msg;

    public SCPayFKBean(String msg) {
        this.msg = msg;
    }
}

/*
 * One-method logout callback, so a lambda can implement it.
 */
package com.velvaro.sys.sdk.listener;

public interface SCCLogoutListener {
    void onLogout();
}

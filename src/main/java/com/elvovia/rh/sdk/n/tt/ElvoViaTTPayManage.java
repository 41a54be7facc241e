package com.elvovia.rh.sdk.n.tt;

public class ElvoViaTTPayManage {
    /** True while an order is being made; another pay must wait. */
    public static boolean isCheckPayOrdering = false;
    private static ElvoViaTTPayManage instance;

    public static ElvoViaTTPayManage getInstance() {
        if (instance == null) {
            instance = new ElvoViaTTPayManage();
        }
        return instance;
    }
}

package com.elvovia.rh.sdk.u;

/** Records numbered SDK events in the pay layer's log. */
public class WriterLogUp {
    private static WriterLogUp install;

    public static WriterLogUp getInstall() {
        if (install == null) {
            install = new WriterLogUp();
        }
        return install;
    }

    public void recordData(int event) {
        recordData(event, "");
    }

    public void recordData(int event, String data) {
        LogUtils.getInstance().d("event " + event + " " + data);
    }
}

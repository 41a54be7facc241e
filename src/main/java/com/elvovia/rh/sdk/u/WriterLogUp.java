/*
 * Records an event number and optional text as one debug line through LogUtils; e.g. recordData(5)
 * logs "event 5 " with an empty data part.
 */
package com.elvovia.rh.sdk.u;

/** Records numbered SDK events in the pay layer's log. */
public class WriterLogUp {
    private static WriterLogUp instance;

    public static WriterLogUp getInstance() {
        if (instance == null) {
            instance = new WriterLogUp();
        }
        return instance;
    }

    public void recordData(int event) {
        recordData(event, "");
    }

    public void recordData(int event, String data) {
        LogUtils.getInstance().d("event " + event + " " + data);
    }
}

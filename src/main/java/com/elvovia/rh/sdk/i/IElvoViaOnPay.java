package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

/** Told when the server has made the order for a pay. */
public interface IElvoViaOnPay {
    void onPay(ElvoViaPayParamsBean params);
}

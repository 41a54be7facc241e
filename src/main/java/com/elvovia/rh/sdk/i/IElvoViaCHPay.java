/*
 * A pay channel: answers for a method name and pays a bean.
 */
package com.elvovia.rh.sdk.i;

import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;

/** A pay plug-in. */
public interface IElvoViaCHPay {
    boolean isSupportMethod(String method);

    void pay(ElvoViaPayParamsBean params);
}

/*
 * Exposes the ID-card binding endpoint from ElvoViaUrlConstants under another name.
 */
package com.velvaro.sys.sdk.http;

import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;

public class SCCApi {
    public static final String BIND_NAMEIDCARD = ElvoViaUrlConstants.IDCARD_BIND;
}

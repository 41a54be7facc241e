/*
 * Checks what init leaves behind and how server answers are routed: contacts and switches from the
 * app data, failure for an unknown app, init again on activity result 1, and SCCHttpUtils.dispatch
 * mapping a JSON code to one of the three listener methods.
 */
package com.test.dome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;

import org.json.JSONObject;
import org.junit.Test;

public class InitTest extends GameTestBase {

    @Test
    public void initFillsContactsAndParams() {
        assertEquals("800176001", SConsts.qq);
        assertEquals("kefu@dome.example", SConsts.email);
        Bundle params = ElvoViaVSDK.getInstance().getCHSYSParams();
        assertEquals("1", params.getString("SCJH_JIANKANG"));
        assertEquals("0", params.getString("SCJH_open_ys_pay"));
        assertTrue(params.getString("notices").contains("欢迎"));
        assertFalse(ElvoViaVSDK.getInstance().isPaySupport("pay"));
    }

    @Test
    public void unknownAppFails() {
        // -99 marks that no callback has come yet, since init answers asynchronously; 0 would mean
        // ready, so the test expects any other final value.
        int[] code = {-99};
        ElvoViaCenterSDK.initialize(game, 1, "key", false, c -> code[0] = c);
        waitFor(() -> code[0] != -99);
        assertNotEquals(0, code[0]);
    }

    @Test
    public void activityResultOneInitializesAgain() {
        SConsts.qq = "";
        // qq is emptied first so the wait can only pass once the repeated init fills it again.
        shadowOf(game).callOnActivityResult(1, Activity.RESULT_OK, null);
        waitFor(() -> SConsts.qq.equals("800176001"));
    }

    @Test
    public void answersGoByCode() {
        String[] seen = new String[1];
        SCCHttpListener listener = new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                seen[0] = "ok " + msg;
            }

            @Override
            public void onSuccessButUn18UnEnter(String msg) {
                seen[0] = "un18 " + msg;
            }

            @Override
            public void onFailure(String code, String msg) {
                seen[0] = "fail " + code;
            }
        };
        SCCHttpUtils.dispatch("{\"code\":0,\"msg\":\"m\"}", listener);
        assertEquals("ok m", seen[0]);
        // Code "2" as a string, the server's value for minors, reaches onSuccessButUn18UnEnter;
        // with 0 sent as a number above, codes are expected to match in either form.
        SCCHttpUtils.dispatch("{\"code\":\"2\",\"msg\":\"m\"}", listener);
        assertEquals("un18 m", seen[0]);
        SCCHttpUtils.dispatch("{\"code\":\"7\"}", listener);
        assertEquals("fail 7", seen[0]);
        // A null body and text that is not JSON both fall back to failure code -1.
        SCCHttpUtils.dispatch(null, listener);
        assertEquals("fail -1", seen[0]);
        SCCHttpUtils.dispatch("<html>", listener);
        assertEquals("fail -1", seen[0]);
    }
}

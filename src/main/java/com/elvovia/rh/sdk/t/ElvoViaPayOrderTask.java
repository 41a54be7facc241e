/*
 * Runs the order request as an AsyncTask. onPreExecute raises
 * ElvoViaTTPayManage.isCheckPayOrdering on the main thread, and doInBackground posts the order
 * form synchronously. onPostExecute lowers the flag and dispatches the answer. On success,
 * data.orderID is stored in the same bean, which is then passed to the IElvoViaOnPay set
 * beforehand.
 */
package com.elvovia.rh.sdk.t;

import android.os.AsyncTask;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.i.IElvoViaOnPay;
import com.elvovia.rh.sdk.n.tt.ElvoViaTTPayManage;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Asks the server for an order ID, then hands the pay on; a refused order is a cancel or error. */
public class ElvoViaPayOrderTask extends AsyncTask<ElvoViaPayParamsBean, Void, String> {
    /**
     * Must be set before execute, since onSuccess calls it directly.
     */
    private IElvoViaOnPay onPays;
    /**
     * Saved in the background step so the main-thread callback can write the order ID into the
     * same bean.
     */
    private ElvoViaPayParamsBean params;

    public void setOnPays(IElvoViaOnPay onPays) {
        this.onPays = onPays;
    }

    @Override
    protected void onPreExecute() {
        ElvoViaTTPayManage.isCheckPayOrdering = true;
    }

    @Override
    protected String doInBackground(ElvoViaPayParamsBean... beans) {
        // Only the first bean is used; execute must be given at least one.
        params = beans[0];
        Map<String, String> map = new HashMap<>();
        map.put("appid", params.getAppId());
        map.put("uid", params.getUid());
        map.put("token", params.getToken());
        map.put("cpOrderID", params.getCpOrderID());
        map.put("price", params.getPrice());
        map.put("productName", params.getProductName());
        map.put("serverId", params.getServerId());
        map.put("roleId", params.getRoleId());
        map.put("extension", params.getExtension());
        // SCCHttpUtils.request blocks, which is why it runs here; a network error returns null,
        // which dispatch turns into onFailure.
        return SCCHttpUtils.request(ElvoViaUrlConstants.URL_CONNECTION + ElvoViaUrlConstants.PAY_ORDERS, map);
    }

    @Override
    protected void onPostExecute(String body) {
        // Lowered before dispatch, so the flag is clear whichever callback runs.
        ElvoViaTTPayManage.isCheckPayOrdering = false;
        SCCHttpUtils.dispatch(body, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) throws JSONException {
                // A missing data.orderID throws JSONException, which dispatch catches and sends to
                // onFailure, ending the pay as cancel or error.
                params.setOrderID(jsonObject.getJSONObject("data").getString("orderID"));
                onPays.onPay(params);
            }

            @Override
            public void onFailure(String code, String msg) {
                ElvoViaVSDK.getInstance().onResult(ElvoViaVSDK.PAY_CANCEL_OR_ERROR, msg);
            }
        });
    }
}

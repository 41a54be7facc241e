/*
 * Pays an order through the WeChat open SDK. init registers the app ID. pay posts the order ID to
 * the server, builds a PayReq from the returned fields and sends it to WeChat. A server failure
 * and a request WeChat refuses both end the pay as cancel or error through ElvoViaVSDK.onResult.
 */
package com.elvovia.rh.sdk.u;

import android.content.Context;
import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.i.IElvoViaCHPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The WeChat pay plug-in: gets the prepay fields for an order and hands them to WeChat. */
public class WxPayUtils implements IElvoViaCHPay {
    private static WxPayUtils instance;
    /**
     * Null until init runs, so isSupportMethod reports no support before then.
     */
    public String APP_ID;
    private IWXAPI api;

    public static WxPayUtils getInstance() {
        if (instance == null) {
            instance = new WxPayUtils();
        }
        return instance;
    }

    /**
     * ElvoViaPluginFactory calls this with the game info's SCJH_wx_appid; pay needs it to have
     * run, because api is only created here.
     */
    public void init(Context context, String appId) {
        APP_ID = appId;
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
    }

    @Override
    public boolean isSupportMethod(String method) {
        // Only the method name "pay" counts, and only once an app ID is set; e.g.
        // isSupportMethod("pay") is false while APP_ID is "" or null.
        return "pay".equals(method) && !TextUtils.isEmpty(APP_ID);
    }

    @Override
    public void pay(ElvoViaPayParamsBean params) {
        Map<String, String> map = new HashMap<>();
        // Only the server order ID is sent; the server answers with the fields WeChat needs.
        map.put("orderID", params.getOrderID());
        SCCHttpUtils.post(ElvoViaUrlConstants.URL_CONNECTION + ElvoViaUrlConstants.YSWXZFBPay, map, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) throws JSONException {
                // Any missing field throws JSONException, which SCCHttpUtils.dispatch turns into
                // onFailure, the same as a server refusal.
                JSONObject data = jsonObject.getJSONObject("data");
                PayReq req = new PayReq();
                req.appId = data.getString("appid");
                req.partnerId = data.getString("partnerid");
                req.prepayId = data.getString("prepayid");
                req.packageValue = data.getString("package");
                req.nonceStr = data.getString("noncestr");
                req.timeStamp = data.getString("timestamp");
                req.sign = data.getString("sign");
                // sendReq returning false means the request could not be handed to WeChat; calling
                // onFailure gives the game the same cancel-or-error callback.
                if (!api.sendReq(req)) {
                    onFailure("-1", "无法打开微信支付");
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ElvoViaVSDK.getInstance().onResult(ElvoViaVSDK.PAY_CANCEL_OR_ERROR, msg);
            }
        });
    }
}

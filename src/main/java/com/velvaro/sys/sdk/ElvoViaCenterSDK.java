/*
 * Exposes the static calls a game makes and keeps the activity, app ID, key and signed-in user in
 * static fields. initialize must come first: it stores the activity here and in ElvoViaVSDK, then
 * fetches the game info. Once that succeeds, ElvoViaVPay is initialized and the game is told 0. A
 * successful login fills scUserBean and the SConsts session, which doPay and uploadPlayInfo read.
 * doLogout and destroy clear that state and the floating view through ElvoViaManage.
 */
package com.velvaro.sys.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.velvaro.sys.sdk.bean.SCPayInfoBean;
import com.velvaro.sys.sdk.bean.SCRoleInfo;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;
import com.velvaro.sys.sdk.listener.SCCInitializeListener;
import com.velvaro.sys.sdk.listener.SCCLoginListener;
import com.velvaro.sys.sdk.listener.SCCLogoutListener;
import com.velvaro.sys.sdk.listener.SCCPayListener;
import com.velvaro.sys.sdk.listener.SCCUploadPlayInfoListener;
import com.velvaro.sys.sdk.utils.SCCLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The static API the game calls. */
public class ElvoViaCenterSDK {
    /**
     * Read by ElvoViaManage for login screens and dialogs; null after destroy.
     */
    private static Activity mActivity;
    /**
     * Sent as decimal text; e.g. 1001 posts appid=1001, and doPay copies the same text into the
     * pay bean.
     */
    private static int mAppId;
    private static String mAppKey;
    private static SCCInitializeListener mInitializeListener;
    private static SCCLogoutListener mLogoutListener;
    /**
     * Set as soon as quick login answers, even when LoginBefore then sends the account to
     * verification instead of finishing the login.
     */
    private static SCUserBean scUserBean;

    public static void initialize(Activity activity, int appId, String appKey, boolean isDebug, SCCInitializeListener listener) {
        mActivity = activity;
        mAppId = appId;
        mAppKey = appKey;
        mInitializeListener = listener;
        // Set before the game info request, since ElvoViaPluginFactory reads the activity from
        // ElvoViaVSDK when it builds the WeChat plug-in.
        ElvoViaVSDK.getInstance().setActivity(activity);
        onInitalize(isDebug);
    }

    /** Fetches the game info: contacts into SConsts, switches and notices into the pay layer's params. */
    public static void onInitalize(boolean isDebug) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", mAppId + "");
        map.put("appkey", mAppKey);
        // The app ID is appended to GET_A_IF and also sent in the form.
        SCCHttpUtils.post(ElvoViaUrlConstants.GET_A_IF + mAppId, map, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) throws JSONException {
                JSONObject data = jsonObject.getJSONObject("data");
                // optString leaves a contact as "" when the game info lacks it.
                SConsts.qq = data.optString("qq");
                SConsts.phone = data.optString("phone");
                SConsts.email = data.optString("email");
                SConsts.weixin = data.optString("weixin");
                Bundle params = ElvoViaVSDK.getInstance().getCHSYSParams();
                // Cleared first so keys from an earlier game info do not survive a re-init. Every
                // value is stored as text, including arrays such as notices, which ShowNotice
                // parses back.
                params.clear();
                for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.putString(key, data.optString(key));
                }
                // Called only after the params are refilled, so anything ElvoViaVPay.init reads
                // from them is current; the game then gets 0.
                ElvoViaVPay.getInstance().init();
                mInitializeListener.initback(0);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A network error, an unparsable answer, a refusal or a JSONException thrown in
                // onSuccess all arrive here, and the game gets 1.
                SCCLogger.e("init: " + code + " " + msg);
                mInitializeListener.initback(1);
            }
        });
    }

    public static void setLogoutListener(SCCLogoutListener listener) {
        mLogoutListener = listener;
    }

    /** Quick login: the server makes an account, then ElvoViaManage.LoginBefore finishes it. */
    public static void doLogin(final SCCLoginListener listener, final boolean showFloat) {
        // Stored before the request so that LoginBefore and the screens after it can reach the
        // listener through ElvoViaManage later.
        ElvoViaManage.getInstance().setLoginListener(listener);
        Map<String, String> map = new HashMap<>();
        map.put("appid", mAppId + "");
        SCCHttpUtils.post(ElvoViaUrlConstants.QUICK_LOGIN, map, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) throws JSONException {
                JSONObject data = jsonObject.getJSONObject("data");
                // uid, username and token are required, and a missing one makes dispatch report
                // failure. age and isBindCard default to 0 when absent, so an answer without
                // isBindCard sends the user to verification.
                scUserBean = new SCUserBean(data.getString("uid"), data.getString("username"),
                        data.getString("token"), data.optInt("age"), data.optInt("isBindCard"));
                // Copied into SConsts because doPay and uploadPlayInfo read the session from
                // there.
                SConsts.CUR_UID = scUserBean.uid;
                SConsts.CUR_TOKEN = scUserBean.getToken();
                ElvoViaManage.getInstance().LoginBefore(showFloat, scUserBean);
            }

            @Override
            public void onFailure(String code, String msg) {
                // Network errors, bad JSON and refused logins reach this; a code "2" answer goes
                // to onSuccessButUn18UnEnter instead, which this listener leaves empty.
                listener.onFailure();
            }
        });
    }

    /**
     * The listener is stored before the pay starts, so any onResult from this pay reaches it; a
     * later doPay replaces it.
     */
    public static void doPay(SCPayInfoBean bean, SCCPayListener listener) {
        ElvoViaVSDK.getInstance().setPayListener(listener);
        ElvoViaPayParamsBean params = new ElvoViaPayParamsBean();
        params.setCpOrderID(bean.getCpOrderID());
        params.setPrice(bean.getMoney());
        params.setProductName(bean.getProductName());
        params.setProductDesc(bean.getProductDesc());
        params.setServerId(bean.getServerID());
        params.setServerName(bean.getServerName());
        params.setRoleId(bean.getRoleID());
        params.setRoleName(bean.getRoleName());
        params.setExtension(bean.getExtension());
        params.setAppId(mAppId + "");
        // Before login these are "", and the order request sends them as empty fields.
        params.setUid(SConsts.CUR_UID);
        params.setToken(SConsts.CUR_TOKEN);
        ElvoViaVPay.getInstance().pay(params);
    }

    public static void uploadPlayInfo(SCRoleInfo info, final SCCUploadPlayInfoListener listener) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", mAppId + "");
        map.put("uid", SConsts.CUR_UID);
        map.put("token", SConsts.CUR_TOKEN);
        map.put("roleName", info.roleName);
        // Numbers are sent as decimal text; e.g. level 35 on server 7 posts roleLevel=35 and
        // serverId=7.
        map.put("roleLevel", info.roleLevel + "");
        map.put("serverName", info.serverName);
        map.put("serverId", info.serverId + "");
        // The listener gets the server's msg either way; on a network error it is dispatch's own
        // message.
        SCCHttpUtils.post(ElvoViaUrlConstants.URL_CONNECTION + ElvoViaUrlConstants.REPORT_UP_LEVEL, map, new SCCHttpListener() {
            @Override
            public void onSuccess(JSONObject jsonObject, String msg) {
                listener.onSuccess(msg);
            }

            @Override
            public void onFailure(String code, String msg) {
                listener.onFailure(msg);
            }
        });
    }

    /** The account dialog; its button logs out. Nothing shows before login. */
    public static void doUCenter() {
        if (scUserBean == null) {
            return;
        }
        // isBindCard 1 shows the verified label; any other value shows the unverified one.
        new AlertDialog.Builder(mActivity)
                .setTitle("用户中心")
                .setMessage("账号：" + scUserBean.username + "\nUID：" + scUserBean.uid
                        + "\n实名认证：" + (scUserBean.isBindCard == 1 ? "已认证" : "未认证"))
                .setPositiveButton("退出登录", (dialog, which) -> doLogout())
                .show();
    }

    public static void doLogout() {
        // The session is cleared first, so a pay or upload after logout carries an empty uid and
        // token.
        scUserBean = null;
        SConsts.CUR_UID = "";
        SConsts.CUR_TOKEN = "";
        ElvoViaManage.getInstance().removeFloatingView();
        // The game may not have set a logout listener.
        if (mLogoutListener != null) {
            mLogoutListener.onLogout();
        }
    }

    /** Drops the floating view and the activity; safe to call again. */
    public static void destroy() {
        // Leaves the app ID, key, user and listeners in place; only the view and the activity
        // references are dropped.
        ElvoViaManage.getInstance().removeFloatingView();
        ElvoViaVSDK.getInstance().setActivity(null);
        mActivity = null;
    }

    /**
     * Only hides the view; it stays attached, and nothing happens when none exists.
     */
    public static void hideFloatingView() {
        ElvoViaManage.getInstance().setFloatingViewVisible(false);
    }

    /**
     * Shows the floating view again on resume, even if the game hid it; this has no effect before
     * a login has made one.
     */
    public static void onResume() {
        ElvoViaManage.getInstance().setFloatingViewVisible(true);
    }

    public static int getmAppId() {
        return mAppId;
    }

    /**
     * Null before initialize and after destroy.
     */
    public static Activity getContext() {
        return mActivity;
    }

    public static SCUserBean getScUserBean() {
        return scUserBean;
    }
}

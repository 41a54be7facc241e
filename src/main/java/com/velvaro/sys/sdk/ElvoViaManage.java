/*
 * Holds the login listener and the floating account button in a singleton. LoginBefore either
 * starts the verification activity, or reports success and adds the button to the activity's
 * content view. The button opens ElvoViaCenterSDK.doUCenter. ShowNotice reads the notices JSON
 * that onInitalize stored as text in ElvoViaVSDK's params.
 */
package com.velvaro.sys.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.velvaro.sys.sdk.activity.SCCCertificationActivity;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.listener.SCCLoginListener;
import com.velvaro.sys.sdk.utils.SCCLogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Finishes logins, shows the game info's notices and keeps the floating view. */
public class ElvoViaManage {
    private static ElvoViaManage instance;
    /**
     * Kept across activities so the screens after LoginBefore can end the login that doLogin
     * began.
     */
    private SCCLoginListener loginListener;
    /**
     * At most one exists at a time: LoginBefore adds one only while this is null, and
     * removeFloatingView clears it.
     */
    private Button floatingView;

    public static ElvoViaManage getInstance() {
        if (instance == null) {
            instance = new ElvoViaManage();
        }
        return instance;
    }

    public void setLoginListener(SCCLoginListener listener) {
        loginListener = listener;
    }

    public SCCLoginListener getLoginListener() {
        return loginListener;
    }

    /** An account without real-name verification goes to it first; a verified one is signed in. */
    public void LoginBefore(boolean showFloat, SCUserBean bean) {
        Activity activity = ElvoViaCenterSDK.getContext();
        if (bean.isBindCard != 1) {
            // Returns without calling the listener, so ending the login falls to the screens that
            // follow, which reach it through getLoginListener.
            activity.startActivity(new Intent(activity, SCCCertificationActivity.class));
            return;
        }
        loginListener.onSuccess(bean);
        // A second login with showFloat keeps the existing button instead of adding another.
        if (showFloat && floatingView == null) {
            floatingView = new Button(activity);
            floatingView.setText("账号");
            floatingView.setOnClickListener(v -> ElvoViaCenterSDK.doUCenter());
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The content view is a FrameLayout, so these gravity params place the button at the
            // middle of the start edge.
            content.addView(floatingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        }
    }

    /** Shows the game info's notice of this type in a dialog, if it has one. */
    public void ShowNotice(String type) {
        try {
            // Missing notices fall back to "[]", which shows nothing; a value that is not a JSON
            // array throws and is only logged.
            JSONArray notices = new JSONArray(ElvoViaVSDK.getInstance().getCHSYSParams().getString("notices", "[]"));
            for (int i = 0; i < notices.length(); i++) {
                JSONObject notice = notices.getJSONObject(i);
                // The first notice with a matching type is shown; later ones with the same type
                // never are.
                if (type.equals(notice.optString("type"))) {
                    new AlertDialog.Builder(ElvoViaCenterSDK.getContext())
                            .setTitle(notice.optString("title"))
                            .setMessage(notice.optString("content"))
                            .setPositiveButton("确定", null)
                            .show();
                    return;
                }
            }
        } catch (JSONException e) {
            SCCLogger.e("notices: " + e.getMessage());
        }
    }

    public void setFloatingViewVisible(boolean visible) {
        if (floatingView != null) {
            floatingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void removeFloatingView() {
        // Detached from its parent before the reference is dropped, so a later login can add a
        // fresh button.
        if (floatingView != null) {
            ((ViewGroup) floatingView.getParent()).removeView(floatingView);
            floatingView = null;
        }
    }
}

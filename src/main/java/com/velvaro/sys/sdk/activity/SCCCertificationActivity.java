/*
 * Collects a user's real name and ID card number in a centred dialog-style window, posts them to
 * the bind endpoint, and records the result on the SDK's shared user bean. onCreate sizes the
 * window, binds the form panel and the customer-service panel, and onClick swaps which of those
 * two panels is visible. A successful bind updates the user bean and hands it to ElvoViaManage
 * before closing. An under-18 refusal opens SCCUn18AgeShowAlterActivity and closes. The form
 * notice also carries a link that opens that same alert with rules text chosen by the
 * SCJH_JIANKANG config value.
 */
package com.velvaro.sys.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.ElvoViaManage;
import com.velvaro.sys.sdk.http.SCCApi;
import com.velvaro.sys.sdk.http.SCCHttpListener;
import com.velvaro.sys.sdk.http.SCCHttpUtils;
import com.velvaro.sys.sdk.utils.ResourceUtils;
import com.velvaro.sys.sdk.utils.SCC_GameCofigUtil;
import com.velvaro.sys.sdk.utils.UtilTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SCCCertificationActivity extends Activity implements View.OnClickListener{
    /* 平台客服 */
    private LinearLayout scc_activity_idcard_kefu;
    /**
     * Each contact row is a container hidden as a whole when its SConsts value is empty, so its
     * label and copy button disappear together.
     */
    private LinearLayout scc_activity_idcard_qq_L;
    private LinearLayout scc_activity_idcard_kefu_qq_copy,scc_activity_idcard_kefu_phone_copy,scc_activity_idcard_kefu_email_copy,scc_activity_idcard_kefu_weixin_copy;
    private LinearLayout scc_activity_idcard_kefu_phone_L;
    private LinearLayout scc_activity_idcard_kefu_email_L,scc_activity_idcard_kefu_weixin_L;
    private ImageView scc_activity_idcard_kefu_back;
    /**
     * These hold the QQ, phone and email values shown to the user; the copy handlers read the text
     * back from them rather than from SConsts. WeChat has no such view because its value is opened
     * as a URI instead.
     */
    private TextView scc_activity_idcard_kefu_qq,scc_activity_idcard_kefu_phone,scc_activity_idcard_kefu_email;
    private LinearLayout scc_activity_idcard_kefu_btn;

    /* 中心 */
    private LinearLayout scc_activity_certification,scc_activity_certification_btn,scc_activity_certification_kefu;
    private EditText scc_activity_certification_name;// 实名
    private EditText scc_activity_certification_id;// 身份证
    /**
     * Receives the clickable anti-addiction notice from initText, but only when the SCJH_JIANKANG
     * config is not "0"; otherwise it keeps its layout text.
     */
    private TextView scc_activity_certification_tv;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layouts and view ids are resolved by resource name at runtime through ResourceUtils
        // instead of generated R constants, so a renamed resource fails only when it is looked up.
        setContentView(ResourceUtils.getLayoutId(this, "scc_activity_certification"));
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            // The integer division runs before the double multiply, so the screen size is
            // truncated first. For example, a landscape 1920x1080 screen gives 1920/6=320, times
            // 2.5 = 800 wide, and 1080/3=360, times 2.6 = 936 high.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 6 * 2.5);
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels / 3 * 2.6);
        } else {// 竖屏
            // In portrait, a 1080x2340 screen gives 1080/3=360, times 2.23 = 802.8, cut to 802
            // wide. The height is 2340/3=780, times 1.48 = 1154.4, cut to 1154.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels / 3 * 2.23);
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels / 3 * 1.48);
        }
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        // Both panels must be bound here, before any click arrives, because onClick toggles views
        // from both of them.
        sccActivityCertification();
        sccActivityIdcardKefu();
        postKefu();
    }

    // 判断汉字
    public static boolean isChinese(String c) {
        // Returns false at the first char outside the range that is at least 0x4E00 and below
        // 0x9FA5. An empty string never enters the loop and returns true. Chars are UTF-16 units,
        // so a surrogate pair is tested as two separate halves.
        for (int i = 0; i < c.length(); i++) {
            char a = c.charAt(i);
            if (!(a >= 0x4E00 && a < 0x9FA5)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The view passed in is the submit button. It is disabled while the request is in flight so a
     * second tap cannot send a duplicate bind.
     */
    private void onBindname(final View view) {
        String name = scc_activity_certification_name.getText().toString().trim();
        String cardNo = scc_activity_certification_id.getText().toString().trim();
        if(TextUtils.isEmpty(name)){
            Toast.makeText(SCCCertificationActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the trimmed length is checked, from 15 to 18 characters inclusive; the content is
        // not checked. A 14-character entry is rejected here, and so is a 19-character one.
        if(TextUtils.isEmpty(cardNo) || cardNo.trim().length() < 15 || cardNo.trim().length() > 18){//身份证号长度
            Toast.makeText(SCCCertificationActivity.this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            return;
        }
        view.setEnabled(false);
        Map<String,String> map = new HashMap<>();
        map.put("cardNo",cardNo);
        map.put("name",name);
        // The uid and token come from the shared SConsts session values, so the user must already
        // be logged in before this screen is shown.
        map.put("uid",SConsts.CUR_UID);
        map.put("appid",ElvoViaCenterSDK.getmAppId()+"");
        map.put("token", SConsts.CUR_TOKEN);
        SCCHttpUtils.post(SCCApi.BIND_NAMEIDCARD, map, new SCCHttpListener() {
            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Re-enabling the button lets the user correct the input and submit again, and the
                // server message is shown as given.
                view.setEnabled(true);
                Log.i("test","--"+msg);
                Toast.makeText(SCCCertificationActivity.this,""+msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject jsonObject, String msg) throws JSONException {
                super.onSuccess(jsonObject, msg);
                JSONObject dataObject = jsonObject.optJSONObject("data");
                // A missing "age" field falls back to 0. The bean is updated before LoginBefore so
                // that the login step receives the new age and the bound flag of 1.
                int age = dataObject.optInt("age", 0);
                ElvoViaCenterSDK.getScUserBean().setAge(age);
                ElvoViaCenterSDK.getScUserBean().setIsBindCard(1);
                ElvoViaManage.getInstance().LoginBefore(true, ElvoViaCenterSDK.getScUserBean());
                ElvoViaManage.getInstance().ShowNotice("2");
                Log.e("scc", "SCCCertificationActivity ");
                view.setEnabled(true);
                tofinish();
            }

            @Override
            public void onSuccessButUn18UnEnter(String msg) throws JSONException {
                // The submit button is not re-enabled on this path, because the activity closes
                // right after it launches the alert screen.
                super.onSuccessButUn18UnEnter(msg);
                Intent intent = new Intent(SCCCertificationActivity.this, SCCUn18AgeShowAlterActivity .class);
                intent.putExtra("msg", msg);
                intent.putExtra("value", 0);
                intent.putExtra("title", "");
                // The alert is started from the SDK's stored context rather than from this
                // activity. It gets value 0 and an empty title, while the rules link uses value 2.
                ElvoViaCenterSDK.getContext().startActivity(intent);
                // finish is posted to the UI thread because this callback may arrive off it.
                SCCCertificationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tofinish();
                    }
                });
            }
        });

    }

    private void postKefu() {

    }

    private void sccActivityCertification() {
        scc_activity_certification = findViewById(ResourceUtils.getId(this, "scc_activity_certification"));//中心
        scc_activity_certification_kefu = findViewById(ResourceUtils.getId(this, "scc_activity_certification_kefu"));
        scc_activity_certification_kefu.setOnClickListener(this);

        // 填写身份证
        scc_activity_certification_name = findViewById(ResourceUtils.getId(this, "scc_activity_certification_name"));
        scc_activity_certification_id = findViewById(ResourceUtils.getId(this, "scc_activity_certification_id"));
        scc_activity_certification_tv = findViewById(ResourceUtils.getId(this, "scc_activity_certification_tv"));
        scc_activity_certification_btn = findViewById(ResourceUtils.getId(this, "scc_activity_certification_btn"));
        scc_activity_certification_btn.setOnClickListener(this);
        // "0".equals(...) is false for a null config value, so a missing setting still shows the
        // clickable notice.
        if(!"0".equals(SCC_GameCofigUtil.getSCJH_JIANKANG(this))) {
            initText(this,scc_activity_certification_tv);
        }
    }

    private void sccActivityIdcardKefu() {
        // 客服
        scc_activity_idcard_kefu = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu"));
        // The customer-service panel starts hidden and is only revealed by the kefu button in
        // onClick.
        scc_activity_idcard_kefu.setVisibility(View.GONE);
        scc_activity_idcard_kefu_back = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_back"));
        scc_activity_idcard_kefu_back.setOnClickListener(this);
        scc_activity_idcard_qq_L = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_qq_L"));
        scc_activity_idcard_kefu_qq = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_qq"));
        scc_activity_idcard_kefu_qq_copy = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_qq_copy"));
        scc_activity_idcard_kefu_qq_copy.setOnClickListener(this);

        scc_activity_idcard_kefu_phone_L = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_phone_L"));
        scc_activity_idcard_kefu_phone = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_phone"));
        scc_activity_idcard_kefu_phone_copy = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_phone_copy"));
        scc_activity_idcard_kefu_phone_copy.setOnClickListener(this);

        scc_activity_idcard_kefu_email_L = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_email_L"));
        scc_activity_idcard_kefu_email = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_email"));
        scc_activity_idcard_kefu_email_copy = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_email_copy"));
        scc_activity_idcard_kefu_email_copy.setOnClickListener(this);

        scc_activity_idcard_kefu_btn = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_btn"));
        scc_activity_idcard_kefu_btn.setOnClickListener(this);

        scc_activity_idcard_kefu_weixin_L = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_weixin_L"));
        scc_activity_idcard_kefu_weixin_copy = findViewById(ResourceUtils.getId(this, "scc_activity_idcard_kefu_weixin_copy"));
        scc_activity_idcard_kefu_weixin_copy.setOnClickListener(this);

        if (SConsts.weixin.isEmpty()) {
            scc_activity_idcard_kefu_weixin_L.setVisibility(View.GONE);
        }
        if (SConsts.phone.isEmpty()) {
            scc_activity_idcard_kefu_phone_L.setVisibility(View.GONE);
        }
        if (SConsts.email.isEmpty()) {
            scc_activity_idcard_kefu_email_L.setVisibility(View.GONE);
        }
        if (SConsts.qq.isEmpty()) {
            scc_activity_idcard_qq_L.setVisibility(View.GONE);
        }
        // Any SCJH_JIANKANG value other than "0" hides the QQ row, even when a QQ number is
        // configured.
        if(!"0".equals(SCC_GameCofigUtil.getSCJH_JIANKANG(this))){
            scc_activity_idcard_qq_L.setVisibility(View.GONE);
        }
        // The texts are set even for rows that were hidden above; an empty value simply fills a
        // view that is not shown.
        scc_activity_idcard_kefu_qq.setText(SConsts.qq);
        scc_activity_idcard_kefu_phone.setText(SConsts.phone);
        scc_activity_idcard_kefu_email.setText(SConsts.email);
    }

    /**
     * The empty override makes the back key do nothing. The shown code closes this screen through
     * tofinish, which runs after a successful bind, an under-18 refusal or a tap on the rules
     * link.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        // Each branch compares against an id looked up by name on every click. The kefu_btn and
        // kefu_back branches do the same thing, restoring the form panel and hiding the
        // customer-service panel.
        if (v.getId() == ResourceUtils.getId(this, "scc_activity_certification_kefu")){
            scc_activity_certification.setVisibility(View.GONE);
            scc_activity_idcard_kefu.setVisibility(View.VISIBLE);
        }else if (v.getId() == ResourceUtils.getId(this, "scc_activity_certification_btn")){
            onBindname(scc_activity_certification_btn);
        }else if (v.getId() == ResourceUtils.getId(this, "scc_activity_idcard_kefu_back")){
            scc_activity_certification.setVisibility(View.VISIBLE);
            scc_activity_idcard_kefu.setVisibility(View.GONE);
        }else if (v.getId() == ResourceUtils.getId(this, "scc_activity_idcard_kefu_qq_copy")){
            // The copy handlers pass the currently displayed text and a label to UtilTools.copy.
            UtilTools.copy(this, scc_activity_idcard_kefu_qq.getText().toString(), "QQ");
        }else if (v.getId() == ResourceUtils.getId(this, "scc_activity_idcard_kefu_phone_copy")){
            UtilTools.copy(this, scc_activity_idcard_kefu_phone.getText().toString(), "电话");
        }else if (v.getId() == ResourceUtils.getId(this, "scc_activity_idcard_kefu_email_copy")){
            UtilTools.copy(this, scc_activity_idcard_kefu_email.getText().toString(), "邮箱");
        }else if (v.getId() == ResourceUtils.getId(this, "scc_activity_idcard_kefu_weixin_copy")){
            // The WeChat value is treated as a URI and opened with ACTION_VIEW, so it has to parse
            // to something an installed app can handle.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SConsts.weixin));
            startActivity(intent);
        } else if (v.getId() == ResourceUtils.getId(this, "scc_activity_idcard_kefu_btn")){
            scc_activity_certification.setVisibility(View.VISIBLE);
            scc_activity_idcard_kefu.setVisibility(View.GONE);
        }
    }
    private void tofinish(){
        finish();
    }

    public void initText(Context context, TextView tv) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String title = "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》和《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》，游戏不支持游客访问，您需要进行实名制方可继续进行游戏。请点击“确认“提交实名认证（同一身份信息最多可绑定10个账号）。点击《防沉迷规则》可查看相关规则明细。";
        builder.append(title);
        // The link picks the rules text by config value "1", "2" or "3". Any other value adds no
        // "msg" extra, and the alert is still opened with value 2 and the rules title.
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SCCCertificationActivity.this, SCCUn18AgeShowAlterActivity .class);
                if ("1".equals(SCC_GameCofigUtil.getSCJH_JIANKANG(context))){
                    String msg = "根据国家相关政策规定，本游戏接入有实名认证系统，不接受无实名的游客玩家进行游戏体验。另根据国家相关规定对认证为未成年人的用户进行以下管理:\n" +
                            "\n" +
                            "1）严格控制未成年人使用时段与时长，仅在每周五、周六、周日和法定节假日每日20点至21点向未成年人提供1小时的网络游戏服务。\n" +
                            "\n" +
                            "2）未满8周岁的未成年人不能付费;\n" +
                            "\n" +
                            "3）8周岁以上未满16周岁的未成年用户，单次充值金额不超过50元人民币，每月充值金额累计不超过200元人民币;\n" +
                            "\n" +
                            "4）16周岁以上未满18周岁的未成年用户，单次充值金额不超过100元人民币，每月充值金额累计不超过400元人民币。";
                    intent.putExtra("msg", msg);
                }else  if ("2".equals(SCC_GameCofigUtil.getSCJH_JIANKANG(context))){
                    String msg = "根据国家相关政策规定，本游戏接入有实名认证系统，不接受无实名的游客玩家进行游戏体验。另根据国家相关规定对认证为未成年人的用户进行以下管理:\n" +
                            "\n" +
                            "仅在每周五、周六、周日和法定节假日每日20点至21点向未成年人提供1小时的网络游戏服务。与通用防沉迷规则的登录限制一致。\n\n" +
                            "1）16周岁以下实名不能充值。\n" +
                            "\n" +
                            "2）16周岁以上的未成年人用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。";
                    intent.putExtra("msg", msg);
                } else if ("3".equals(SCC_GameCofigUtil.getSCJH_JIANKANG(context))){
                    String msg = "根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》《关于进一步严格管理 切实防止未成年人沉迷网络游戏的通知》，本游戏接入有实名认证系统，不接受无实名的游客玩家进行游戏体验。对认证为未成年人的用户实行以下管理:\n" +
                            "\n" +
                            "1）严格控制未成年人使用时段与时长，仅在每周五、周六、周日和法定节假日每日20点至21点向未成年人提供1小时的网络游戏服务。\n" +
                            "\n" +
                            "2）未满16周岁的未成年用户将被限制登录本游戏;\n" +
                            "\n" +
                            "3）16周岁以上未满18周岁的未成年用户，单次充值金额不超过100元人民币，每月充值金额累计不超过400元人民币。";
                    intent.putExtra("msg", msg);
                }
                intent.putExtra("value",2);
                intent.putExtra("title","防沉迷规则");
                // As with the under-18 path, the alert is launched from the SDK context, and then
                // this activity finishes. Opening the rules therefore also leaves the
                // certification form.
                ElvoViaCenterSDK.getContext().startActivity(intent);
                SCCCertificationActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tofinish();
                    }
                });
            }
        };
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#EB4174"));
        // 《防沉迷规则》 in the title
        builder.setSpan(span, 119, 126, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 119, 126, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan, and the
        // link would only be coloured.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(builder);
    }
}

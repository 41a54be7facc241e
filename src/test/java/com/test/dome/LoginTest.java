/*
 * Covers the real-name verification screen that login leads to: an adult passing, a minor refused,
 * input rejected locally or by the server, the anti-addiction rules link for each SCJH_JIANKANG
 * value, the way back from the rules screen, and the customer-service panel. Screens the game
 * starts are caught with nextStarted and built by hand, and the checks read toasts, visibility,
 * finishing flags and the server's accounts.
 */
package com.test.dome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.activity.SCCCertificationActivity;
import com.velvaro.sys.sdk.activity.SCCUn18AgeShowAlterActivity;
import com.velvaro.sys.sdk.listener.SCCLoginListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Set;

public class LoginTest extends GameTestBase {

    @Test
    public void adultLoginShowsTokenNoticeAndFloatingView() throws Exception {
        SCCCertificationActivity cert = loginAdult();
        // After success the verification screen is expected to close itself and the server to have
        // marked the card bound.
        assertTrue(cert.isFinishing());
        assertEquals(1, server.accounts.get(SConsts.CUR_UID).getInt("isBindCard"));
        assertEquals("欢迎来到游戏，祝您游戏愉快！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, floatingView().getVisibility());
    }

    @Test
    public void minorIsRefusedAndLoginFails() {
        boolean[] failed = {false};
        ElvoViaCenterSDK.doLogin(new SCCLoginListener() {
            @Override
            public void onFailure() {
                failed[0] = true;
            }
        }, true);
        SCCCertificationActivity cert = certification(nextStarted());
        // 18 digits whose offset-6 date is ten years before today, so the server computes age 10,
        // under 18, and answers with code "2".
        submit(cert, "李四", "110101" + LocalDate.now().minusYears(10).format(DateTimeFormatter.BASIC_ISO_DATE) + "1234");
        Intent intent = nextStarted();
        // The refusal screen is expected with value 0, unlike the rules screen, which gets 2.
        assertEquals(0, intent.getIntExtra("value", -1));
        SCCUn18AgeShowAlterActivity un18 = Robolectric.buildActivity(SCCUn18AgeShowAlterActivity.class, intent).setup().get();
        assertTrue(cert.isFinishing());
        // Its button is expected to end the login through onFailure and close the screen.
        view(un18, "scc_activity_un18_btn").performClick();
        assertTrue(failed[0]);
        assertTrue(un18.isFinishing());
        assertNull(floatingView());
    }

    @Test
    public void refusedAndMalformedIdsKeepTheScreen() {
        click("but_login");
        SCCCertificationActivity cert = certification(nextStarted());
        View button = view(cert, "scc_activity_certification_btn");
        // A name of only a space counts as empty, so it is refused before any request.
        submit(cert, " ", ADULT_ID);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // 14 digits fail the local format check; the button stays enabled because nothing was
        // sent.
        submit(cert, "张三", "11010119900101");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(button.isEnabled());
        // Well formed locally but with month 13, so only the server's birthDate parse rejects it;
        // the button is disabled while the request is out.
        submit(cert, "张三", "110101199013011234");
        assertFalse(button.isEnabled());
        waitFor(() -> "身份证号码无效".equals(ShadowToast.getTextOfLatestToast()));
        // The failure answer re-enables the button and leaves the screen open for another try.
        assertTrue(button.isEnabled());
        assertFalse(cert.isFinishing());
        assertEquals("TOKEN: ", label());
    }

    @Test
    public void rulesLinkOpensEachVariantsText() {
        Set<String> texts = new HashSet<>();
        // Each variant must yield its own rules text; the set size checked below proves the three
        // differ.
        for (String variant : new String[]{"1", "2", "3"}) {
            set("SCJH_JIANKANG", variant);
            // Built without an intent, so the text depends only on the switch just set.
            SCCCertificationActivity cert = certification(null);
            TextView tv = (TextView) view(cert, "scc_activity_certification_tv");
            Spanned text = (Spanned) tv.getText();
            // The first clickable span of the notice is the rules link; calling onClick acts as a
            // tap.
            text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(tv);
            Intent rules = nextStarted();
            assertEquals(2, rules.getIntExtra("value", -1));
            assertEquals("防沉迷规则", rules.getStringExtra("title"));
            texts.add(rules.getStringExtra("msg"));
            assertTrue(cert.isFinishing());
        }
        assertEquals(3, texts.size());
        assertFalse(texts.contains(null));
        set("SCJH_JIANKANG", "0");
        // Switch 0 is expected to give plain text with no link.
        TextView plain = (TextView) view(certification(null), "scc_activity_certification_tv");
        assertEquals("根据国家相关规定，游戏需要实名认证后方可继续。", plain.getText().toString());
    }

    @Test
    public void rulesScreenGoesBackToVerification() {
        // Built directly with the extras the rules link sends, so this test needs no login.
        Intent intent = new Intent(game, SCCUn18AgeShowAlterActivity.class).putExtra("value", 2)
                .putExtra("title", "防沉迷规则").putExtra("msg", "规则");
        SCCUn18AgeShowAlterActivity rules = Robolectric.buildActivity(SCCUn18AgeShowAlterActivity.class, intent).setup().get();
        assertEquals("防沉迷规则", ((TextView) view(rules, "scc_activity_un18_title")).getText().toString());
        view(rules, "scc_activity_un18_btn").performClick();
        assertEquals(SCCCertificationActivity.class.getName(), shadowOf(rules).getNextStartedActivity().getComponent().getClassName());
        assertTrue(rules.isFinishing());
    }

    @Test
    public void customerServicePanel() {
        set("SCJH_JIANKANG", "0");
        // An empty phone is expected to hide the phone row while the QQ row stays.
        SConsts.phone = "";
        SCCCertificationActivity cert = certification(null);
        view(cert, "scc_activity_certification_kefu").performClick();
        assertEquals(View.GONE, view(cert, "scc_activity_certification").getVisibility());
        assertEquals(View.VISIBLE, view(cert, "scc_activity_idcard_kefu").getVisibility());
        assertEquals(View.VISIBLE, view(cert, "scc_activity_idcard_qq_L").getVisibility());
        assertEquals(View.GONE, view(cert, "scc_activity_idcard_kefu_phone_L").getVisibility());
        // UtilTools.copy puts the number on the clipboard and toasts its label, here QQ, with the
        // copied suffix.
        view(cert, "scc_activity_idcard_kefu_qq_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) cert.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800176001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ已复制", ShadowToast.getTextOfLatestToast());
        view(cert, "scc_activity_idcard_kefu_weixin_copy").performClick();
        // The WeChat button opens SConsts.weixin with ACTION_VIEW instead of copying.
        Intent weixin = shadowOf(cert).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weixin.getAction());
        assertEquals(SConsts.weixin, weixin.getDataString());
        view(cert, "scc_activity_idcard_kefu_back").performClick();
        assertEquals(View.VISIBLE, view(cert, "scc_activity_certification").getVisibility());

        set("SCJH_JIANKANG", "1");
        // Switch 1 hides the QQ row, so that row depends on the switch as well as on qq.
        assertEquals(View.GONE, view(certification(null), "scc_activity_idcard_qq_L").getVisibility());
    }
}

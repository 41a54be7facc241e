/*
 * Exercises the pay paths: the plain confirm dialog, the bottom sheet that SCJH_open_ys_pay turns
 * on, a WeChat order placed on the server by a logged-in account, and WeChat pay responses sent
 * back through WXEntryActivity. Results are read from toasts, the static isCheckPayOrdering flag
 * of ElvoViaTTPayManage and the server's order map.
 */
package com.test.dome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.n.tt.ElvoViaTTPayManage;
import com.elvovia.rh.sdk.vw.BottomDialog;
import com.elvovia.rh.sdk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.SConsts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PayTest extends GameTestBase {

    @Test
    public void testPayDialogConfirmAndCancel() {
        click("but_pay");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // showedToast matches any toast since the last reset, not only the latest, so a later
        // toast cannot hide it.
        waitFor(() -> ShadowToast.showedToast("支付成功"));
        click("but_pay");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        waitFor(() -> ShadowToast.showedToast("支付失败"));
    }

    @Test
    public void bottomDialogCancelsAndItsPayNeedsAnAccount() {
        set("SCJH_open_ys_pay", "1");
        // With the switch at 1 a BottomDialog is expected instead of the confirm dialog.
        click("but_pay");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof BottomDialog);
        assertNotNull(withText(sheet.getWindow().getDecorView(), "宝刀  ¥0.6"));
        sheet.cancel();
        waitFor(() -> ShadowToast.showedToast("取消支付"));

        // Reset so the next wait cannot pass on the cancel toast already shown.
        ShadowToast.reset();
        click("but_pay");
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信支付").performClick();
        // The flag is set while an order is placed; with no account the server refuses the order,
        // so the cancel toast and a cleared flag are expected.
        assertTrue(ElvoViaTTPayManage.isCheckPayOrdering);
        waitFor(() -> ShadowToast.showedToast("取消支付"));
        assertFalse(ElvoViaTTPayManage.isCheckPayOrdering);
    }

    @Test
    public void wechatOrderIsMadeThenReportedAsError() {
        int[] code = {-1};
        // Init again with app 80177, expected to support pay; the login below only waits for a
        // token.
        ElvoViaCenterSDK.initialize(game, 80177, "key", false, c -> code[0] = c);
        waitFor(() -> code[0] == 0);
        assertTrue(ElvoViaVSDK.getInstance().isPaySupport("pay"));
        click("but_login");
        waitFor(() -> !SConsts.CUR_TOKEN.isEmpty());
        click("but_pay");
        assertTrue(ElvoViaTTPayManage.isCheckPayOrdering);
        // A second tap while the flag is still set is expected to be refused with a please-wait
        // toast.
        click("but_pay");
        assertEquals("请稍候，正常校验订单", ShadowToast.getTextOfLatestToast());
        waitFor(() -> ShadowToast.showedToast("取消支付"));
        // The server keeps each order as its form fields without the token, so uid and price can
        // be matched.
        assertTrue(server.orders.values().stream().anyMatch(o -> SConsts.CUR_UID.equals(o.optString("uid"))
                && "0.6".equals(o.optString("price"))));
    }

    @Test
    public void wechatPayResponseShowsToastAndCloses() {
        assertEquals("支付成功", payResponse(0));
        // -2 is WeChat's user-cancel code.
        assertEquals("支付取消", payResponse(-2));
    }

    private static String payResponse(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Robolectric only records the started intent, so the entry activity is built by hand from
        // it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The entry activity is expected to finish right after handling the response.
        assertTrue(entry.isFinishing());
        return ShadowToast.getTextOfLatestToast();
    }
}

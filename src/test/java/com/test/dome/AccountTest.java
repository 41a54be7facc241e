/*
 * Drives the account features of the demo game through its buttons: role reports, the user-centre
 * dialog, logout, the floating account view and teardown. Each test starts from the freshly
 * initialised game of GameTestBase, mostly logs in with loginAdult, then checks toasts, dialogs,
 * the token label and the server's in-memory accounts.
 */
package com.test.dome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.SConsts;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends GameTestBase {

    @Test
    public void roleReportNeedsAnAccount() throws Exception {
        // Before any login the server finds no account matching the request's uid and token, so
        // the report is expected to fail with its expired-login message.
        click("but_upload_info");
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        loginAdult();
        click("but_upload_info");
        // The server builds this toast from roleName and roleLevel, so the game must report that
        // role at level 12.
        waitFor(() -> "角色胡哥哥（12级）上报成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("才高八斗", server.accounts.get(SConsts.CUR_UID).getJSONObject("role").getString("serverName"));
    }

    @Test
    public void userCentreShowsAccountAndLogsOut() {
        loginAdult();
        String uid = SConsts.CUR_UID;
        click("but_open_ucenter");
        AlertDialog centre = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("账号：sc" + uid + "\nUID：" + uid + "\n实名认证：已认证", shadowOf(centre).getMessage().toString());
        centre.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> label().equals("TOKEN: "));
        assertEquals("", SConsts.CUR_TOKEN);
        assertNull(floatingView());
    }

    @Test
    public void logoutButtonClearsSession() {
        loginAdult();
        click("but_loginout");
        // No waitFor here: the button is expected to clear the label before click returns.
        assertEquals("TOKEN: ", label());
        assertNull(ElvoViaCenterSDK.getScUserBean());
        assertNull(floatingView());
    }

    @Test
    public void floatingViewFollowsStopAndResume() {
        loginAdult();
        View floating = floatingView();
        controller.pause().stop();
        assertEquals(View.GONE, floating.getVisibility());
        controller.restart().resume();
        assertEquals(View.VISIBLE, floating.getVisibility());
        floating.performClick();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains(SConsts.CUR_UID));
    }

    @Test
    public void backKeyAsksAndDestroyCanRepeat() {
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("亲爱的主人，您确定要退出嘛~", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        loginAdult();
        // Called twice to check that a second destroy is harmless and still leaves no floating
        // view or context.
        ElvoViaCenterSDK.destroy();
        ElvoViaCenterSDK.destroy();
        assertNull(floatingView());
        assertNull(ElvoViaCenterSDK.getContext());
    }
}

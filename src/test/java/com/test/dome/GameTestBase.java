/*
 * Before each test it starts the shared vendor server, launches MainActivity under Robolectric and
 * waits until init has filled in qq; after each test it logs out and tears the activity down. The
 * helpers find views by resource name, poll conditions while pumping the main looper, and script
 * the verification screen, which loginAdult chains into a full login.
 */
package com.test.dome;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.SConsts;
import com.velvaro.sys.sdk.activity.SCCCertificationActivity;
import com.velvaro.sys.sdk.utils.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import vendor.VendorServer;

/** Starts the demo game against the vendor stand-in and waits for its init. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * The server reads the eight digits from offset 6 as the birth date, which makes this holder
     * an adult.
     */
    static final String ADULT_ID = "110101199001011234";
    /**
     * VendorServer.start returns one instance per JVM, so accounts and orders carry over between
     * tests.
     */
    VendorServer server;
    ActivityController<MainActivity> controller;
    MainActivity game;

    @Before
    public void startGame() throws Exception {
        server = VendorServer.start();
        // qq is static and may still hold an earlier test's value; without clearing it the wait
        // below could pass before this init answers.
        SConsts.qq = "";
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        game = controller.get();
        waitFor(() -> !SConsts.qq.isEmpty());
    }

    @After
    public void stopGame() {
        ElvoViaCenterSDK.doLogout();
        controller.pause().stop().destroy();
    }

    static void waitFor(BooleanSupplier done) {
        // Up to 500 rounds of 20 ms, about 10 seconds; the condition is tested before each sleep,
        // so one already true returns at once.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Runs work posted to the main thread meanwhile; without it, conditions that need such
            // work would never become true.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Switches are changed by writing into the Bundle that getCHSYSParams returns, the same source
     * SCC_GameCofigUtil reads.
     */
    static void set(String key, String value) {
        ElvoViaVSDK.getInstance().getCHSYSParams().putString(key, value);
    }

    static View view(android.app.Activity activity, String id) {
        return activity.findViewById(ResourceUtils.getId(activity, id));
    }

    void click(String id) {
        view(game, id).performClick();
    }

    String label() {
        return ((TextView) game.findViewById(R.id.tv_login)).getText().toString();
    }

    /** The next activity the game starts, waiting for it. */
    Intent nextStarted() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the array keeps the first one
        // found and the short-circuit stops later polls, including waitFor's final check, from
        // popping again.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(game).getNextStartedActivity()) != null);
        return next[0];
    }

    static SCCCertificationActivity certification(Intent intent) {
        return Robolectric.buildActivity(SCCCertificationActivity.class, intent).setup().get();
    }

    static void submit(SCCCertificationActivity cert, String name, String cardNo) {
        ((EditText) view(cert, "scc_activity_certification_name")).setText(name);
        ((EditText) view(cert, "scc_activity_certification_id")).setText(cardNo);
        view(cert, "scc_activity_certification_btn").performClick();
    }

    /** but_login, then real-name verification as an adult, up to the token on screen. */
    SCCCertificationActivity loginAdult() {
        click("but_login");
        SCCCertificationActivity cert = certification(nextStarted());
        submit(cert, "张三", ADULT_ID);
        waitFor(() -> !SConsts.CUR_TOKEN.isEmpty() && label().equals("TOKEN: " + SConsts.CUR_TOKEN));
        return cert;
    }

    /** The first view under root showing this text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    View floatingView() {
        // Found by its fixed text, so null means no view with that text is in the window.
        return withText(game.getWindow().getDecorView(), "账号");
    }
}

package com.test.dome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvaro.sys.sdk.SConsts;

import org.junit.Test;

/** The start: the demo game under Robolectric against the vendor stand-in, printing its main screen. */
public class DemoGame extends GameTestBase {

    @Test
    public void start() {
        System.out.println("Init done, customer service QQ " + SConsts.qq + ". Main screen:");
        ViewGroup screen = (ViewGroup) view(game, "tv_login").getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            System.out.println("  " + child.getClass().getSimpleName() + " \"" + ((TextView) child).getText() + "\"");
        }
    }
}

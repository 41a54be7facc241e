/*
 * Shows the title and message from the launching intent on a layout that ResourceUtils finds by
 * name. When the button is pressed, the intent's int value decides what the login does next.
 */
package com.velvaro.sys.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.velvaro.sys.sdk.ElvoViaManage;
import com.velvaro.sys.sdk.utils.ResourceUtils;

/**
 * Shows a title and a message. Value 2 (the rules) goes back to the verification screen; value 0 (a
 * minor refused) ends the login as failed.
 */
public class SCCUn18AgeShowAlterActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "scc_activity_un18"));
        // Any value other than 2, including a missing extra (read as 0), fails the login through
        // the listener that doLogin stored.
        final int value = getIntent().getIntExtra("value", 0);
        ((TextView) findViewById(ResourceUtils.getId(this, "scc_activity_un18_title"))).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(ResourceUtils.getId(this, "scc_activity_un18_msg"))).setText(getIntent().getStringExtra("msg"));
        findViewById(ResourceUtils.getId(this, "scc_activity_un18_btn")).setOnClickListener(v -> {
            if (value == 2) {
                startActivity(new Intent(this, SCCCertificationActivity.class));
            } else {
                ElvoViaManage.getInstance().getLoginListener().onFailure();
            }
            // The screen closes after either choice.
            finish();
        });
    }
}

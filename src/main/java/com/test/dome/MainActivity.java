/*
 * Demo screen that drives the center SDK. onCreate initializes it with APP_ID and APP_KEY,
 * registers a logout listener and wires five buttons to login, pay, role-info upload, user center
 * and logout. Results come back through toasts, log lines or the tvLogin label, which shows the
 * token after login and is reset on logout. Lifecycle overrides forward resume, stop and destroy
 * to the SDK, and the back key is intercepted to confirm exit before the process is ended.
 */
package com.test.dome;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvaro.sys.sdk.ElvoViaCenterSDK;
import com.velvaro.sys.sdk.bean.SCPayFKBean;
import com.velvaro.sys.sdk.bean.SCPayInfoBean;
import com.velvaro.sys.sdk.bean.SCRoleInfo;
import com.velvaro.sys.sdk.bean.SCUserBean;
import com.velvaro.sys.sdk.listener.SCCInitializeListener;
import com.velvaro.sys.sdk.listener.SCCLoginListener;
import com.velvaro.sys.sdk.listener.SCCLogoutListener;
import com.velvaro.sys.sdk.listener.SCCPayListener;
import com.velvaro.sys.sdk.listener.SCCUploadPlayInfoListener;
import com.velvaro.sys.sdk.utils.ResourceUtils;
import com.velvaro.sys.sdk.utils.SCCLogger;

import java.io.File;

public class MainActivity extends AppCompatActivity {

    /**
     * Shows "TOKEN: " followed by the token after a successful login. The logout listener resets
     * it to the bare prefix.
     */
    TextView tvLogin;
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final int APP_ID = 80176;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is answered with onInitalize(false) whatever the resultCode or data.
        // Other request codes only reach the superclass.
        if (requestCode == 1) {
            ElvoViaCenterSDK.onInitalize(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which adds the content; the
        // fullscreen flag then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Only logs a cache path built under external storage; no directory is created here.
        Log.e("jxp", Environment.getExternalStorageDirectory() + File.separator + "CHSYS_SDK"+ File.separator + "chsyssdkCache"+File.separator);
        setContentView(R.layout.activity_main);

        // The listener's code is 0 for success and any other value for failure. Both branches only
        // write a log line.
        ElvoViaCenterSDK.initialize(this, APP_ID, APP_KEY, false, new SCCInitializeListener() {
            @Override
            public void initback(int i) {
                if (i == 0) {
                    SCCLogger.e("======初始化成功======");
                } else
                    SCCLogger.e("======初始化失败======");
            }
        });

        // Resets the label to the bare prefix whenever the SDK reports a logout, for example after
        // the logout button below.
        ElvoViaCenterSDK.setLogoutListener(new SCCLogoutListener() {
            @Override
            public void onLogout() {
                tvLogin.setText("TOKEN: ");
            }
        });

        // The buttons are looked up by resource name through ResourceUtils, while tvLogin further
        // down uses R.id directly.
        findViewById(ResourceUtils.getId(this, "but_login")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trailing true is passed straight to doLogin. Cancel and failure keep the
                // listener's base behaviour; only success updates the label.
                ElvoViaCenterSDK.doLogin(new SCCLoginListener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onFailure() {
                        super.onFailure();
                    }

                    @Override
                    public void onSuccess(SCUserBean bean) {
                        super.onSuccess(bean);
                        tvLogin.setText("TOKEN: " + bean.getToken());
                    }
                }, true);
            }
        });

        findViewById(ResourceUtils.getId(this, "but_pay")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every order field is fixed sample data. The money is a decimal string ("0.6"),
                // server and role IDs are strings, and the extension text is handed through to the
                // SDK unchanged.
                SCPayInfoBean bean = new SCPayInfoBean();
                bean.setCpOrderID("110100101");
                bean.setMoney("0.6");
                bean.setProductName("宝刀");
                bean.setProductDesc("屠龙宝刀");
                bean.setServerID("16");
                bean.setServerName("区服名称");
                bean.setRoleID("1");
                bean.setRoleName("射手");
                bean.setExtension("透传过去了");
                // One of the three callbacks reports each attempt with a toast. The fkBean passed
                // on success is not read.
                ElvoViaCenterSDK.doPay(bean, new SCCPayListener() {
                    @Override
                    public void onPaysCancelOrError() {
                        Toast.makeText(MainActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPaysFailure() {
                        Toast.makeText(MainActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPaysSuccess(SCPayFKBean fkBean) {
                        Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        findViewById(ResourceUtils.getId(this, "but_upload_info")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SCRoleInfo takes a name, a number, a text and a second number in that order.
                // Both outcomes toast and log the message the SDK returns.
                ElvoViaCenterSDK.uploadPlayInfo(new SCRoleInfo("胡哥哥", 12, "才高八斗", 55), new SCCUploadPlayInfoListener() {
                    @Override
                    public void onSuccess(String msg) {
                        super.onSuccess(msg);
                        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                        SCCLogger.d("用户信息上报成功==" + msg);
                    }
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                        SCCLogger.d("用户信息上报失败==" + msg);
                    }
                });
            }
        });

        findViewById(ResourceUtils.getId(this, "but_open_ucenter")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElvoViaCenterSDK.doUCenter();
            }
        });

        findViewById(ResourceUtils.getId(this, "but_loginout")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ElvoViaCenterSDK.doLogout();
            }
        });


        // Assigned after the listeners are registered; the callbacks read it only when they are
        // invoked.
        tvLogin = findViewById(R.id.tv_login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK when the activity is destroyed normally. The exit dialog also releases
        // it before ending the process.
        ElvoViaCenterSDK.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity stays open until the dialog's exit
        // button is chosen. setCancelable(false) stops the dialog being dismissed by an outside
        // tap or a second back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("亲爱的主人，您确定要退出嘛~");
            builder.setNegativeButton("退出游戏", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The exit path hides the floating view, logs out, releases the SDK and
                    // finishes. System.exit(0) then ends the whole process, so onDestroy may not
                    // get to run.
                    ElvoViaCenterSDK.hideFloatingView();
                    ElvoViaCenterSDK.doLogout();
                    ElvoViaCenterSDK.destroy();
                    ElvoViaCenterSDK.destroy();
                    MainActivity.this.finish();
                    System.exit(0);
                }
            });
            // The positive button has no listener, so it only dismisses the dialog.
            builder.setPositiveButton("取消", null);
            builder.setCancelable(false);
            builder.show();
            return true;
        }

        // Any other key keeps the default handling.
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        // The SDK is notified each time the screen returns to the foreground.
        ElvoViaCenterSDK.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        // The floating view is hidden whenever the activity leaves the screen.
        ElvoViaCenterSDK.hideFloatingView();
        super.onStop();
    }
}

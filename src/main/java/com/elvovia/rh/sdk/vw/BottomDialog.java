/*
 * Builds in code a dialog anchored to the bottom of the screen. Its text line shows the bean's
 * product name and price, and its button closes the sheet and calls ElvoViaVPay.executePayTask
 * with the same bean. setElvoViaPayParamsBean must be called before the dialog is shown, since
 * onCreate reads the bean.
 */
package com.elvovia.rh.sdk.vw;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.p.ElvoViaVPay;

/** The native WeChat pay sheet: product, price and a pay button. Closing it cancels the pay. */
public class BottomDialog extends Dialog {
    private ElvoViaPayParamsBean paramsBean;

    public BottomDialog(Activity activity) {
        super(activity);
    }

    public void setElvoViaPayParamsBean(ElvoViaPayParamsBean paramsBean) {
        this.paramsBean = paramsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView product = new TextView(getContext());
        product.setText(paramsBean.getProductName() + "  ¥" + paramsBean.getPrice());
        Button pay = new Button(getContext());
        pay.setText("微信支付");
        pay.setOnClickListener(v -> {
            // Uses dismiss rather than cancel, so the cancel listener does not report a cancel for
            // a pay that is starting.
            dismiss();
            ElvoViaVPay.getInstance().executePayTask(paramsBean);
        });
        root.addView(product);
        root.addView(pay);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        // Reports a cancel when the user backs out of the sheet.
        setOnCancelListener(dialog -> ElvoViaVSDK.getInstance().onResult(ElvoViaVSDK.PAY_CANCEL_OR_ERROR, "支付取消"));
    }
}

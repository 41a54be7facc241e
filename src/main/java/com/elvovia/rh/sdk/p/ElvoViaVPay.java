/*
 * Routes a game payment request to one of three outcomes. If the SDK parameter SCJH_open_ys_pay is
 * "1", it shows a bottom sheet. If the SDK reports "pay" unsupported, it shows a test dialog where
 * the tester picks success or failure. Otherwise it starts an order task backed by the payment
 * plugin. init must run first, because it loads payPlugin, and both pay and onCallback stop early
 * while that field is null. executePayTask registers this object as the task's IElvoViaOnPay
 * listener, and onPay passes the params on to the plugin.
 */
package com.elvovia.rh.sdk.p;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaPayParamsBean;
import com.elvovia.rh.sdk.i.IElvoViaOnPay;
import com.elvovia.rh.sdk.i.IElvoViaCHPay;
import com.elvovia.rh.sdk.n.tt.ElvoViaTTPayManage;
import com.elvovia.rh.sdk.t.ElvoViaPayOrderTask;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.WriterLogUp;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;
import com.elvovia.rh.sdk.vw.BottomDialog;

import java.util.concurrent.Executors;

public class ElvoViaVPay implements IElvoViaOnPay {

    public static ElvoViaVPay instance;
    /**
     * Replaced on every executePayTask call, so this field only refers to the most recent order
     * request.
     */
    private static ElvoViaPayOrderTask orderTasks;
    private IElvoViaCHPay payPlugin;

    public static ElvoViaVPay getInstance() {
        if (instance == null) {
            instance = new ElvoViaVPay();
            orderTasks = new ElvoViaPayOrderTask();
        }
        return instance;
    }

    private void getOrderID(ElvoViaPayParamsBean params) {
        executePayTask(params);
    }

    /**
     * Builds a fresh task for every request, so no task object is started twice, and runs it on a
     * newly created cached thread pool. Exceptions while starting are only logged, so the caller
     * gets no failure signal.
     */
    public void executePayTask(ElvoViaPayParamsBean paramsBean) {
        orderTasks = new ElvoViaPayOrderTask();
        try {
            LogUtils.getInstance().setTestString(Log.DEBUG, "-----------CHSYSPay pay()获取订单-----------");
            // The listener is registered before execution starts, so it is in place when the task
            // runs.
            orderTasks.setOnPays(this);
            orderTasks.executeOnExecutor(Executors.newCachedThreadPool(), paramsBean);
        } catch (Exception e) {
            LogUtils.getInstance().setTestString(Log.INFO, "# " + e.getMessage());
        }
    }

    public void init() {
        // Asks the factory for plugin 2 and casts it to the payment interface. If the result is
        // null, isSupport returns false and the pay paths stop.
        payPlugin = (IElvoViaCHPay) ElvoViaPluginFactory.getInstance().initPlugin(2);
        LogUtils.getInstance().d("----------payPlugin---------" + payPlugin);
    }

    /**
     * Returns false instead of throwing when init has not loaded a plugin; otherwise the plugin
     * decides.
     */
    public boolean isSupport(String method) {
        if (payPlugin == null) {
            return false;
        }
        LogUtils.getInstance().d("CHSYSPay method %s:" + method);
        return payPlugin.isSupportMethod(method);
    }

    /**
     * Unlike pay, this skips the dialogs and the order-check flag. It records 52470, then either
     * shows paramString as a long toast when no plugin is loaded, or starts an order task.
     * Failures are recorded under the same code with an "error-" prefix.
     */
    public void onCallback(String paramString, ElvoViaPayParamsBean params) {
        WriterLogUp.getInstance().recordData(52470);
        LogUtils.getInstance().d("Pay is :" + ElvoViaVSDK.getInstance().isPaySupport("pay"));
        if (payPlugin == null) {
            LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
            Toast.makeText(ElvoViaVSDK.getInstance().getActivity(),  "" +paramString , Toast.LENGTH_LONG).show();
            return;
        }

        LogUtils.getInstance().d("-----------user pay()-----------");
        LogUtils.getInstance().setTestString(Log.DEBUG, "-----------CHSYSPay pay()-----------");
        try {
            getOrderID(params);
        } catch (Exception e) {
            WriterLogUp.getInstance().recordData(52470,"error-" + e.getMessage());
            LogUtils.getInstance().e("error: " + e.getMessage());
        }
    }

    @Override
    public void onPay(ElvoViaPayParamsBean params) {
        // Unlike the other entry points, this does not check payPlugin for null, so init must have
        // loaded a plugin first.
        payPlugin.pay(params);
    }

    public void pay(ElvoViaPayParamsBean params) {
        // A null request is only logged, and no result callback fires.
        if (params == null) {
            Log.d("test", "PayParamsBean 为空，无法支付");
        }else {
            ElvoViaTTPayManage.getInstance();
            // While this static flag is set, a new payment is refused with a toast and nothing is
            // queued; the user must retry.
            if (ElvoViaTTPayManage.isCheckPayOrdering) {
                Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "请稍候，正常校验订单", Toast.LENGTH_LONG).show();
            } else {
                // Comparing from the literal means a null setting value counts as off rather than
                // throwing.
                if ("1".equals(ElvoViaVSDK.getInstance().getCHSYSParams().getString("SCJH_open_ys_pay"))){
                    Log.e("scc", "走原生微信支付");
                    BottomDialog bottomDialog = new BottomDialog(ElvoViaVSDK.getInstance().getActivity());
                    bottomDialog.setElvoViaPayParamsBean(params);
                    bottomDialog.show();
                }else {

                    LogUtils.getInstance().d("Pay is %s:" + ElvoViaVSDK.getInstance().isPaySupport("pay"));
                    // When the SDK reports "pay" unsupported, the tester chooses the payment
                    // outcome in this dialog.
                    if (!ElvoViaVSDK.getInstance().isPaySupport("pay")) {
                        LogUtils.getInstance().d("-----------user pay()-----------");
                        LogUtils.getInstance().setTestString(Log.DEBUG, "-----------CHSYSPay pay()-----------");
                        AlertDialog.Builder builder = new AlertDialog.Builder(ElvoViaVSDK.getInstance().getActivity());
                        builder.setTitle("测试支付");
                        builder.setMessage("支付测试：请直接选择支付结果。");
                        builder.setCancelable(true);
                        // Copied into a local because params is reassigned further down, so it is
                        // not effectively final and the listener cannot capture it.
                        ElvoViaPayParamsBean finalData = params;
                        builder.setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                                // Reports PAY_SUCCESS with every request field in the message,
                                // then shows the same text as a short toast.
                                ElvoViaVSDK.getInstance().onResult(ElvoViaVSDK.PAY_SUCCESS, "支付成功，具体支付信息如下：" +
                                        "购买数量：" + finalData.getBuyNum() +
                                        "；购买元宝数量：" + finalData.getCoinNum() +
                                        "；支付金额：" + finalData.getPrice() +
                                        "；产品描述：" + finalData.getProductDesc() +
                                        "；产品id：" + finalData.getProductId() +
                                        "；产品名称：" + finalData.getProductName() +
                                        "；角色id：" + finalData.getRoleId() +
                                        "；角色名称：" + finalData.getRoleName() +
                                        "；区服名称：" + finalData.getServerName() +
                                        "；区服id：" + finalData.getServerId());

                                Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "支付成功，具体支付信息如下：" +
                                            "购买数量：" + finalData.getBuyNum() +
                                            "；购买元宝数量：" + finalData.getCoinNum() +
                                            "；支付金额：" + finalData.getPrice() +
                                            "；产品描述：" + finalData.getProductDesc() +
                                            "；产品id：" + finalData.getProductId() +
                                            "；产品名称：" + finalData.getProductName() +
                                            "；角色id：" + finalData.getRoleId() +
                                            "；角色名称：" + finalData.getRoleName() +
                                            "；区服名称：" + finalData.getServerName() +
                                            "；区服id：" + finalData.getServerId(),
                                        Toast.LENGTH_SHORT).show();
                                paramDialogInterface.dismiss();
                            }
                        });
                        // Only this button reports PAY_FAILURE. Dismissing the cancelable dialog
                        // with back or an outside tap reports no result.
                        builder.setNeutralButton("取消支付", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                                ElvoViaVSDK.getInstance().onResult(ElvoViaVSDK.PAY_FAILURE, "支付失败");
                                Toast.makeText(ElvoViaVSDK.getInstance().getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                                paramDialogInterface.dismiss();
                            }
                        });
                        builder.show();
                    } else {
                        // Without the plugin from init, the request is dropped after a debug log,
                        // and no result is reported.
                        if (payPlugin == null) {
                            LogUtils.getInstance().d("-----------this.payPlugin == null -----------");
                            return;
                        }
                        LogUtils.getInstance().d("-----------user pay()-----------");
                        LogUtils.getInstance().setTestString(Log.DEBUG, "-----------CHSYSPay pay()-----------");
                        // Exceptions from the extra-param step or the logging after it end the
                        // attempt with only an error log.
                        try {
                            // When PayExtraParam is on, params is replaced by the version
                            // ElvoViaVUser returns before the order is requested.
                            if (ElvoViaVSDK.PayExtraParam)
                                params = ElvoViaVUser.getInstance().setExtraParamUrl(params);
                            LogUtils.getInstance().e(" pay============3========");
                            Log.e("scc", params.toString());
                            getOrderID(params);

                        } catch (Exception e) {
                            LogUtils.getInstance().e("error: " + e.getMessage());
                        }
                    }
                }

            }
        }
    }
}

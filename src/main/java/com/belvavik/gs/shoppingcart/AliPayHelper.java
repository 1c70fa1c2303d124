/*
 * Runs an Alipay payment for a prepared order string and reports a simplified outcome to a
 * listener. pay() calls PayTask.payV2 on a new thread and posts the returned map as a
 * MSG_PAY_RESULT message to the Handler made in the constructor. That handler maps the result
 * status to one of the RESULT_ constants and calls PayResultListener.onAliPayResult. Because the
 * Handler takes the constructing thread's Looper, the helper must be built on a Looper thread,
 * normally the main thread, and the listener then runs there.
 */
package com.belvavik.gs.shoppingcart;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.belvavik.gs.bean.PayResult;
import com.dalrorel.commonlib.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class AliPayHelper
{
    /**
     * The only message code the handler acts on; messages with any other what value are ignored.
     */
    private static final int MSG_PAY_RESULT = 1;

    /**
     * Outcome codes passed to onAliPayResult, derived from the payment result status in the
     * handler below.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = -1;
    public static final int RESULT_CANCEL = -2;

    private Activity activity;
    private Handler handler;
    public AliPayHelper(Activity activity, PayResultListener payResultListener)
    {
        this.activity = activity;

        // Built without a Looper argument, so it binds to the constructing thread's Looper and
        // throws if that thread has none.
        handler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case MSG_PAY_RESULT:
                        // msg.obj is the Map that payV2 returned in pay(); the cast is unchecked
                        // because Message.obj is typed as Object.
                        @SuppressWarnings("unchecked")
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        LogUtil.getInstance().e("支付宝的状态" + payResult.toString());
                        // 判断result是否正确，支付成功的状态码是9000
                        int payResult2 = RESULT_FAILURE;
                        // Statuses "9000" and "8000" both become RESULT_SUCCESS and "6001" becomes
                        // RESULT_CANCEL; any other status, including null (TextUtils.equals
                        // accepts null), leaves RESULT_FAILURE.
                        if (TextUtils.equals(resultStatus, "9000")
                                || TextUtils.equals(resultStatus, "8000"))
                            payResult2 = RESULT_SUCCESS;
                        else if (TextUtils.equals(resultStatus, "6001"))
                            payResult2 = RESULT_CANCEL;
                        // Runs on the handler's thread, not on the worker thread started by pay().
                        payResultListener.onAliPayResult(payResult2);
                        break;
                    default:
                        break;
                }
            }
        };
    }
    public interface PayResultListener
    {
        void onAliPayResult(int result);
    }

    // 支付宝账户
    public static final String PARTNER = "";
    // 商户收款账号
    public static final String SELLER_ID = "";
    // 商户私钥
    public static final String PRIVATE_KEY = "";

    /**
     * payV2 blocks until the payment flow ends, so each call starts its own thread and returns at
     * once; the outcome arrives later through the handler.
     */
    public void pay(final String params)
    {
        Runnable payRunnable = new Runnable()
        {
            @Override
            public void run()
            {
                Map<String, String> result = new PayTask(activity).payV2(params, true);

                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                // Passes the result back to the handler so the listener is called on the handler's
                // thread rather than on this worker.
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    /**
     * Joins key="value" pairs with '&'. subject, body and price are inserted exactly as given,
     * without escaping, so the caller must pass text that forms a valid quoted value.
     */
    private String buildOrderParam(String subject, String body, String price)
    {
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";
        orderInfo += "&seller_id=" + "\"" + SELLER_ID + "\"";
        orderInfo += "&out_trade_no=" + "\"" + generateOutTradeNo() + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=\"http://notify.msp.hk/notify.htm\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    /**
     * Takes the ten digits of month, day, hour, minute and second, appends the decimal text of a
     * random int (which may start with '-'), and keeps the first 15 characters, i.e. the ten date
     * digits plus the first five characters of the random number.
     */
    private String generateOutTradeNo()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        String outTradeNo = dateFormat.format(new Date()) + new Random().nextInt();
        return outTradeNo.substring(0, 15);
    }

    private String getSignType()
    {
        return "sign_type=\"RSA\"";
    }

    private String sign(String content)
    {
        return "";
    }
}

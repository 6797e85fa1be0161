// Stand-in for the LianLian pay SDK's entry class (obfuscated as com.yintong.b.a.a_2), which no registry serves.
// It is a billing service and stays in force: there is no payment plugin here, so every call answers unpaid
// through the Handler it is given. e() (TopUpActivity) posts what=requestCode with obj = a JSON string
// {ret_code, ret_msg, result_pay}; a() (RechargeActivity) posts what=requestCode with the result in arg2
// (4 = failed). The package-visible static field "answer" exists only so that test code (in this package,
// under src/test/java) can set another answer; the app never sets it.
package com.yintong.b.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    static final String UNPAID = "{\"ret_code\":\"1004\",\"ret_msg\":\"未支付\",\"result_pay\":\"FAILURE\"}";

    /** The answer every pay call gives: unpaid. Only test code changes it. */
    static String answer = UNPAID;

    /** Pays (verified pay): the answer goes to handler as a JSON string in msg.obj. */
    public void e(String payInfo, Handler handler, int requestCode, Activity activity, boolean isTestServer) {
        handler.sendMessage(handler.obtainMessage(requestCode, answer));
    }

    /** Pays (quick pay): the answer goes to handler as a code in msg.arg2 (1 paid, 2 processing, 4 failed). */
    public void a(String payInfo, Handler handler, int requestCode, Activity activity, boolean isTestServer) {
        String retCode;
        try {
            retCode = new JSONObject(answer).optString("ret_code");
        } catch (JSONException e) {
            retCode = "";
        }
        Message msg = handler.obtainMessage(requestCode, answer);
        msg.arg2 = "0000".equals(retCode) ? 1 : "2008".equals(retCode) ? 2 : 4;
        handler.sendMessage(msg);
    }
}

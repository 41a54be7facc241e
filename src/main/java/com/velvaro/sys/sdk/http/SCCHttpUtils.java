/*
 * Sends form-encoded POSTs with HttpURLConnection and routes the JSON answer by its code field.
 * post runs request on a new thread and dispatches on the main looper. request can also be called
 * from a background thread and its result passed to dispatch, as ElvoViaPayOrderTask does. A
 * network error becomes a null body, which dispatch reports as code "-1".
 */
package com.velvaro.sys.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.velvaro.sys.sdk.utils.SCCLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Posts forms to the servers; answers are JSON {"code":…, "msg":…, "data":{…}}. */
public class SCCHttpUtils {
    public static final String CODE_SUCCESS = "0";
    public static final String CODE_UN18 = "2";
    public static final String CODE_NET_ERROR = "-1";
    /**
     * Bound to the main looper, so every post callback runs on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    /** Posts in the background and calls the listener back on the main thread. */
    public static void post(final String url, final Map<String, String> map, final SCCHttpListener listener) {
        // Starts a new thread for each call with no queue, so callbacks for several calls may
        // arrive in any order.
        new Thread(() -> {
            String body = request(url, map);
            handler.post(() -> dispatch(body, listener));
        }).start();
    }

    /** Posts the form on this thread and returns the answer, or null on a network error. */
    public static String request(String url, Map<String, String> map) {
        try {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> e : map.entrySet()) {
                // Pairs are joined with & in the map's iteration order; e.g. a=1 and b="x y"
                // become a=1&b=x+y.
                if (form.length() > 0) form.append('&');
                // String.valueOf turns a null value into the text "null", so a missing field is
                // posted as that word.
                form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // Allows 10000 ms each for connecting and reading; a timeout is an IOException and
            // ends as null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // An HTTP status of 400 or above makes getInputStream throw IOException, so such
            // answers are treated like network errors.
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // The error is logged with its URL, and null tells the caller that no answer came
            // back.
            SCCLogger.e(url + " : " + e);
            return null;
        }
    }

    /** Hands an answer (null for a network error) to the listener by its code. */
    public static void dispatch(String body, SCCHttpListener listener) {
        if (body == null) {
            listener.onFailure(CODE_NET_ERROR, "网络连接失败");
            return;
        }
        try {
            JSONObject json = new JSONObject(body);
            // A missing code reads as "" and falls to onFailure; a numeric 0 reads as "0" and
            // counts as success.
            String code = json.optString("code");
            String msg = json.optString("msg");
            if (CODE_SUCCESS.equals(code)) {
                // onSuccess runs inside the try, so a JSONException it throws is reported through
                // onFailure as a parse failure.
                listener.onSuccess(json, msg);
            } else if (CODE_UN18.equals(code)) {
                // Code "2" has its own callback, which does nothing unless the listener overrides
                // it.
                listener.onSuccessButUn18UnEnter(msg);
            } else {
                listener.onFailure(code, msg);
            }
        } catch (JSONException e) {
            // Reached when the body is not JSON or when a callback throws while reading it.
            listener.onFailure(CODE_NET_ERROR, "数据解析失败");
        }
    }
}

// Stand-in for xUtils 2 (com.lidroid.xutils.HttpUtils), which no registry serves. send() runs the request with
// HttpURLConnection on a background thread and reports on the main thread: onSuccess with the body text for a 2xx
// status, otherwise onFailure.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
    private static final int TIMEOUT_MS = 15000;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns nothing, unlike xUtils, whose send returns an HttpHandler that the caller can use to
     * cancel the request. Here a request cannot be cancelled once it is sent.
     */
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack<String> callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod(method.name());
                    HttpEntity body = params == null ? null : params.getBodyEntity();
                    if (body != null) {
                        conn.setDoOutput(true);
                        if (body.getContentType() != null) {
                            conn.setRequestProperty("Content-Type", body.getContentType().getValue());
                        }
                        OutputStream out = conn.getOutputStream();
                        body.writeTo(out);
                        out.close();
                    }
                    int status = conn.getResponseCode();
                    if (status < 200 || status >= 300) {
                        fail(callBack, new HttpException("HTTP " + status + " " + conn.getResponseMessage(), null));
                        return;
                    }
                    final ResponseInfo<String> info = new ResponseInfo<String>(read(conn.getInputStream()));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(info);
                        }
                    });
                } catch (IOException e) {
                    fail(callBack, new HttpException(e.getMessage(), e));
                }
            }
        }).start();
    }

    private void fail(final RequestCallBack<String> callBack, final HttpException error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toString("UTF-8");
    }
}

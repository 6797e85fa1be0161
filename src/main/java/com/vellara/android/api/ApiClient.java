/*
 * Sends requests from the older screens through ApiCaller's buildRequestJson and
 * AsyncHttpHelper.postJson, and answers them to the caller's own loopj handler. The request and
 * post families do the same work under two names. Every overload that takes a hint id first opens
 * a ProgressHUD with that text. It then wraps the handler in ProgressHandler, which forwards every
 * callback and closes the dialog when the request finishes or is cancelled. Cancelling the dialog
 * cancels the shared client's requests for the same context.
 */
package com.vellara.android.api;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.loopj.android.http.ResponseHandlerInterface;
import com.vellara.android.http.ApiCaller;
import com.vellara.android.http.AsyncHttpHelper;
import com.vellara.android.http.Function;
import com.vellara.android.view.ProgressHUD;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * The older screens' request entry: ApiCaller's signed JSON post, answered to a loopj handler of
 * the caller's own. The overloads with a hint show it in a progress dialog until the reply is in.
 */
public class ApiClient extends ApiCaller {

    /**
     * Same as post with the same arguments: sent without a dialog.
     */
    public static void request(Context context, Function function, Map<String, Object> data,
                               ResponseHandlerInterface handler) {
        send(context, function, data, handler);
    }

    /**
     * The dialog opens while the arguments are evaluated, before send builds the request. The
     * dialog is therefore already showing during the build.
     */
    public static void request(Context context, int hintId, Function function, Map<String, Object> data,
                               ResponseHandlerInterface handler) {
        send(context, function, data, withProgress(context, hintId, handler));
    }

    /**
     * Same as request with a hint id; both names are kept for existing callers.
     */
    public static void requestWithProgress(Context context, int hintId, Function function, Map<String, Object> data,
                                           ResponseHandlerInterface handler) {
        send(context, function, data, withProgress(context, hintId, handler));
    }

    /**
     * Fire-and-forget: this returns at once and the result arrives only through the handler.
     */
    public static void post(Context context, Function function, Map<String, Object> data,
                            ResponseHandlerInterface handler) {
        send(context, function, data, handler);
    }

    /**
     * Identical to request with a hint id; the name is the only difference.
     */
    public static void post(Context context, int hintId, Function function, Map<String, Object> data,
                            ResponseHandlerInterface handler) {
        send(context, function, data, withProgress(context, hintId, handler));
    }

    /**
     * Identical to postWithProgress in request form; all four dialog overloads go through
     * withProgress.
     */
    public static void postWithProgress(Context context, int hintId, Function function, Map<String, Object> data,
                                        ResponseHandlerInterface handler) {
        send(context, function, data, withProgress(context, hintId, handler));
    }

    private static void send(Context context, Function function, Map<String, Object> data,
                             ResponseHandlerInterface handler) {
        // Any exception from building or posting is printed and not rethrown, so callers never see
        // it.
        try {
            AsyncHttpHelper.postJson(context, buildRequestJson(function, data), handler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ResponseHandlerInterface withProgress(final Context context, int hintId,
                                                         ResponseHandlerInterface handler) {
        // The false argument makes the dialog non-cancellable (indeterminate in ProgressHUD's
        // terms). The listener below runs if the dialog is cancelled anyway, for example by the
        // back key.
        ProgressHUD hud = ProgressHUD.show(context, context.getResources().getString(hintId), false,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                        // Passing true lets loopj interrupt requests already running. Every
                        // request the shared client holds for this context is cancelled, not only
                        // this one.
                        AsyncHttpHelper.getClient().cancelRequests(context, true);
                    }
                });
        // The caller's handler is used only through this wrapper from here on.
        return new ProgressHandler(handler, hud);
    }

    /**
     * Passes everything to the caller's handler and closes the dialog when the request ends.
     */
    private static class ProgressHandler implements ResponseHandlerInterface {
        private final ResponseHandlerInterface handler;
        private final ProgressHUD hud;

        ProgressHandler(ResponseHandlerInterface handler, ProgressHUD hud) {
            this.handler = handler;
            this.hud = hud;
        }

        private void dismiss() {
            // loopj may send finish or cancel from a worker thread, and the dialog must be touched
            // on the main thread, so the dismissal is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // An exception from hud.dismiss() is printed so it cannot escape the posted
                    // runnable.
                    try {
                        hud.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Every callback goes straight to the caller's handler. Only finish and cancel close the
         * dialog first.
         */
        public void sendResponseMessage(HttpResponse response) throws IOException { handler.sendResponseMessage(response); }
        public void sendStartMessage() { handler.sendStartMessage(); }
        /**
         * Dismissal is posted before the handler hears of the finish. The handler's own finish
         * work therefore runs with the dialog still closing.
         */
        public void sendFinishMessage() { dismiss(); handler.sendFinishMessage(); }
        public void sendProgressMessage(long written, long total) { handler.sendProgressMessage(written, total); }
        /**
         * A cancel from the dialog itself reaches here as well, so the dialog may be dismissed
         * twice.
         */
        public void sendCancelMessage() { dismiss(); handler.sendCancelMessage(); }
        public void sendSuccessMessage(int status, Header[] headers, byte[] body) { handler.sendSuccessMessage(status, headers, body); }
        public void sendFailureMessage(int status, Header[] headers, byte[] body, Throwable error) { handler.sendFailureMessage(status, headers, body, error); }
        public void sendRetryMessage(int retryNo) { handler.sendRetryMessage(retryNo); }
        public URI getRequestURI() { return handler.getRequestURI(); }
        public Header[] getRequestHeaders() { return handler.getRequestHeaders(); }
        public void setRequestURI(URI uri) { handler.setRequestURI(uri); }
        public void setRequestHeaders(Header[] headers) { handler.setRequestHeaders(headers); }
        public void setUseSynchronousMode(boolean sync) { handler.setUseSynchronousMode(sync); }
        public boolean getUseSynchronousMode() { return handler.getUseSynchronousMode(); }
        public void setUsePoolThread(boolean pool) { handler.setUsePoolThread(pool); }
        public boolean getUsePoolThread() { return handler.getUsePoolThread(); }
        public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) { handler.onPreProcessResponse(handler, response); }
        public void onPostProcessResponse(ResponseHandlerInterface instance, HttpResponse response) { handler.onPostProcessResponse(handler, response); }
        public void setTag(Object tag) { handler.setTag(tag); }
        public Object getTag() { return handler.getTag(); }
    }
}

/*
 * Every overload ends in the first show, which builds a dialog with AlertDialog.Builder and shows
 * it at once. The View overloads only borrow the view's context, and the resource overload
 * resolves the title and message strings first. The remaining overloads wrap a two-method listener
 * in a DialogInterface.OnClickListener that sends BUTTON_POSITIVE to the confirming method and any
 * other button to the other method.
 */
package com.vellara.android.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

/**
 * Two-button prompts of the older screens. The left text labels the negative button and the
 * right text the positive one; an empty text leaves its button out. The listener hears both
 * buttons (with DialogInterface.BUTTON_NEGATIVE or BUTTON_POSITIVE); the dialog closes after
 * either.
 */
public class AlertDialogs {

    public static void show(Context context, CharSequence title, CharSequence message, String leftText,
                            String rightText, DialogInterface.OnClickListener listener, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        // With both texts empty, the dialog has no buttons and closes only by cancelling, which
        // works only when cancelable is true.
        if (!TextUtils.isEmpty(leftText)) {
            builder.setNegativeButton(leftText, listener);
        }
        if (!TextUtils.isEmpty(rightText)) {
            builder.setPositiveButton(rightText, listener);
        }
        // show creates and displays the dialog in one step; nothing is returned, so a caller
        // reaches the dialog only through the one handed to a ClickListener.
        builder.show();
    }

    /**
     * Shown in the window of the given view.
     */
    public static void show(View view, CharSequence title, CharSequence message, String leftText,
                            String rightText, DialogInterface.OnClickListener listener, boolean cancelable) {
        show(view.getContext(), title, message, leftText, rightText, listener, cancelable);
    }

    public static void show(View view, int titleRes, int messageRes, String leftText,
                            String rightText, DialogInterface.OnClickListener listener, boolean cancelable) {
        Context context = view.getContext();
        // getString throws for an unknown resource id, before any dialog is built.
        show(context, context.getString(titleRes), context.getString(messageRes), leftText, rightText,
                listener, cancelable);
    }

    public static void show(Context context, CharSequence title, CharSequence message, String leftText,
                            String rightText, final ClickListener listener, boolean cancelable) {
        show(context, title, message, leftText, rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog passed here is the AlertDialog that the builder created, so the cast
                // holds.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onPositiveClick((AlertDialog) dialog);
                } else {
                    listener.onNegativeClick((AlertDialog) dialog);
                }
            }
        }, cancelable);
    }

    /**
     * Cancelling with back or an outside touch calls neither method, since only button clicks
     * reach this listener.
     */
    public static void show(Context context, CharSequence title, CharSequence message, String leftText,
                            String rightText, final OnTwoButtonClickListener listener, boolean cancelable) {
        show(context, title, message, leftText, rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the positive button confirms; the negative button goes to onCancel.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onConfirm();
                } else {
                    listener.onCancel();
                }
            }
        }, cancelable);
    }

    public static void showDialog(Context context, CharSequence title, CharSequence message, String leftText,
                                  String rightText, final OnDialogListener listener, boolean cancelable) {
        show(context, title, message, leftText, rightText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same mapping as the other adapters: doOKAction for the right button,
                // doCancelAction for the left.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.doOKAction();
                } else {
                    listener.doCancelAction();
                }
            }
        }, cancelable);
    }

    /**
     * Receives the dialog, so the callee can read it or close it.
     */
    public interface ClickListener {
        void onPositiveClick(AlertDialog dialog);

        void onNegativeClick(AlertDialog dialog);
    }

    public interface OnTwoButtonClickListener {
        void onConfirm();

        void onCancel();
    }

    public interface OnDialogListener {
        void doOKAction();

        void doCancelAction();
    }
}

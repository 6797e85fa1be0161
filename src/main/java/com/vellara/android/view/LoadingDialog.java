package com.vellara.android.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.vellara.android.R;

/**
 * The loading dialog of the older screens: a ProgressHUD that can be made cancelable on its own.
 */
public class LoadingDialog extends ProgressHUD {

    public LoadingDialog(Context context) {
        super(context, R.style.ProgressHUD);
    }

    /**
     * Shows the spinner with the message (none when empty) and returns the showing dialog. The
     * spinner always turns, whatever indeterminate says.
     */
    public static LoadingDialog show(Context context, CharSequence message, boolean indeterminate,
                                     boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_hud);
        dialog.findViewById(R.id.message).setVisibility(View.GONE);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.getWindow().setDimAmount(0.2f);
        dialog.show();
        return dialog;
    }
}

package com.vellara.android.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellara.android.R;

/**
 * A prompt dialog that shows as soon as it is made; title, message and buttons are set on it
 * afterwards. The buttons do not dismiss it: their listeners do. It uses the layout of the current
 * screens' button dialog (utils.dialog.DialogHelper, dialog_btn_layout); without a negative button
 * only the positive one shows.
 */
public class DialogBuilder {

    private final AlertDialog dialog;
    private final TextView titleText;
    private final TextView messageText;
    private final Button positiveButton;
    private final Button negativeButton;
    private final View buttonDivider;

    public DialogBuilder(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_btn_layout, null);
        titleText = (TextView) view.findViewById(R.id.dialog_btn_title_tv);
        messageText = new TextView(context);
        ((LinearLayout) view.findViewById(R.id.dialog_btn_content_ll)).addView(messageText);
        positiveButton = (Button) view.findViewById(R.id.dialog_btn_next);
        negativeButton = (Button) view.findViewById(R.id.dialog_btn_finish);
        buttonDivider = view.findViewById(R.id.dialog_btn_tools_label);
        negativeButton.setVisibility(View.GONE);
        buttonDivider.setVisibility(View.GONE);
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setBackgroundDrawableResource(R.drawable.bg_layout_corners);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
        buttonDivider.setVisibility(View.VISIBLE);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}

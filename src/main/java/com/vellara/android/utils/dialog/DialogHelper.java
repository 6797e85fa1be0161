/*
 * Builds the app's custom alert dialogs by showing an AlertDialog and then replacing its window
 * content with an inflated layout, whose text lines are added as TextViews at run time. The
 * confirm, button, simple and list variants only fill in fixed arguments and delegate to
 * showButtonListDialog. That method wires its two buttons to a DialogCallback, and each button
 * dismisses the dialog before calling back. The phone-call path checks the call permission, asks
 * for confirmation through a button dialog, and only then starts a call intent. A separate check
 * requests phone-state and storage permissions, and no state is kept between calls.
 */
package com.vellara.android.utils.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellara.android.R;
import com.vellara.android.utils.common.manager.ScreenAdapter;
import com.vellara.android.utils.model.DensityUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 对话框帮助类
 */
public class DialogHelper {

    /**
     * 显示信息提示对话框
     */
    public static void showPromptDialog(Context context, String title, String... content) {
        // Returns without showing anything when there is no context or no line of content; an
        // empty title is still allowed and is shown as blank.
        if (content == null || content.length == 0 || context == null) {
            return;
        }
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = builder.create();
        // show() must come before the window content is replaced, because AlertDialog installs its
        // own layout when it is first shown and would overwrite a view set earlier.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //设置窗口的相关属性
        View promptView = LayoutInflater.from(context).inflate(R.layout.dialog_prompt_layout, null);
        LinearLayout contentLl = (LinearLayout) promptView.findViewById(R.id.dialog_prompt_content_ll);
        TextView titleTv = (TextView) promptView.findViewById(R.id.dialog_prompt_title_tv);

        titleTv.setText(title);

        //创建一个线性布局参数对象
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // One LayoutParams object is shared by every content TextView, so its gravity and top
        // margin apply to all lines alike.
        params.gravity = Gravity.LEFT;
        params.setMargins(0, DensityUtils.pxToDp(10), 0, 0);
        // A single line is centred; with two or more lines each one is left-aligned, e.g. three
        // strings give three left-aligned rows, each with the same top margin.
        if (content.length == 1) {
            params.gravity = Gravity.CENTER;
        }
        //循环创建内容TextView视图
        for (String str : content) {
            TextView textView = new TextView(context);
            textView.setTextSize(ScreenAdapter.toPixels(30));
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_gray_color));
            textView.setLayoutParams(params);
            textView.setText(str);
            contentLl.addView(textView);
        }
        // Lets AutoUtils adjust the inflated views before they are placed in the window.
        AutoUtils.auto(promptView);
        window.setContentView(promptView);
        window.setBackgroundDrawableResource(R.drawable.bg_layout_corners);
    }

    /**
     * 带有确认按钮的消息对话框
     */
    public static void showConfirmDialog(Context context, String title, String content, boolean needCancel,
                                         final DialogCallback dialogCallback) {
        // Shows content as a single centred line with the two fixed button labels; needCancel
        // decides whether the first button appears.
        showButtonListDialog(context, title, new String[]{content}, new String[]{"取消", "确定"}, true, needCancel, dialogCallback);
    }

    /**
     * 自定义消息内容对话框
     */
    public static void showConfirmDialog(Context context, String content, boolean cancelButtonText,
                                         final DialogCallback dialogCallback) {
        // Same as the titled overload but with an empty title; cancelButtonText is passed on as
        // needCancel.
        showButtonListDialog(context, "", new String[]{content}, new String[]{"取消", "确定"}, true, cancelButtonText, dialogCallback);
    }

    /**
     * 带有两个按钮的消息对话框
     */
    public static void showButtonDialog(Context context, String title, String content, String[] buttons,
                                        final DialogCallback dialogCallback) {
        // The caller's buttons array is read at indices 0 and 1, so when it is not null it should
        // hold at least two entries.
        showButtonListDialog(context, title, new String[]{content}, buttons, true, true, dialogCallback);
    }

    /**
     * 简单对话框带有完成确认按钮
     *
     * @param title   标题内容
     */
    public static void showSimpleDialog(Context context, String title, final DialogCallback dialogCallback) {
        // The title argument is shown as the only content line, not as the dialog title, which
        // stays blank.
        showButtonListDialog(context, "", new String[]{title}, new String[]{"取消", "确定"}, true, true, dialogCallback);
    }

    /**
     * 带有消息内容列表和两个按钮的对话框
     *
     * @param buttons        确认取消按钮
     */
    public static void showListDialog(Context context, String title, String[] buttons,
                                      final DialogCallback dialogCallback) {
        // As in showSimpleDialog, title becomes the single content line under an empty heading,
        // while buttons supplies the labels.
        showButtonListDialog(context, "", new String[]{title}, buttons, true, true, dialogCallback);
    }


    /**
     * 带有消息内容列表和按钮的对话框
     *
     * @param context        上下文
     * @param title          标题文字内容
     * @param content        消息内容
     * @param buttons        按钮文字内容，第一个内容为完成按钮，第二个内容为下一步按钮
     * @param centered       消息内容是否居中
     * @param needCancel     需要显示“完成”按钮
     * @param dialogCallback 回调函数
     */
    public static void showButtonListDialog(Context context, String title, String[] content, String[] buttons,
                                            boolean centered, boolean needCancel, final DialogCallback dialogCallback) {
        // Nothing is shown when context or content is missing; buttons may be null, and then only
        // the second button is shown, with its text cleared.
        if (content == null || content.length == 0 || context == null) {
            return;
        }
        AlertDialog.Builder abuilder = new AlertDialog.Builder(context);
        final AlertDialog alertDialog = abuilder.create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        //设置窗口的相关属性
        View buttonView = LayoutInflater.from(context).inflate(R.layout.dialog_btn_layout, null);
        LinearLayout contentLl = (LinearLayout) buttonView.findViewById(R.id.dialog_btn_content_ll);
        TextView titleTv = (TextView) buttonView.findViewById(R.id.dialog_btn_title_tv);
        Button button = (Button) buttonView.findViewById(R.id.dialog_btn_finish);
        Button nextButton = (Button) buttonView.findViewById(R.id.dialog_btn_next);
        View labelsView = buttonView.findViewById(R.id.dialog_btn_tools_label);

        // With an empty title the layout's own title text is left in place.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        //创建一个线性布局参数对象
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.LEFT;
        params.setMargins(0, ScreenAdapter.pxToDesign(10), 0, 0);
        // centered replaces the default left gravity for every line, whatever the number of lines.
        if (centered) {
            params.gravity = Gravity.CENTER;
        }

        //循环创建内容TextView视图
        for (String str : content) {
            TextView textView = new TextView(context);
            textView.setTextSize(ScreenAdapter.toPixels(30));
            textView.setTextColor(ContextCompat.getColor(context, R.color.text_normal_color));
            textView.setLayoutParams(params);
            textView.setText(str);
            contentLl.addView(textView);
        }

        // The first button is shown only when buttons is not null, its first label is non-empty
        // and needCancel is true. Clicking it dismisses the dialog and then calls onFinish, so
        // dialogCallback must not be null by then.
        if (buttons != null && !TextUtils.isEmpty(buttons[0]) && needCancel) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    dialogCallback.onFinish();
                }
            });
            button.setText(buttons[0]);
        } else {
            // Otherwise the first button and the tools label are hidden, and the second button is
            // widened to fill the row: 40dp tall, with 21dp side margins, centred in its
            // RelativeLayout parent.
            labelsView.setVisibility(View.GONE);
            button.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(40));
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.setMargins(DensityUtils.dpToPx(21), 0, DensityUtils.dpToPx(21), 0);
            nextButton.setLayoutParams(layoutParams);
        }

        // A null array or a null second label leaves the second button with empty text rather than
        // the layout's default.
        if (buttons != null && buttons[1] != null) {
            nextButton.setText(buttons[1]);
        } else {
            nextButton.setText("");
        }
        // The second button is wired whatever the labels are; it dismisses the dialog and then
        // calls onNext.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                dialogCallback.onNext();
            }
        });
        window.setContentView(buttonView);
        window.setBackgroundDrawableResource(R.drawable.bg_layout_corners);
    }


    /**
     * 呼叫客服电话
     */
    public static void callServicePhone(final Activity activity) {
        // Before Android M the call permission is granted at install, so dialling goes straight
        // on; from M on the permission is requested at run time when it is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(activity,
                    android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // Only the onGranted callback leads on to the dial dialog here.
                PermissionHelper.requestPermission(activity, PermissionHelper.TYPE_CALL,
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted(boolean showToast) {
                                dialServicePhone(activity);
                            }
                        });
            } else {
                dialServicePhone(activity);
            }
        } else {
            dialServicePhone(activity);
        }
    }

    /**
     * 电话拨号
     */
    private static void dialServicePhone(final Context context) {
        // Shows a centred confirmation dialog using the content and button arrays built here. The
        // call starts only from the second button's onNext, and the first button's onFinish does
        // nothing.
        String[] content = new String[]{""};
        String[] buttons = new String[]{"", ""};
        showButtonListDialog(context, "", content, buttons, true, true, new DialogCallback() {
            @Override
            public void onNext() {
                // ACTION_CALL places the call directly instead of opening the dialler, which is
                // why callServicePhone checks CALL_PHONE before this point is reached.
                Intent intent = new Intent();
                //用intent启动拨打电话
                intent.setAction(Intent.ACTION_CALL);
                // The number comes from the service_phone string resource, prefixed with the tel:
                // scheme.
                intent.setData(Uri.parse("tel:" + context.getString(R.string.service_phone)));
                context.startActivity(intent);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /****
     * 检查电话权限和存储权限，缺少权限时发起申请
     * @return 低于 Android M 时返回 true，否则返回 false
     */
    public static boolean checkPhonePermissions(Context context) {
        // From M on this returns false even when all three permissions are already held, and it
        // starts a request only when any of them is missing. A true result therefore means only
        // that the device is below M.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查电话权限
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The cast requires context to be an Activity whenever a permission is missing; a
                // denial is ignored.
                PermissionHelper.requestPermission((Activity) context, new PermissionHelper.PermissionDeniedListener() {
                    @Override
                    public void onPermissionDenied(int requestCode) {

                    }
                });
            }
            return false;
        }
        return true;
    }

    /**
     * onFinish is called by the first button and onNext by the second, each after the dialog has
     * been dismissed.
     */
    public interface DialogCallback {
        void onNext();

        void onFinish();
    }
}

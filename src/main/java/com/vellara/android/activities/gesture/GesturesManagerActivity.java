package com.vellara.android.activities.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.utils.base.ToolbarBaseActivity;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.view.SwitchButton;

/**
 * The type Gestures manager activity.
 */
public class GesturesManagerActivity extends ToolbarBaseActivity {
    /**
     * The constant EXTRA_RESULT_KEY.
     */
    public static final String EXTRA_RESULT_KEY = "GesturesManagerActivity";
    /**
     * The Gestures switch btn.
     */
    @BindView(R.id.gestures_switch_btn)
    SwitchButton gesturesSwitchBtn;
    /**
     * The Gestures divider.
     */
    @BindView(R.id.gestures_divider)
    View gesturesDivider;
    /**
     * The Gestures is show trace btn.
     */
    @BindView(R.id.gestures_is_show_trace_btn)
    SwitchButton gesturesIsShowTraceBtn;
    /**
     * The Gestures trace group.
     */
    @BindView(R.id.gestures_trace_group)
    RelativeLayout gesturesTraceGroup;
    /**
     * The Gestures update group.
     */
    @BindView(R.id.gestures_update_group)
    RelativeLayout gesturesUpdateGroup;

    private AppPreferences userSession;
    /**
     * Requested gesture state, set before launching the create/unlock flow
     * and read in {@link #onActivityResult}.
     */
    private boolean pendingEnable;
    /**
     * While true, switch changes start the create/unlock flow. Set to false
     * before a programmatic reset so that one change is skipped.
     */
    private boolean ignoreSwitchChange = true;

    @Override
    public int checkGesturePassword() {
        return R.layout.activity_gestures_manager;
    }

    @Override
    public void getIntentData(Bundle bundle) {
    }

    @Override
    public void initData() {
        userSession = AppPreferences.getInstance();
        boolean enabled = userSession.isGestureEnabled();
        // The stored preferences, not the user, set the initial switch states. The option rows
        // show only while gestures are enabled.
        gesturesSwitchBtn.setCheckedImmediately(enabled);
        gesturesIsShowTraceBtn.setCheckedImmediately(userSession.isGestureLineEnabled());
        setGestureOptionsVisible(enabled);
    }

    /**
     * The divider, trace row and update row are always shown or hidden together.
     */
    private void setGestureOptionsVisible(boolean visible) {
        if (visible) {
            gesturesDivider.setVisibility(View.VISIBLE);
            gesturesTraceGroup.setVisibility(View.VISIBLE);
            gesturesUpdateGroup.setVisibility(View.VISIBLE);
        } else {
            gesturesDivider.setVisibility(View.GONE);
            gesturesTraceGroup.setVisibility(View.GONE);
            gesturesUpdateGroup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        gesturesSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (ignoreSwitchChange) {
                    startGesturePasswordFlow(isChecked);
                    // The options follow the switch at once, before the flow reports back. A flow
                    // that does not complete puts them back in onActivityResult.
                    setGestureOptionsVisible(isChecked);
                } else {
                    // Sets the flag back to true, so exactly one change is skipped per reset.
                    ignoreSwitchChange = !ignoreSwitchChange;
                }
            }
        });

        gesturesIsShowTraceBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The trace setting is saved straight away with no gesture check. The unlock
                // screen reads it when it sets up its pattern view.
                setTraceEnabled(isChecked);
            }
        });

        gesturesUpdateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Modify an existing gesture, or create one if the user has none yet.
                if (App.getInstance().getAppHelper().hasGesture(
                        AppPreferences.getInstance().getUserInfo().getUserName())) {
                    navigateTo(ModifyGestureActivity.class);
                } else {
                    navigateTo(CreateGesturePasswordActivity.class);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }


    @Override
    public String getToolbarTitle(Button loginBtn) {
        return "手势密码";
    }

    /**
     * Open the create or unlock flow for the requested gesture state.
     * The switch is updated in {@link #onActivityResult(int, int, Intent)}.
     */
    protected void startGesturePasswordFlow(boolean desiredEnable) {
        pendingEnable = desiredEnable;
        // Enabling needs a new gesture to be drawn. Disabling needs the current one to be
        // confirmed.
        if (desiredEnable) {
            Intent i = new Intent(this, CreateGesturePasswordActivity.class);
            // Both flows get "leap.result". In the unlock screen that value makes it finish with a
            // true EXTRA_RESULT_KEY, so the result comes back here instead of going elsewhere.
            i.putExtra("CreateGesturePasswordActivity", "leap.result");
            startActivityForResult(i, 0);
        } else {
            Intent i = new Intent(this, UnlockGesturePasswordActivity.class);
            i.putExtra(UnlockGesturePasswordActivity.RESULT_EXTRA_KEY, "leap.result");
            // onActivityResult does not check request codes. pendingEnable alone tells it which
            // flow ran.
            startActivityForResult(i, 1);
        }
    }

    private void setTraceEnabled(boolean enabled) {
        userSession.setGestureLineEnabled(enabled);
        showToast(enabled ? "手势轨迹已打开" : "手势轨迹已关闭");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not RESULT_OK, or has no data, leaves the switch, preference and
        // options as they are.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (data.getBooleanExtra(EXTRA_RESULT_KEY, false)) {
            // Flow completed: commit the requested state to the switch and the preference.
            gesturesSwitchBtn.setCheckedImmediately(pendingEnable);
            userSession.setGestureEnabled(pendingEnable);
            ViewUtils.showToast(this, pendingEnable ? "手势密码已打开" : "手势密码已关闭");
        } else {
            // Flow not completed: skip the next switch change and restore the previous state.
            ignoreSwitchChange = false;
            gesturesSwitchBtn.setCheckedImmediately(!pendingEnable);
            // After this flip pendingEnable holds the restored state. Example: the user turns
            // gestures on and creation does not complete. The switch goes back to unchecked,
            // pendingEnable becomes false, the creation-failed toast shows and the options are
            // hidden.
            pendingEnable = !pendingEnable;
            ViewUtils.showToast(this, pendingEnable ? "手势密码关闭失败" : "手势密码创建失败");
            setGestureOptionsVisible(pendingEnable);
        }
    }
}

/*
 * Lets a user replace an existing gesture pattern: the old pattern must be drawn first, then the
 * next valid pattern is saved as the new one. The state field moves from OLD_PWD to NEW_PWD once
 * checkOldPattern succeeds, and onPatternDetected branches on it. Wrong old patterns are counted,
 * and reaching maxAttempts opens a password dialog. If the dialog reports success, the stored
 * gesture is cleared and the create screen is started instead. Gestures are checked and saved
 * under the user name from AppPreferences.
 */
package com.vellara.android.activities.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.fragment.DialogPwdFragment;
import com.vellara.android.utils.base.BaseActivity;
import com.vellara.android.utils.input.ViewUtils;
import com.vellara.android.view.LockPatternView;

import java.util.List;

/**
 * The type Modify gesture activity.
 */
public class ModifyGestureActivity extends BaseActivity
        implements DialogPwdFragment.PasswordVerifyListener,
        LockPatternView.OnPatternListener {
    /**
     * The Title view.
     */
    TextView titleView;
    /**
     * The Prompt view.
     */
    TextView promptView;
    /**
     * The Pattern view.
     */
    LockPatternView patternView;
    /**
     * The Lock check view.
     */
    TextView lockCheckView;
    /**
     * The State.
     */
    ModifyState state;
    /**
     * The Fail count.
     */
    int failCount;
    /**
     * The Max attempts.
     */
    final int maxAttempts = 4;
    private Animation shakeAnimation;
    private DialogPwdFragment pwdFragment;

    /**
     * Instantiates a new Modify gesture activity.
     */
    public ModifyGestureActivity() {
        // Every instance starts by asking for the old pattern, with no failures recorded.
        state = ModifyState.OLD_PWD;
        failCount = 0;
    }

    @Override
    public void onPasswordVerified(boolean passed) {
        // On success, the user's gesture is removed and the app-wide reload flag is set before the
        // create screen opens; this activity is not finished here. A failed check only closes the
        // dialog and does not reset failCount.
        if (passed) {
            pwdFragment.dismiss();
            App.getInstance().getAppHelper().clearGesture(AppPreferences.getInstance().getUserInfo().getUserName());
            App.getInstance().setReloadPending(true);
            startActivity(new Intent(this, CreateGesturePasswordActivity.class));
        } else {
            pwdFragment.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_gesture);
        initViews();


    }

    private void initViews() {
        pwdFragment = new DialogPwdFragment();
        titleView = (TextView) findViewById(R.id.title_tv);
        promptView = (TextView) findViewById(R.id.prompt_tv);
        patternView = (LockPatternView) findViewById(R.id.pattern_view);
        lockCheckView = (TextView) findViewById(R.id.lock_check_tv);
        patternView.setOnPatternListener(this);
        // The trail of the drawn pattern is always shown on this screen, whatever the user's trace
        // preference.
        patternView.setIsShowGesture(true);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar.setTitle("");
        toolbar_title.setText("验证手势密码");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        lockCheckView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                pwdFragment.show(getSupportFragmentManager(), "pwdFragment");
                NBSEventTraceEngine.onClickEventExit();
            }
        });


        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
    }

    /**
     * Posted with a one-second delay so the prompt and display mode stay visible briefly before
     * the grid resets.
     */
    private Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public void onPatternStart() {
        // Drops a pending clear, so a new stroke started within the one-second delay is not wiped
        // by the earlier task.
        patternView.removeCallbacks(clearPatternTask);
    }

    @Override
    public void onPatternCleared() {
        patternView.removeCallbacks(clearPatternTask);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {

    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern != null) {
            // Patterns of fewer than three cells are rejected before any check, and they never
            // count as failed attempts.
            if (pattern.size() < 3) {
                promptView.setText("至少连续输入绘制三个点!");
                promptView.startAnimation(shakeAnimation);
                patternView.postDelayed(clearPatternTask, 1000L);
            } else if (state == ModifyState.OLD_PWD) {
                if (checkOldPattern(pattern)) {
                    state = ModifyState.NEW_PWD;
                    promptView.setText("请设置新密码");
                } else {
                    // With maxAttempts of 4, the first wrong pattern sets failCount to 1 and the
                    // prompt shows 3 tries left. The fourth wrong pattern opens the password
                    // dialog and returns early, so no clear is scheduled and the wrong pattern
                    // stays on screen.
                    failCount++;
                    if (failCount >= maxAttempts) {
                        pwdFragment.show(getSupportFragmentManager(), "pwdFragment");
                        return;
                    }
                    promptView.setText("密码错误，还可以输入" + (maxAttempts - failCount) + "次");
                    patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    promptView.startAnimation(shakeAnimation);
                }
                patternView.postDelayed(clearPatternTask, 1000L);
            } else if (state == ModifyState.NEW_PWD) {
                // The first valid pattern in this state is saved at once, with no second
                // confirming drawing, and then the activity closes.
                saveNewPattern(pattern);
                ViewUtils.showToast(this, "修改成功！");
                finish();
            }
        }
    }

    private void saveNewPattern(final List<LockPatternView.Cell> pattern) {
        App.getInstance().getAppHelper().saveGesture(pattern,
                AppPreferences.getInstance().getUserInfo().getUserName());
    }


    /**
     * Check old pattern boolean.
     *
     * @param pattern the pattern
     * @return the boolean
     */
    public boolean checkOldPattern(final List<LockPatternView.Cell> pattern) {
        // Compares the pattern against the gesture stored under the current user's name.
        return App.getInstance().getAppHelper().checkGesture(pattern,
                AppPreferences.getInstance().getUserInfo().getUserName());
    }

    /**
     * The enum Modify state.
     */
    static enum ModifyState {
        /**
         * Old pwd modify state.
         */
        OLD_PWD,
        /**
         * New pwd modify state.
         */
        NEW_PWD
    }
}

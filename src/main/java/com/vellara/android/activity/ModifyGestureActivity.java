/*
 * Changes the gesture unlock pattern in two steps, tracked by step. The user first draws the
 * current pattern, which is checked against the stored one for the signed-in user name; then draws
 * a new pattern, which is saved at once and closes the screen. Patterns of fewer than three cells
 * are rejected without counting as a failure. Three wrong old patterns clear the login token and
 * open LoginActivity in login mode 1.
 */
package com.vellara.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.vellara.android.AppContext;
import com.vellara.android.R;
import com.vellara.android.UserSession;
import com.vellara.android.util.DialogBuilder;
import com.vellara.android.util.ToastUtils;
import com.vellara.android.view.LockPatternView;

import java.util.List;

/**
 * 修改手势密码
 */
public class ModifyGestureActivity extends BaseActivity implements
        LockPatternView.OnPatternListener {
    View backLayout;
    TextView titleText;
    TextView promptText;
    LockPatternView patternView;
    TextView forgetText;
    private Animation shakeAnimation;

    /**
     * Number of wrong old patterns allowed before the forced re-login.
     */
    final int maxAttempts = 3;

    enum ModifyStep {
        OLD_PWD, NEW_PWD;
    }

    /**
     * Starts at the old-pattern check and moves to NEW_PWD only after a match; it never moves
     * back.
     */
    ModifyStep step = ModifyStep.OLD_PWD;
    // 输入密码错误次数
    int failedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_gesture);
        initViews();
    }

    private void initViews() {
        backLayout = findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.title_tv);
        promptText = (TextView) findViewById(R.id.prompt_tv);
        patternView = (LockPatternView) findViewById(R.id.patternview);
        forgetText = (TextView) findViewById(R.id.forget_tv);
        patternView.setOnPatternListener(this);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        forgetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgetDialog();
            }
        });
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);
    }

    // 重新登录提示
    protected void showForgetDialog() {
        DialogBuilder dialogBuilder = new DialogBuilder(this);
        dialogBuilder.setTitle("温馨提示");
        dialogBuilder.setMessage("忘记手势密码？");
        dialogBuilder.setPositiveButton("重新登录",
                new ForgetReloginListener(this, dialogBuilder));
        dialogBuilder.setNegativeButton("取消",
                new ForgetCancelListener(this, dialogBuilder));
    }

    @Override
    public void onPatternStart() {
        // A new drawing cancels any pending clear, so the delayed task from the last attempt
        // cannot wipe the pattern being drawn.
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
    public void onPatternDetected(List<LockPatternView.Cell> patternList) {
        if (patternList != null) {
            // Example: a two-cell pattern gets the too-short prompt and is cleared after one
            // second; failedCount and step stay unchanged.
            if (patternList.size() < 3) {
                promptText.setText("密码长度不够，请重试!");
                promptText.startAnimation(shakeAnimation);
                patternView.postDelayed(clearPatternTask, 1000);
                return;
            }

            if (step == ModifyStep.OLD_PWD) {
                if (checkOldPattern(patternList)) {
                    step = ModifyStep.NEW_PWD;
                    promptText.setText("请设置新密码");
                } else {
                    failedCount++;
                    // Example: after the first miss failedCount is 1 and the prompt says 2 tries
                    // remain. The third miss brings it to 3, and re-login happens instead of a
                    // prompt.
                    if (failedCount >= maxAttempts) {
                        forceRelogin();
                        return;
                    }
                    promptText.setText("密码错误，还可以输入"
                            + (maxAttempts - failedCount) + "次");
                    patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                    promptText.startAnimation(shakeAnimation);
                }
                // Whether or not the old pattern matched, the drawing is cleared after one second
                // so the next attempt starts blank.
                patternView.postDelayed(clearPatternTask, 1000);
            } else if (step == ModifyStep.NEW_PWD) {
                // The new pattern is saved from a single drawing under the current user's name.
                saveNewPattern(patternList);
                ToastUtils.showMessage(this, "修改成功！");
                finish();
            }
        }
    }

    /**
     * 保存新密码
     */
    private void saveNewPattern(List<LockPatternView.Cell> patternList) {
        AppContext.getInstance().getDataService()
                .savePattern(patternList, UserSession.getInstance(this).getUserInfo().getUserName());
    }

    private Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    /**
     * 强制重设登录
     */
    final void forceRelogin() {
        // Clearing the token logs the user out before LoginActivity opens. This screen then
        // finishes, so back does not return to it.
        UserSession.getInstance(this).setLoginToken("");
        Intent relogin = new Intent(this, LoginActivity.class);
        relogin.putExtra("vellara.extra.login_mode", 1);
        startActivity(relogin);
        finish();
    }

    public boolean checkOldPattern(List<LockPatternView.Cell> patternList) {
        return AppContext.getInstance().getDataService()
                .checkPattern(patternList, UserSession.getInstance(this).getUserInfo().getUserName());
    }
}

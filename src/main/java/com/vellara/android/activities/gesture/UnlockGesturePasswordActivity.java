/*
 * Shows a lock screen with the date, the weekday and an hour-based greeting, and asks the user to
 * draw their stored gesture. The string passed under RESULT_EXTRA_KEY sets what a correct pattern
 * does: "leap.result" finishes with a positive result, "leap.default" just finishes, and
 * "leap.home" opens the home page and then finishes. Each finish call returns RESULT_OK with a
 * boolean extra under GesturesManagerActivity.EXTRA_RESULT_KEY, which tells the caller whether the
 * flow succeeded. Four counted failures open the account login screen.
 */
package com.vellara.android.activities.gesture;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.bean.UserInfo;
import com.vellara.android.fragment.DialogPwdFragment;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.common.TimeFormatUtils;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.input.DoubleBackExit;
import com.vellara.android.utils.input.ImageLoader;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.view.LockPatternView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@NBSInstrumented
public class UnlockGesturePasswordActivity extends ButterKnifeBaseActivity
        implements View.OnClickListener, DialogPwdFragment.PasswordVerifyListener {
    public static final String RESULT_EXTRA_KEY = "UnlockGesturePasswordActivity";

    private LockPatternView patternView;
    private TextView messageView;
    private Animation shakeAnimation;
    /**
     * Stays false unless the "leap.result" action succeeds by pattern or by password; finish sends
     * it back as the result extra.
     */
    private boolean resultOk;
    private DoubleBackExit backKeyHandler;
    private String resultAction;
    /**
     * Counts only wrong patterns of three or more cells, and is reset when a new intent arrives.
     */
    private int failCount = 0;

    /**
     * Turned off when the user switches account, so onResume does not close this screen on return
     * from that flow.
     */
    private boolean canAutoFinish = true;

    private Runnable clearPatternTask = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };


    @Override
    public int checkGesturePassword() {
        return R.layout.activity_input_gesturepassword;
    }

    @Override
    public void getIntentData(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        resultAction = intent.getStringExtra(RESULT_EXTRA_KEY);
        // Clears the app-wide reload flag when the screen is built, so a value left over from an
        // earlier flow is not what onResume acts on.
        App.getInstance().setReloadPending(false);
        setupLockScreen();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The activity is reused here, so the new caller's action replaces the old one, and the
        // fail count, message and auto-finish flag start over.
        super.onNewIntent(intent);
        Intent accountIntent = intent;
        resultAction = accountIntent.getStringExtra(RESULT_EXTRA_KEY);
        canAutoFinish = true;
        messageView.setText("");
        failCount = 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes when the reload flag was set elsewhere, as onPasswordVerified does before opening
        // the create screen, unless switching account turned auto-finish off. finish still reports
        // resultOk as it stands.
        if (App.getInstance().consumeReloadPending() && canAutoFinish()) {
            finish();
        }
    }

    private void setupLockScreen() {
        Date date = new Date(System.currentTimeMillis());
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");

        String curDate = dateFormat.format(instance.getTime());
        String weekday = TimeFormatUtils.weekdayName(instance);
        int hour = instance.get(Calendar.HOUR_OF_DAY);
        String curHour = TimeFormatUtils.greetingForHour(hour);

        TextView tv_date = (TextView) findViewById(R.id.lock_date_time_tv);
        TextView tv_week = (TextView) findViewById(R.id.lock_date_week_tv);
        TextView tv_hour = (TextView) findViewById(R.id.lock_date_hello_tv);

        tv_date.setText(curDate);
        tv_week.setText(weekday);
        tv_hour.setText(curHour);

        backKeyHandler = new DoubleBackExit(this);
        patternView = (LockPatternView) findViewById(R.id.pattern_view);
        // The pattern trail is shown only if the user turned it on in the gesture settings.
        patternView.setIsShowGesture(AppPreferences.getInstance().isGestureLineEnabled());
        messageView = (TextView) findViewById(R.id.txt_msg);
        TextView switchAccountView = (TextView) findViewById(R.id.btn_switch_account);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake_x);

        patternView.setOnPatternListener(patternListener);
        switchAccountView.setOnClickListener(this);

        loadUserAvatar();
    }

    private void loadUserAvatar() {
        ImageView portrait = (ImageView) findViewById(R.id.user_portrait_icon);

        if (AppUtils.isLoggedIn()) {
            String url = AppPreferences.getInstance().getUserInfo().getHeadPortraitAddr();
            // The avatar is loaded only for a logged-in user with a non-empty address; otherwise
            // the layout's own image stays.
            if (!ValidateUtils.isEmpty((Object) url)) {
                ImageLoader.load(this, url, portrait, R.mipmap.icon_head_portrait);
            }
        }
    }

    protected LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {
        @Override
        public void onPatternStart() {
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
            UserInfo user = AppPreferences.getInstance().getUserInfo();
            if (pattern == null)
                return;

            // The stored gesture is checked before the length rule, so a short pattern is compared
            // first and only then rejected without being counted.
            if (App.getInstance().getAppHelper().checkGesture(pattern, user.getUserName())) {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                handleResultAction();
            } else {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                if (pattern.size() >= 3) {
                    failCount++;
                    // The limit is 4: the first counted failure shows 3 tries left and the third
                    // shows 1. The fourth opens account login instead, and failCount is not reset,
                    // so each later wrong pattern opens login again.
                    if (failCount < 4) {
                        messageView.setText("密码错误，还可以输入" + (4 - failCount) + "次");
                        messageView.startAnimation(shakeAnimation);
                    } else {
                        openAccountLogin();
                    }
                } else {
                    messageView.setText("至少连续绘制三个点");
                }
                // Every wrong pattern, counted or not, clears the grid after one second;
                // onPatternStart cancels the clear if the user starts drawing again sooner.
                patternView.postDelayed(clearPatternTask, 1000L);
            }
        }
    };

    /**
     * 跳转到帐号登录
     */
    private void openAccountLogin() {
        Intent it = new Intent(this, AccountActivity.class);
        // Mode 1 is sent on this path and mode 2 from the switch-account button; this screen does
        // not finish here.
        it.putExtra("vellara.extra.login_mode", 1);
        startActivity(it);
    }

    private void handleResultAction() {
        // With no action, a correct pattern only sets the correct display mode, and the screen
        // stays open.
        if (TextUtils.isEmpty(resultAction))
            return;

        // An action string that matches no case also leaves the screen open.
        switch (resultAction) {
            case "leap.result":
                resultOk = true;
                finish();
                break;
            case "leap.default":
                finish();
                break;
            case "leap.home":
                startActivity(new Intent(this, HomePageActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Every call to finish, including the default back handling and the auto-finish in
        // onResume, reports RESULT_OK. Callers must read the boolean extra, not the result code,
        // to learn whether unlocking succeeded.
        Intent data = new Intent();
        data.putExtra(GesturesManagerActivity.EXTRA_RESULT_KEY, resultOk);
        setResult(RESULT_OK, data);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back presses go to the double-back handler only for the "leap.home" action; with any
            // other action, or none, the default handling applies.
            if (!TextUtils.isEmpty(resultAction)) {
                if (resultAction.equals("leap.home")) {
                    return backKeyHandler.onKeyDown(keyCode, event);
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_switch_account:
                // Turned off before leaving, so returning from the account screen does not
                // auto-finish this one even if the reload flag is set.
                canAutoFinish = false;
                Intent it = new Intent(this, AccountActivity.class);
                it.putExtra("vellara.extra.login_mode", 2);
                startActivity(it);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    public boolean canAutoFinish() {
        return canAutoFinish;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pattern view is recycled after the base teardown, and then a garbage collection is
        // requested.
        patternView.recycle();
        System.gc();
    }

    @Override
    public void onPasswordVerified(boolean passed) {
        if (!passed) {
            return;
        }
        // In the result flow, a correct password counts as success just like a pattern. Otherwise
        // the gesture is cleared and the reload flag is set, so onResume can close this screen
        // when the user returns from creating a new gesture.
        if (!TextUtils.isEmpty(resultAction)
                && resultAction.equals("leap.result")) {
            resultOk = true;
            finish();
        } else {
            App.getInstance().getAppHelper().clearGesture(
                    AppPreferences.getInstance().getUserInfo().getUserName());
            App.getInstance().setReloadPending(true);
            startActivity(new Intent(this, CreateGesturePasswordActivity.class));
        }
    }
}

/*
 * Shows the launch screen: it stores two keys from native methods, loads system params and home
 * data, and starts the agent. It then either opens the guide or plays a fade-in. After a
 * one-second delay, the fade loads any welcome image whose time window holds now and raises alpha
 * from 0 to 1 over two seconds. When the fade ends, a logged-in user with a gesture password and
 * gesture lock on goes to the unlock screen, and every other case goes to the home page. Every
 * path finishes this activity.
 */
package com.vellara.android.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.networkbench.agent.impl.NBSAppAgent;
import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activities.gesture.UnlockGesturePasswordActivity;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.bean.WelcomeInfo;
import com.vellara.android.bean.WelcomeInfoListDatas;
import com.vellara.android.utils.base.ButterKnifeBaseActivity;
import com.vellara.android.utils.common.ValidateUtils;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.utils.http.SignKeyManager;
import com.vellara.android.utils.input.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 闪屏页
 */
public class SplashActivity extends ButterKnifeBaseActivity {
    @BindView(R.id.splash_bg) ImageView mImageView;
    /**
     * Set to true in initView before redirectToGuide reads it, so during that check it is always
     * true.
     */
    private boolean isFirstLaunch;

    @Override
    public int checkGesturePassword() {
        return R.layout.splash;
    }

    @Override
    public void getIntentData(Bundle data) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setFirstLaunch(true);
        // The native methods run in the library loaded by the static block; their keys are stored
        // before the data loads that follow.
        SignKeyManager.getInstance().setPrimaryKey(aFromJNI());
        SignKeyManager.getInstance().setSecondaryKey(bFromJNI());
        AppUtils.loadSystemParams(this);
        AppUtils.loadHomeData(getApplicationContext());
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").withLocationServiceEnabled(true).start(
            getApplicationContext());
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY").start(getApplicationContext());
        // The fade is skipped when the guide opens, since this activity is already finishing.
        if (!redirectToGuide()) {
            startSplashAnimation();
        }
    }

    @Override
    protected void initEvents() {

    }

    private void startSplashAnimation() {
        // Looks the view up again, so the animation uses the current splash_bg view.
        mImageView = (ImageView) findViewById(R.id.splash_bg);
        final ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mImageView, "alpha", 0f, 1f);
        alphaAnimator.setDuration(2000);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                mImageView.setAlpha(alpha);
            }
        });
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AppPreferences pref = AppPreferences.getInstance();
                App app = App.getInstance();
                // Logged in means stored user info exists and the login id is non-empty; only then
                // is the gesture check made.
                if (pref.getUserInfo() != null && !ValidateUtils.isEmpty(pref.getLoginId())) {
                    // 已登录
                    if (app.getAppHelper().hasGesturePassword(pref.getUserInfo().getUserName())) {
                        // 判断是否需要进入手势密码页面
                        if (!pref.isGestureEnabled()) {//否
                            SplashActivity.this.startActivity(new Intent(getContext(), HomePageActivity.class));
                            finish();
                        } else {
                            Intent mIntent = new Intent(getContext(), UnlockGesturePasswordActivity.class);
                            // The unlock screen gets leap.home under its own class name as the
                            // extra key.
                            mIntent.putExtra("UnlockGesturePasswordActivity", "leap.home");
                            SplashActivity.this.startActivity(mIntent);
                            finish();
                        }
                    } else {
                        SplashActivity.this.startActivity(new Intent(getContext(), HomePageActivity.class));
                        finish();
                    }
                } else {
                    SplashActivity.this.startActivity(new Intent(getContext(), HomePageActivity.class));
                    finish();
                }
            }
        });

        // The image load and fade start one second after this call, so navigation happens about
        // three seconds in.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadWelcomeImage();
                alphaAnimator.start();
            }
        }, 1000);
    }

    /**
     * 如果是首次启动，需要跳转到引导页
     *
     * @return 是否跳转到了引导页
     */
    private boolean redirectToGuide() {
        boolean isNeedGuide = false;
        // The guide opens only while GuideManager's flag reads true; clearing it here means later
        // launches skip the guide until something sets it again.
        if (GuideManager.isAppGuideShown() && isFirstLaunch) {
            startActivity(new Intent(SplashActivity.this, GuideActivity.class));
            GuideManager.setAppGuideShown(false);
            finish();
            isNeedGuide = true;
        }
        return isNeedGuide;
    }

    /**
     * 加载欢迎页图片
     */
    private void loadWelcomeImage() {
        WelcomeInfo info = findActiveWelcomeInfo();
        if (info != null) {
            String welcomeUrl = info.getFilePath();
            // An entry without a file path leaves the view as the layout sets it.
            if (!TextUtils.isEmpty(welcomeUrl)) {
                ImageLoader.loadImage(SplashActivity.this, welcomeUrl, mImageView, R.mipmap.bg_app_splash);
            }
        }
    }

    /**
     * 返回当前可显示的欢迎页数据
     *
     * @return 没有可显示的数据时返回 null
     */
    private WelcomeInfo findActiveWelcomeInfo() {
        WelcomeInfo data = null;
        WelcomeInfoListDatas list = AppPreferences.getInstance().getWelcomeInfo();
        if (list != null && list.getList() != null) {
            // The first entry in list order whose window contains now wins; both bounds are
            // inclusive.
            for (WelcomeInfo info : list.getList()) {
                long now = System.currentTimeMillis();
                // An unparseable start gives 0, which any current time passes; an unparseable end
                // gives 0, so now <= 0 fails and that entry is skipped.
                long start = parseTimeMillis(info.getStartTime(), "yyyy-MM-dd HH:mm:ss");
                long end = parseTimeMillis(info.getEndTime(), "yyyy-MM-dd HH:mm:ss");
                if (now >= start && now <= end) {
                    data = info;
                    break;
                }
            }
        }
        return data;
    }

    @SuppressLint("SimpleDateFormat")
    public long parseTimeMillis(String date, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            return dateFormat.parse(date).getTime();
        } catch (ParseException e) {

        }
        // Returns 0 after a ParseException, which the caller compares as an epoch time.
        return 0;
    }

    private void setFirstLaunch(boolean isFirst) {
        isFirstLaunch = isFirst;
    }

    public native static String aFromJNI();

    public native static String bFromJNI();

    static {
        // Loads the native library at class load, before aFromJNI or bFromJNI can be called from
        // initView.
        System.loadLibrary("vellara-jni");
    }
}

/*
 * Checks where SplashActivity leads. The first launch in a fresh test opens GuideActivity at once.
 * A second launch, after the main looper is advanced four seconds, opens HomePageActivity. Both
 * launches run in one test, so the second sees whatever the first one stored.
 */
package com.vellara.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.vellara.android.activity.GuideActivity;
import com.vellara.android.activity.SplashActivity;
import com.vellara.android.activities.home.HomePageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTest {
    @Test
    public void firstStartShowsTheGuideThenLaterStartsGoHome() throws Exception {
        SplashActivity splash = start(SplashActivity.class);
        Intent next = nextStarted(splash);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        SplashActivity again = start(SplashActivity.class);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(HomePageActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }
}

package com.vellara.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.vellara.android.utils.http.api.BaseUrlConfig;
import com.vellara.stub.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Starts the server stand-in, points the app's base-URL setting at it, and drives the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String DEMO_PHONE = "13800000001";
    public static final String DEMO_PASSWORD = "Abc12345";

    @Before
    public void startServer() throws Exception {
        String base = StubServer.start();
        StubServer.reset();
        BaseUrlConfig.getInstance().setHeadUrl(base);
        BaseUrlConfig.getInstance().setUrl(base + "rest/post");
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        c.setup();
        idle();
        return c.get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, null);
    }

    /** Runs the main looper until nothing is due. */
    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting the network threads answer, until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /** The activity that the given one started last, or null. */
    public static Intent nextStarted(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

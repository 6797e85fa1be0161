package com.vellara.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.loopj.android.http.AsyncHttpClient;
import com.vellara.android.http.AsyncHttpHelper;
import com.vellara.android.utils.http.api.BaseUrlConfig;

import butterknife.internal.DebouncingOnClickListener;
import com.vellara.stub.server.StubServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Starts the server stand-in, points the app's base-URL setting at it, and drives the app's screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String DEMO_PHONE = "13800000001";
    public static final String DEMO_PASSWORD = "Abc12345";

    @Before
    public void startServer() throws Exception {
        freshProcess();
        String base = StubServer.start();
        StubServer.reset();
        BaseUrlConfig.getInstance().setHeadUrl(base);
        BaseUrlConfig.getInstance().setUrl(base + "rest/post");
    }

    /**
     * Robolectric gives each test a new Application and empty preferences, but keeps static fields: forget the
     * preferences store built on the last test's Application and the HTTP client pool holding the last test's
     * connections, and turn Butter Knife's click debounce back on
     * (a test that ends right after a tap leaves the task that re-enables it unrun).
     */
    private static void freshProcess() throws Exception {
        Field store = AppPreferences.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        Field http = AsyncHttpHelper.class.getDeclaredField("client");
        http.setAccessible(true);
        AsyncHttpClient old = (AsyncHttpClient) http.get(null);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(old.getConnectTimeout());
        http.set(null, client);
        old.cancelAllRequests(true);
        old.getHttpClient().getConnectionManager().shutdown();
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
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

    /** Runs the main looper, letting the network threads answer, until the condition holds (30 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        RuntimeException last = null;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                if (condition.call()) return;
            } catch (RuntimeException notYet) {
                last = notYet; // a view the condition reads may not be there yet
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting", last);
    }

    /** The activity that the given one started last, or null. */
    public static Intent nextStarted(Activity a) {
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}

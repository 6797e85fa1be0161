/*
 * Walks the app's screens in one Robolectric test and records each one. show() settles the looper
 * and prints the visible texts of the window's view tree. When the decor view has a size, show()
 * also draws it into a PNG named after the step. follow() builds the activity named by the last
 * intent a screen started. The tour passes the guide's last page, taps each bottom tab, and
 * relaunches the splash. It then logs in the demo user with a saved gesture and launches once
 * more. Native graphics mode lets the drawn bitmaps hold real pixels.
 */
package com.vellara.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellara.android.account.Login;
import com.vellara.android.activity.SplashActivity;
import com.vellara.android.view.LockPatternView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): launches the launcher activity as a phone would, follows the screens that it
 * opens and prints what each one shows; screenshots go to target/tour/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTour extends AppTest {
    @Test
    public void tour() throws Exception {
        Activity splash = show(start(SplashActivity.class), "first start: splash");
        Activity guide = show(follow(splash), "guide");
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager_default);
        // Jumps to the last guide page so that its fragment and click view exist before the tap.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        idle();
        Fragment last = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getAdapter().getCount() - 1);
        last.getView().findViewById(R.id.click_view).performClick();
        Activity home = show(follow(guide), "home page");
        BottomNavigationView tabs = find(home.getWindow().getDecorView(), BottomNavigationView.class);
        Menu menu = tabs.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Each tab is found by its menu item id inside the navigation view and clicked as a
            // user would; the screen then settles before it is recorded.
            tabs.findViewById(menu.getItem(i).getItemId()).performClick();
            settle();
            show(home, "home page, tab " + (i + 1) + " (" + menu.getItem(i).getTitle() + ")");
        }
        Activity again = show(start(SplashActivity.class), "later start: splash");
        // Advances the main looper four seconds of virtual time so the splash's delayed start
        // runs.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        show(follow(again), "later start: next screen");

        Login.demo();
        AppPreferences prefs = AppPreferences.getInstance();
        // Stores a four-cell pattern under the logged-in user's name and then turns the gesture
        // setting on, so the next splash launch runs with a gesture lock set.
        App.getInstance().getAppHelper().saveLockPattern(Arrays.asList(LockPatternView.Cell.of(0, 0),
                LockPatternView.Cell.of(0, 1), LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2)),
                prefs.getUserInfo().getUserName());
        prefs.setGestureEnabled(true);
        Activity locked = show(start(SplashActivity.class), "logged in with a gesture: splash");
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        show(follow(locked), "logged in with a gesture: next screen");
    }

    private static Activity follow(Activity from) throws Exception {
        Intent next = nextStarted(from);
        if (next == null) throw new AssertionError(from.getClass().getSimpleName() + " opened no screen");
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return a;
    }

    private static Activity show(Activity a, String step) throws Exception {
        settle();
        View root = a.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + step + ": " + a.getClass().getName() + "\n   shows: " + texts);
        // A view tree that has not been laid out has zero size and cannot back a bitmap, so such
        // steps are only printed.
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File dir = new File("target/tour");
            dir.mkdirs();
            // Each run of non-alphanumeric characters becomes one underscore; "later start:
            // splash" is saved as later_start_splash.png.
            try (FileOutputStream o = new FileOutputStream(new File(dir, step.replaceAll("[^A-Za-z0-9]+", "_") + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
        return a;
    }

    /** Lets the screens' requests to the server stand-in answer. */
    private static void settle() throws InterruptedException {
        // Fifty rounds of idling with 30 ms sleeps, about 1.5 s of real time, give the network
        // threads time to post their answers to the main looper.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(30);
        }
    }

    private static void collect(View v, StringBuilder out) {
        // Any view that is not VISIBLE is skipped along with its whole subtree, so only what is on
        // screen gets printed.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append('[').append(((TextView) v).getText()).append("] ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search, root included, returning the first view of the type, or null.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }
}

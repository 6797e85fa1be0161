/*
 * Drives the gesture password screens under Robolectric by feeding synthetic finger strokes to
 * LockPatternView, then checks the prompt texts, toasts, stored gestures and the Intent each
 * screen starts next. Each test first logs the demo user in through AccountActivity, and most set
 * a pattern with loginWithGesture; with login mode 3 the log-in opens the create screen. Later
 * screens are started by hand from the Intent their caller recorded, because Robolectric only
 * records starts. For the same reason returnResult carries a finished screen's result back to its
 * caller. Patterns are given as cell indexes: draw turns them into touch points and cells turns
 * them into LockPatternView.Cell lists.
 */
package com.vellara.android.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vellara.android.App;
import com.vellara.android.AppPreferences;
import com.vellara.android.AppTest;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.activities.gesture.CreateGesturePasswordActivity;
import com.vellara.android.activities.gesture.GesturesManagerActivity;
import com.vellara.android.activities.gesture.ModifyGestureActivity;
import com.vellara.android.activities.gesture.UnlockGesturePasswordActivity;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activity.SplashActivity;
import com.vellara.android.activity.UserSecurityActivity;
import com.vellara.android.view.LockPatternView;
import com.vellara.android.view.SwitchButton;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Gesture password jobs: create, unlock at start, modify, manage. */
public class GestureJobsTest extends AppTest {
    /**
     * Intent extra key for the login mode: these tests send 3 to get the create screen after
     * log-in, and read 1 back from the unlock screen's re-login start and 2 from its
     * switch-account start.
     */
    static final String LOGIN_MODE = "vellara.extra.login_mode";
    /** Cells are numbered row * 3 + column. */
    static final int[] L_SHAPE = {0, 3, 6, 7, 8};
    /**
     * Seven cells: the top row, the centre cell 4 and the bottom row. It is long enough to pass
     * the three-cell minimum, so a screen refuses it only because it differs from L_SHAPE.
     */
    static final int[] Z_SHAPE = {0, 1, 2, 4, 6, 7, 8};

    @Test
    public void createAfterLoginRefusesShortAndDifferingPatterns() throws Exception {
        // login returns the Intent that the login screen started, which for mode 3 must name the
        // create screen.
        Intent create = login(new Intent().putExtra(LOGIN_MODE, 3));
        assertEquals(CreateGesturePasswordActivity.class.getName(), create.getComponent().getClassName());
        CreateGesturePasswordActivity screen = start(CreateGesturePasswordActivity.class, create);
        TextView prompt = (TextView) screen.findViewById(R.id.txt_msg);
        TextView wrong = (TextView) screen.findViewById(R.id.txt_wrong);

        // Two cells are under the three-cell minimum, so the wrong line shows the minimum message
        // and no first pattern is kept, which makes the L that follows the first accepted draw.
        draw(screen, 0, 1);
        assertEquals("至少连续绘制三个点", wrong.getText().toString());
        draw(screen, L_SHAPE);
        assertEquals("再次绘制手势密码进行确认", prompt.getText().toString());
        // A second draw that differs from the first shows RESET_TEXT and keeps the screen open;
        // the two L draws below then start over as a first draw plus its confirmation.
        draw(screen, Z_SHAPE);
        assertEquals(CreateGesturePasswordActivity.RESET_TEXT, wrong.getText().toString());
        assertFalse(screen.isFinishing());

        draw(screen, L_SHAPE);
        draw(screen, L_SHAPE);
        assertTrue(screen.isFinishing());
        String user = AppPreferences.getInstance().getUserInfo().getUserName();
        // checkGesture compares a Cell list with the gesture stored for the user name, so this
        // proves L was saved and Z was not.
        assertTrue(App.getInstance().getAppHelper().checkGesture(cells(L_SHAPE), user));
        assertFalse(App.getInstance().getAppHelper().checkGesture(cells(Z_SHAPE), user));
    }

    @Test
    public void startUnlocksWithTheRightPatternAndCountsDownWrongOnes() throws Exception {
        loginWithGesture(L_SHAPE);
        Intent unlock = splashNext();
        assertEquals(UnlockGesturePasswordActivity.class.getName(), unlock.getComponent().getClassName());
        // The unlock Intent carries "leap.home" under RESULT_EXTRA_KEY, and a right pattern then
        // starts HomePageActivity.
        assertEquals("leap.home", unlock.getStringExtra(UnlockGesturePasswordActivity.RESULT_EXTRA_KEY));

        UnlockGesturePasswordActivity screen = start(UnlockGesturePasswordActivity.class, unlock);
        TextView msg = (TextView) screen.findViewById(R.id.txt_msg);
        draw(screen, 0, 1);
        assertEquals("至少连续绘制三个点", msg.getText().toString());
        draw(screen, Z_SHAPE);
        // The count reads 3 after the first full wrong draw, so the earlier two-cell draw did not
        // use up a try.
        assertEquals("密码错误，还可以输入3次", msg.getText().toString());
        draw(screen, L_SHAPE);
        assertEquals(HomePageActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Out of tries: the fourth miss asks for a new log-in, which leads to a new gesture.
        screen = start(UnlockGesturePasswordActivity.class, unlock);
        msg = (TextView) screen.findViewById(R.id.txt_msg);
        // A freshly started unlock screen counts from the top again: three misses leave 1 try and
        // start nothing, and the fourth starts AccountActivity with login mode 1.
        draw(screen, Z_SHAPE);
        draw(screen, Z_SHAPE);
        draw(screen, Z_SHAPE);
        assertEquals("密码错误，还可以输入1次", msg.getText().toString());
        assertNull(nextStarted(screen));
        draw(screen, Z_SHAPE);
        Intent relogin = nextStarted(screen);
        assertEquals(AccountActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals(1, relogin.getIntExtra(LOGIN_MODE, 0));
        // Logging in from that re-login Intent leads straight to the create screen.
        assertEquals(CreateGesturePasswordActivity.class.getName(),
                login(relogin).getComponent().getClassName());

        // "Switch account" opens the log-in too.
        screen.findViewById(R.id.btn_switch_account).performClick();
        // The switch-account button on the same screen starts AccountActivity with login mode 2.
        Intent other = nextStarted(screen);
        assertEquals(AccountActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(2, other.getIntExtra(LOGIN_MODE, 0));
    }

    @Test
    public void modifyChecksTheOldPatternThenSetsTheNewOne() throws Exception {
        loginWithGesture(L_SHAPE);
        GesturesManagerActivity manager = openManager();
        // The update row of the manager starts ModifyGestureActivity, which first checks the old
        // pattern with the same try count as unlock.
        manager.findViewById(R.id.gestures_update_group).performClick();
        Intent modifyIntent = nextStarted(manager);
        assertEquals(ModifyGestureActivity.class.getName(), modifyIntent.getComponent().getClassName());
        ModifyGestureActivity modify = start(ModifyGestureActivity.class, modifyIntent);
        TextView prompt = (TextView) modify.findViewById(R.id.prompt_tv);

        draw(modify, Z_SHAPE);
        assertEquals("密码错误，还可以输入3次", prompt.getText().toString());
        draw(modify, L_SHAPE);
        assertEquals("请设置新密码", prompt.getText().toString());
        // A single draw sets the new pattern here, with no confirming draw, and the screen
        // finishes with the success toast.
        draw(modify, Z_SHAPE);
        assertEquals("修改成功！", lastToast());
        assertTrue(modify.isFinishing());

        // A cold start now asks for the new pattern: L counts as a miss and Z opens the home page.
        UnlockGesturePasswordActivity unlock = start(UnlockGesturePasswordActivity.class, splashNext());
        draw(unlock, L_SHAPE);
        assertEquals("密码错误，还可以输入3次", ((TextView) unlock.findViewById(R.id.txt_msg)).getText().toString());
        draw(unlock, Z_SHAPE);
        assertEquals(HomePageActivity.class.getName(), nextStarted(unlock).getComponent().getClassName());
    }

    @Test
    public void forgottenGestureIsResetAfterTheLoginPasswordCheck() throws Exception {
        loginWithGesture(L_SHAPE);
        GesturesManagerActivity manager = openManager();
        manager.findViewById(R.id.gestures_update_group).performClick();
        ModifyGestureActivity modify = start(ModifyGestureActivity.class, nextStarted(manager));
        for (int i = 0; i < 3; i++) {
            draw(modify, Z_SHAPE);
        }
        assertEquals("密码错误，还可以输入1次", ((TextView) modify.findViewById(R.id.prompt_tv)).getText().toString());
        // The fourth miss shows the login-password dialog, found by its "pwdFragment" tag.
        draw(modify, Z_SHAPE);
        final DialogFragment dialog = (DialogFragment) modify.getSupportFragmentManager().findFragmentByTag("pwdFragment");
        assertTrue(dialog.isAdded());

        // A wrong login password changes nothing.
        ((EditText) dialog.getView().findViewById(R.id.affirm_pwd_edit)).setText("Wrong123");
        dialog.getView().findViewById(R.id.dialog_btn_affirm).performClick();
        // The password check answers asynchronously, so the test waits for the dialog to go away
        // before it checks that nothing started and the gesture is still stored.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !dialog.isAdded();
            }
        });
        assertNull(nextStarted(modify));
        String user = AppPreferences.getInstance().getUserInfo().getUserName();
        assertTrue(App.getInstance().getAppHelper().hasGesture(user));

        // The right one drops the gesture and asks for a new one.
        modify.findViewById(R.id.lock_check_tv).performClick();
        // lock_check_tv is expected to add the same dialog instance back. The idle lets that
        // happen before its views are reused through the old reference.
        idle();
        ((EditText) dialog.getView().findViewById(R.id.affirm_pwd_edit)).setText(DEMO_PASSWORD);
        dialog.getView().findViewById(R.id.dialog_btn_affirm).performClick();
        final ModifyGestureActivity screen = modify;
        // A one-element array carries the started Intent out of the anonymous Callable, which can
        // only capture final locals.
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = nextStarted(screen);
                return next[0] != null;
            }
        });
        assertEquals(CreateGesturePasswordActivity.class.getName(), next[0].getComponent().getClassName());
        // The right password deletes the stored gesture before the create screen opens.
        assertFalse(App.getInstance().getAppHelper().hasGesture(user));
    }

    @Test
    public void managerTurnsTheLockOffAndOnAndSplashObeys() throws Exception {
        loginWithGesture(L_SHAPE);
        GesturesManagerActivity manager = openManager();
        SwitchButton lock = (SwitchButton) manager.findViewById(R.id.gestures_switch_btn);
        // The switch starts checked because loginWithGesture stored a gesture.
        assertTrue(lock.isChecked());

        // Off: the current pattern is confirmed on the unlock screen.
        lock.performClick();
        // Turning the lock off does not toggle at once; it first starts the unlock screen to
        // confirm the current pattern.
        Intent confirm = nextStarted(manager);
        assertEquals(UnlockGesturePasswordActivity.class.getName(), confirm.getComponent().getClassName());
        UnlockGesturePasswordActivity unlock = start(UnlockGesturePasswordActivity.class, confirm);
        draw(unlock, L_SHAPE);
        // The switch and the update row change only after the unlock screen's result reaches the
        // manager's result handling.
        returnResult(manager, confirm, unlock);
        assertEquals("手势密码已关闭", lastToast());
        assertFalse(lock.isChecked());
        assertEquals(View.GONE, manager.findViewById(R.id.gestures_update_group).getVisibility());
        // With the lock off, a cold start skips the unlock screen and goes to the home page.
        assertEquals(HomePageActivity.class.getName(), splashNext().getComponent().getClassName());

        // On with a new gesture.
        lock.performClick();
        Intent create = nextStarted(manager);
        CreateGesturePasswordActivity screen = start(CreateGesturePasswordActivity.class, create);
        draw(screen, Z_SHAPE);
        // The create screen opened from the manager needs a first draw and a matching second one
        // before it finishes with a result.
        draw(screen, Z_SHAPE);
        returnResult(manager, create, screen);
        assertEquals("手势密码已打开", lastToast());
        assertTrue(lock.isChecked());

        // The trace switch hides the lines on the unlock screen.
        manager.findViewById(R.id.gestures_is_show_trace_btn).performClick();
        // The idle lets the toast and the preference write that the trace switch triggers take
        // effect before they are checked.
        idle();
        assertEquals("手势轨迹已关闭", lastToast());
        assertFalse(AppPreferences.getInstance().isGestureLineEnabled());

        // With trace lines off, unlocking still works; only the drawing of the lines is affected.
        unlock = start(UnlockGesturePasswordActivity.class, splashNext());
        draw(unlock, Z_SHAPE);
        assertEquals(HomePageActivity.class.getName(), nextStarted(unlock).getComponent().getClassName());
    }

    // ---- helpers

    /** Logs the demo user in and draws the pattern twice on the gesture screen the log-in opens. */
    static void loginWithGesture(int... cells) throws Exception {
        // The first draw sets the pattern and the second confirms it. isFinishing shows that the
        // pair matched and the gesture was saved.
        CreateGesturePasswordActivity create = start(CreateGesturePasswordActivity.class,
                login(new Intent().putExtra(LOGIN_MODE, 3)));
        draw(create, cells);
        draw(create, cells);
        assertTrue(create.isFinishing());
    }

    /** Logs the demo user in through the app's login screen; returns the screen it opens next. */
    static Intent login(Intent intent) throws Exception {
        // The caller's Intent decides the login mode, and so which screen the log-in opens next.
        final AccountActivity account = start(AccountActivity.class, intent);
        ((EditText) account.findViewById(R.id.login_name_et)).setText(DEMO_PHONE);
        ((EditText) account.findViewById(R.id.login_pwd_et)).setText(DEMO_PASSWORD);
        account.findViewById(R.id.login_commit_btn).performClick();
        final Intent[] next = new Intent[1];
        // The login reply is asynchronous, so the test polls until the account screen has started
        // something.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = nextStarted(account);
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Starts the app again (guide already seen) and returns the screen Splash opens. */
    static Intent splashNext() {
        GuideManager.setAppGuideShown(false);
        SplashActivity splash = start(SplashActivity.class);
        // Advances the paused main looper by four seconds, so that navigation the splash screen
        // posts with a delay runs before the started Intent is read.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        return nextStarted(splash);
    }

    /** Settings' account security, row 3 "手势密码". */
    static GesturesManagerActivity openManager() {
        UserSecurityActivity security = start(UserSecurityActivity.class);
        RecyclerView rows = (RecyclerView) security.findViewById(R.id.user_security_recycler);
        // Scrolling and then idling lets the RecyclerView lay out row 3. Otherwise
        // findViewHolderForAdapterPosition can return null and the click would throw.
        rows.scrollToPosition(3);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent next = nextStarted(security);
        assertEquals(GesturesManagerActivity.class.getName(), next.getComponent().getClassName());
        return start(GesturesManagerActivity.class, next);
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void returnResult(Activity caller, Intent request, Activity finished) {
        assertTrue(finished.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(finished);
        // The caller gets the finished screen's own result code and result Intent, paired with the
        // request Intent it started.
        Shadows.shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    /** Draws the cells on the screen's pattern view the way a finger does: down, moves, up. */
    static void draw(Activity screen, int... cells) {
        LockPatternView view = (LockPatternView) screen.findViewById(R.id.pattern_view);
        // A view that has not been laid out has zero size, and every touch would land at 0,0, so
        // layout is a precondition.
        assertTrue("pattern view laid out", view.getWidth() > 0 && view.getHeight() > 0);
        // Each cell's centre is (column + 0.5) * w, (row + 0.5) * h. For a 300x300 view w = h =
        // 100, and cell 7 (row 2, column 1) is touched at x 150, y 250.
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        // Every event shares this downTime, so the view reads the whole sequence as one stroke.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, down, action, (cells[i] % 3 + 0.5f) * w, (cells[i] / 3 + 0.5f) * h);
        }
        // The up event goes at the last cell's centre to end the stroke, so cells must hold at
        // least one index. The idle then lets the screen's pattern handling and UI updates run.
        int last = cells[cells.length - 1];
        touch(view, down, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * w, (last / 3 + 0.5f) * h);
        idle();
    }

    private static void touch(LockPatternView view, long down, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled right after dispatch, so the view must not keep it.
        event.recycle();
    }

    static java.util.List<LockPatternView.Cell> cells(int... cells) {
        java.util.List<LockPatternView.Cell> list = new java.util.ArrayList<LockPatternView.Cell>();
        for (int c : cells) {
            // Cell.of takes row c / 3 and column c % 3, the same numbering that draw uses.
            list.add(LockPatternView.Cell.of(c / 3, c % 3));
        }
        return list;
    }
}

/*
 * Runs each account job through the real screens under Robolectric against StubServer. Tests type
 * into fields by id and tap buttons with click(), which idles the looper after the tap. Steps that
 * wait on the server use waitFor-based helpers that poll for a toast, a logged-in state, a view or
 * a started activity. Screens the app would open are started by hand from the intent the earlier
 * screen recorded. Login state is cleared before and after each test. StubServer supplies SMS
 * codes and lets tests change users, devices and sessions.
 */
package com.vellara.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.vellara.android.AppPreferences;
import com.vellara.android.AppTest;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.activities.account.FindPasswordByUpdatePwdFragment;
import com.vellara.android.activities.account.LoginFragment;
import com.vellara.android.activities.gesture.CreateGesturePasswordActivity;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activities.user.message.MyMessageActivity;
import com.vellara.android.activity.FastLoginActivity;
import com.vellara.android.activity.LoginActivity;
import com.vellara.android.activity.NewSettingsActivity;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.stub.server.StubServer;

import org.junit.Test;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The account jobs, each from the screen the app opens it from, against the server stand-in. */
public class AccountJobsTest extends AppTest {
    /**
     * Phone number for the accounts these tests register; it is not the demo user's number.
     */
    private static final String NEW_PHONE = "13900000009";

    /** The app's preferences object outlives a test; start and end each test logged out. */
    @Before
    @After
    public void loggedOut() throws Exception {
        Login.enableClicks();
        AppUtils.clearLoginPrefs(RuntimeEnvironment.getApplication());
        // Also clears the last login user, so the login screen's name field starts empty;
        // logInWithPasswordFromTheMeTab relies on this to see the field filled after a login.
        AppPreferences.getInstance().setLastLoginUser("");
    }

    @Test
    public void registerFromTheMeTab() throws Exception {
        AccountActivity a = openFromMeTab(R.id.head_user_register_btn);
        assertEquals("注册", text(a, R.id.account_title_tv));
        // Each check before the code request shows its toast during click's idle, so lastToast is
        // read without waiting: first with no phone, then with a short one.
        click(a, R.id.login_validate_btn);
        assertEquals(a.getString(R.string.msg_register_phone_empty), lastToast());
        type(a, R.id.register_name_et, "1390000");
        click(a, R.id.login_validate_btn);
        assertEquals(a.getString(R.string.msg_register_phone_format), lastToast());
        // With the invalid phone still entered, submitting reports the phone-type message before
        // any other field is checked.
        click(a, R.id.register_commit_btn);
        assertEquals(a.getString(R.string.checked_no_phone_type), lastToast());

        type(a, R.id.register_name_et, NEW_PHONE);
        String code = requestCode(a, R.id.login_validate_btn, NEW_PHONE);
        // "Ab1" is rejected locally with the password-type message even though the code is valid.
        type(a, R.id.register_pwd_et, "Ab1");
        type(a, R.id.register_code_et, code);
        click(a, R.id.register_commit_btn);
        assertEquals(a.getString(R.string.checked_no_pwd_type), lastToast());
        type(a, R.id.register_pwd_et, "Abc12345");
        // Picks a six-digit code that differs from the real one, so the server answers with its
        // wrong-code message whichever code was sent.
        type(a, R.id.register_code_et, "000000".equals(code) ? "111111" : "000000");
        click(a, R.id.register_commit_btn);
        waitForToast("验证码错误或已过期");

        type(a, R.id.register_code_et, code);
        // With the demo user as referrer, success logs the new user in, finishes the screen and
        // opens gesture creation.
        type(a, R.id.recommend_user_et, DEMO_PHONE);
        click(a, R.id.register_commit_btn);
        waitForLogin();
        assertEquals(NEW_PHONE, AppPreferences.getInstance().getUserInfo().getMobilePhone());
        assertTrue(a.isFinishing());
        assertEquals(CreateGesturePasswordActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void logInWithPasswordFromTheMeTab() throws Exception {
        AccountActivity a = openFromMeTab(R.id.head_user_login_btn);
        assertEquals("登录", text(a, R.id.account_title_tv));
        type(a, R.id.login_name_et, DEMO_PHONE);
        click(a, R.id.login_commit_btn);
        assertEquals(a.getString(R.string.checked_no_pwd), lastToast());
        type(a, R.id.login_pwd_et, "Abc99999");
        click(a, R.id.login_commit_btn);
        // A wrong password is only caught by the server, so its toast is awaited, and the user
        // stays logged out.
        waitForToast("用户名或密码错误");
        assertFalse(AppUtils.isLoggedIn());

        type(a, R.id.login_pwd_et, DEMO_PASSWORD);
        click(a, R.id.login_commit_btn);
        waitForLogin();
        // login_mode 3 without a gesture password goes on to create one.
        waitForStart(a, CreateGesturePasswordActivity.class);
        assertEquals(DEMO_PHONE, AppPreferences.getInstance().getLastLoginUser());
        // The next login screen offers the name again.
        AccountActivity next = start(AccountActivity.class, new Intent());
        assertEquals(DEMO_PHONE, text(next, R.id.login_name_et));
    }

    @Test
    public void findPasswordThenLogInWithTheNewOne() throws Exception {
        AccountActivity a = start(AccountActivity.class, new Intent());
        // The forgot-password link swaps fragments inside the same AccountActivity, so a stays in
        // use through the reset and the login that follows.
        click(a, R.id.login_no_memory_pwd_tv);
        assertEquals("忘记密码", text(a, R.id.account_title_tv));
        type(a, R.id.find_pwd_name_et, DEMO_PHONE);
        String code = requestCode(a, R.id.find_pwd_validate_btn, DEMO_PHONE);
        type(a, R.id.find_pwd_code_et, code);
        click(a, R.id.find_pwd_apply_btn);
        // Final copy so the anonymous Callables can read the activity.
        final AccountActivity host = a;
        // The fragment switch follows the server's answer, so the container is polled rather than
        // checked once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return current(host) instanceof FindPasswordByUpdatePwdFragment;
            }
        });
        assertEquals("设置密码", text(a, R.id.account_title_tv));
        type(a, R.id.update_pwd_et, "Xyz12345");
        // A mismatched confirmation is caught locally, so its toast is read right away.
        type(a, R.id.update_pwd_checked_pwd_et, "Xyz12346");
        click(a, R.id.update_pwd_commit_btn);
        assertEquals("两次输入的密码不一致，请重新输入", lastToast());
        type(a, R.id.update_pwd_checked_pwd_et, "Xyz12345");
        click(a, R.id.update_pwd_commit_btn);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return current(host) instanceof LoginFragment;
            }
        });
        assertEquals("密码重置成功，请使用新密码登录", lastToast());
        type(a, R.id.login_name_et, DEMO_PHONE);
        type(a, R.id.login_pwd_et, "Xyz12345");
        click(a, R.id.login_commit_btn);
        waitForLogin();
    }

    @Test
    public void newDeviceLoginIsCheckedBySmsCode() throws Exception {
        // Gives the demo user a second recorded device before logging in; the app answers by
        // opening AccountActivity in its abnormal-login mode instead of logging in.
        StubServer.store().userByName(DEMO_PHONE).devices.add("another-phone");
        AccountActivity a = start(AccountActivity.class, new Intent());
        type(a, R.id.login_name_et, DEMO_PHONE);
        type(a, R.id.login_pwd_et, DEMO_PASSWORD);
        click(a, R.id.login_commit_btn);
        Intent check = waitForStart(a, AccountActivity.class);
        // The mode travels as the int extra keyed "AccountActivity"; the -1 default would show the
        // extra is missing.
        assertEquals(AccountActivity.MODE_ABNORMAL_LOGIN, check.getIntExtra("AccountActivity", -1));
        assertFalse(AppUtils.isLoggedIn());

        AccountActivity b = start(AccountActivity.class, check);
        assertEquals("填写验证码", text(b, R.id.account_title_tv));
        // In this mode the phone field is locked to the account being checked.
        assertFalse(b.findViewById(R.id.login_name_et).isEnabled());
        type(b, R.id.login_code_et, requestCode(b, R.id.login_validate_btn, DEMO_PHONE));
        // In this mode the submit button is register_commit_btn; a correct code completes the
        // login and goes on to HomePageActivity.
        click(b, R.id.register_commit_btn);
        waitForLogin();
        waitForStart(b, HomePageActivity.class);
    }

    @Test
    public void oldLoginScreenLogsInAndRegisters() throws Exception {
        // Opened by the older screens with no extras: phone first, then the password.
        LoginActivity a = start(LoginActivity.class, new Intent());
        type(a, R.id.phone_edit, DEMO_PHONE);
        click(a, R.id.next_btn);
        // The password field appears only after next is tapped, so the test waits for it.
        waitForView(a, R.id.pwd_edit);
        type(a, R.id.pwd_edit, DEMO_PASSWORD);
        click(a, R.id.login_btn);
        waitForLogin();
        assertTrue(a.isFinishing());

        // Logs out so the second screen starts fresh; with a number the server does not know, next
        // shows the code field for registering.
        AppUtils.clearLoginPrefs(a);
        LoginActivity b = start(LoginActivity.class, new Intent());
        type(b, R.id.phone_edit, NEW_PHONE);
        click(b, R.id.next_btn);
        waitForView(b, R.id.validate_btn);
        type(b, R.id.validate_edit, requestCode(b, R.id.validate_btn, NEW_PHONE));
        type(b, R.id.pwd_edit, "Abc12345");
        click(b, R.id.register_btn);
        waitForLogin();
        // Registering logs in, and the stored user name is the phone number.
        assertEquals(NEW_PHONE, AppPreferences.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void fastLoginRegistersBySmsCode() throws Exception {
        FastLoginActivity a = start(FastLoginActivity.class, new Intent());
        // A four-digit number fails the phone check locally, and the message appears in the
        // warning text view rather than as a toast.
        type(a, R.id.phone_edit, "1390");
        click(a, R.id.next_btn);
        assertEquals("请输入有效的手机号码", text(a, R.id.warning_tv));
        type(a, R.id.phone_edit, NEW_PHONE);
        click(a, R.id.next_btn);
        waitForView(a, R.id.validate_btn);
        type(a, R.id.validate_edit, requestCode(a, R.id.validate_btn, NEW_PHONE));
        click(a, R.id.register_btn);
        waitForLogin();
        assertEquals(NEW_PHONE, AppPreferences.getInstance().getUserInfo().getUserName());
    }

    @Test
    public void logOutFromSettings() throws Exception {
        Login.demo();
        NewSettingsActivity s = start(NewSettingsActivity.class, new Intent());
        // The log-out button opens a confirmation dialog, and its next button is pressed directly
        // on the latest dialog.
        click(s, R.id.btnEnter);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_next).performClick();
        idle();
        assertFalse(AppUtils.isLoggedIn());
        assertEquals(HomePageActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        // A screen that needs a login now opens the account screen.
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        click(home, R.id.menu_me_item);
        // While logged out, tapping the user icon on the me tab opens AccountActivity.
        click(home, R.id.user_icon);
        waitForStart(home, AccountActivity.class);
    }

    @Test
    public void serverEndingTheSessionLogsOut() throws Exception {
        // resultCode 5, the session timed out: the login screen opens, and Back from it logs out.
        Login.demo();
        // Clearing StubServer's sessions while the app still holds the demo login makes the first
        // request from MyMessageActivity fail on its session.
        StubServer.store().sessions.clear();
        MyMessageActivity m = start(MyMessageActivity.class, new Intent());
        // Robolectric records the started intent but opens nothing, so the login screen is built
        // from that intent.
        AccountActivity a = start(AccountActivity.class, waitForStart(m, AccountActivity.class));
        a.onBackPressed();
        idle();
        assertFalse(AppUtils.isLoggedIn());
        waitForStart(a, HomePageActivity.class);

        // resultCode 45, a log-in on another device ended the session: confirming the notice logs out.
        Login.demo();
        StubServer.store().displace(StubServer.store().userByName(DEMO_PHONE));
        MyMessageActivity m2 = start(MyMessageActivity.class, new Intent());
        // The notice arrives as a dialog only after the server answers, so the test polls until
        // both the dialog and its next button exist.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null
                        && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_next) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_next).performClick();
        idle();
        assertFalse(AppUtils.isLoggedIn());
        waitForStart(m2, HomePageActivity.class);
    }

    // ---------------------------------------------------------------- helpers

    private static AccountActivity openFromMeTab(int button) throws Exception {
        HomePageActivity home = start(HomePageActivity.class, new Intent());
        click(home, R.id.menu_me_item);
        click(home, button);
        // The account screen the home page asked for is built here from the intent it started.
        return start(AccountActivity.class, waitForStart(home, AccountActivity.class));
    }

    /** Taps the code button and returns the code the server stand-in sent to phone. */
    static String requestCode(Activity a, int button, final String phone) throws Exception {
        // Clears earlier toasts so the wait below matches only the toast from this tap.
        ShadowToast.reset();
        click(a, button);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A toast starting with the sent-code text shows the request reached the server;
                // only then is the code it recorded for this phone read from StubServer.
                return lastToast() != null && lastToast().startsWith("验证码已发送");
            }
        });
        return StubServer.lastSmsCode(phone);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) throws Exception {
        // Runs before every tap, as loggedOut does; idle() afterwards runs what the tap posted, so
        // local validation toasts are already shown on return.
        Login.enableClicks();
        a.findViewById(id).performClick();
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static android.support.v4.app.Fragment current(AccountActivity a) {
        // The fragment now in content_container; tests use it to tell which account step is shown.
        return a.getSupportFragmentManager().findFragmentById(R.id.content_container);
    }

    static void waitForLogin() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return AppUtils.isLoggedIn();
            }
        });
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Matches only the latest toast exactly; an earlier toast with the same text that
                // has since been replaced does not count.
                return text.equals(lastToast());
            }
        });
    }

    static void waitForView(final Activity a, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // findViewById returns null until the view is part of the activity's tree.
                return a.findViewById(id) != null;
            }
        });
    }

    /** Waits until a started an activity of the given type, and returns its intent. */
    static Intent waitForStart(final Activity a, final Class<? extends Activity> type) throws Exception {
        // A one-element array lets the anonymous Callable hand its match back to this method.
        final Intent[] found = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each nextStarted call removes an intent from Robolectric's queue of started
                // intents, so intents of other types are consumed and skipped, and later polls see
                // only newer starts.
                for (Intent i = nextStarted(a); i != null; i = nextStarted(a)) {
                    // Intents without a component, such as implicit ones, never match.
                    if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                        found[0] = i;
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }
}

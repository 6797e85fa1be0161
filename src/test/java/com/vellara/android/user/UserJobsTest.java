/*
 * These tests drive the user tab's features through their screens under Robolectric, against a
 * stub server whose in-memory store they seed beforehand and inspect afterwards. Most tests log
 * in, open the home page on its user tab, and reach a screen by chains of tap, row and follow.
 * Each step clicks a view, runs the main looper, checks which activity the app asked to start, and
 * then starts it with that very intent. Server work finishes on other threads, so until polls a
 * condition while moving the main looper's clock forward. The store is shared with those threads
 * and is locked with synchronized wherever the tests seed it or wait on it.
 */
package com.vellara.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.vellara.android.AppPreferences;
import com.vellara.android.AppTest;
import com.vellara.android.R;
import com.vellara.android.account.Login;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activities.user.about.AboutActivity;
import com.vellara.android.activities.user.friend.RecommendFriendActivity;
import com.vellara.android.activities.user.friend.UserFriendAndRewardActivity;
import com.vellara.android.activities.user.message.MyMessageActivity;
import com.vellara.android.activity.AuthenticateIDActivity;
import com.vellara.android.activity.CheckEmailRightActivity;
import com.vellara.android.activity.CheckMailActivity;
import com.vellara.android.activity.ContactUsActivity;
import com.vellara.android.activity.ExplainActivity;
import com.vellara.android.activity.FeedbackOpinionActivity;
import com.vellara.android.activity.InviteFromContractActivity;
import com.vellara.android.activity.MessageDetailActivity;
import com.vellara.android.activity.ModifyPwdActivity;
import com.vellara.android.activity.NewDeviceLoginDialogActivity;
import com.vellara.android.activity.NewSettingsActivity;
import com.vellara.android.activity.ReplacePhoneActivity;
import com.vellara.android.activity.UserInfoActivity;
import com.vellara.android.activity.UserSecurityActivity;
import com.vellara.android.activity.UserSurveyWebActivity;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.bean.MessageInfo;
import com.vellara.android.utils.format.AppUtils;
import com.vellara.android.view.crop.CropImageActivity;
import com.vellara.android.view.pullToRefresh.PullToRefreshListView;
import com.vellara.stub.server.Store;
import com.vellara.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import java.util.concurrent.TimeUnit;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

/** The user tab's jobs, each from the screen the app opens it from. */
@Config(qualifiers = "w400dp-h1400dp")
public class UserJobsTest extends AppTest {

    /** The QQ starter and the avatar picker keep the first screen that used them: let the last test's go. */
    @org.junit.Before
    public void forgetScreens() throws Exception {
        // The starter keeps its singleton in a static field named instance, which is cleared
        // through reflection. Passing null as the target is allowed for a static field. Otherwise
        // a test would reuse the starter built, with its screen, during an earlier test.
        java.lang.reflect.Field f = com.vellara.android.utils.format.QqChatStarter.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // The cast selects the Activity overload of getInstance, and the picker is reached here
        // only so that release can drop what it holds from the last test.
        com.vellara.android.utils.input.AvatarPicker.getInstance((Activity) null).release();
    }

    /**
     * Robolectric's application for the current test, used to build intents and reach system
     * services and shadows.
     */
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static HomePageActivity userTab() {
        // The main_menu_code extra picks the tab the home page shows; these tests use 3 to land on
        // the user tab, and the explanation test expects 2 when the invest button asks for another
        // tab.
        Intent i = new Intent(app(), HomePageActivity.class);
        i.putExtra("vellara.extra.main_menu_code", 3);
        return start(HomePageActivity.class, i);
    }

    /** Taps the view and starts the screen that the tap opened, which must be of the given type. */
    private static <T extends Activity> T tap(Activity from, int viewId, Class<T> type) {
        // performClick runs the listener at once; anything it posts to the main looper runs in
        // follow's idle.
        from.findViewById(viewId).performClick();
        return follow(from, type);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // Idling first lets a startActivity that the click posted to the main looper happen before
        // the next started intent is read.
        idle();
        Intent next = nextStarted(from);
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        // Only the class name of the intent's component is compared, so the app's intent must be
        // explicit; getComponent is null for an implicit one.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Starting the new screen from the app's own intent carries over every extra the app put
        // in it.
        return start(type, next);
    }

    /** Taps row pos of an option list (OptionAdapter). */
    private static void row(Activity a, int listId, int pos) {
        // Option lists are RecyclerViews, and rows are addressed by adapter position rather than
        // by view id.
        RecyclerView list = (RecyclerView) a.findViewById(listId);
        // Idling before the lookup lets the list lay out and bind its rows; an unbound position
        // has no holder.
        idle();
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and the
        // assertion then names the missing position.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, h);
        h.itemView.performClick();
        // Idling after the click runs what the row's listener posted, such as opening a dialog or
        // starting a screen.
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Waits (running the main looper's clock on) until the condition holds; says the last toast if it never does. */
    private static void until(final Callable<Boolean> condition) throws Exception {
        // waitFor comes from AppTest and keeps calling the wrapped condition until it returns true
        // or gives up with an AssertionError.
        try {
            waitFor(new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    // Each poll first moves the main looper's clock 50 ms on, so delayed posts and
                    // network callbacks queued to the main thread run between checks.
                    ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                    return condition.call();
                }
            });
        } catch (AssertionError e) {
            // The timeout error is replaced by one that carries the last toast, because screens
            // report failed requests by toast; the original message is dropped.
            throw new AssertionError("timed out; last toast: " + lastToast());
        }
    }

    private static String toast() {
        // Idling first lets a toast that a click posted get shown before it is read.
        idle();
        return lastToast();
    }

    private static Store.User demo() {
        // The demo account's record in the stub server's store, found by its phone; the tests read
        // what the app changed on the server from its fields.
        return StubServer.store().userByName(DEMO_PHONE);
    }

    // ------------------------------------------------------------------ 1. messages

    @Test
    public void messagesShowUnreadMarksAndOneIsRead() throws Exception {
        // A message already marked read is added next to the demo account's unread welcome
        // message, so the inbox holds one row of each kind.
        Store.Msg old = new Store.Msg();
        old.id = 9001;
        old.title = "账户提醒";
        old.content = "您的资料已更新。";
        old.time = "2020-01-01 10:00:00";
        old.read = true;
        // The stub server's request threads use the same store object, so this write is made while
        // holding its monitor.
        synchronized (StubServer.store()) {
            demo().messages.add(old);
        }
        // Seeding before the inbox opens means its first load already brings both messages.
        Login.demo();
        final MyMessageActivity inbox = tap(userTab(), R.id.toolbar_right_group, MyMessageActivity.class);
        final ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Three or more items means the header plus both messages.
                return list.getAdapter() != null && list.getAdapter().getCount() >= 3;
            }
        });
        // position 0 is the pull-to-refresh header; the newest message comes first
        View first = list.getAdapter().getView(1, null, list);
        View second = list.getAdapter().getView(2, null, list);
        assertEquals("欢迎加入", ((TextView) first.findViewById(R.id.title_tv)).getText().toString());
        // The red dot marks an unread message; the seeded message was created with read set to
        // true and shows no dot.
        assertEquals(View.VISIBLE, first.findViewById(R.id.red_dot_view).getVisibility());
        assertEquals("账户提醒", ((TextView) second.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.GONE, second.findViewById(R.id.red_dot_view).getVisibility());

        // The position and id of 1 match the first message's place in the adapter, behind the
        // header.
        list.performItemClick(first, 1, 1);
        MessageDetailActivity detail = follow(inbox, MessageDetailActivity.class);
        assertEquals("欢迎加入", text(detail, R.id.msg_title));
        assertTrue(text(detail, R.id.msg_content).contains("祝您出借愉快"));
        // Opening the message marks it read on the server by a request that finishes later, so the
        // poll waits for the store's first message, the welcome one, to flip.
        until(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (StubServer.store()) {
                    return demo().messages.get(0).read;
                }
            }
        });
        // getView with no view to reuse builds the row afresh from the adapter's data, so this
        // shows the inbox's own data changed and not merely a stale view.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.red_dot_view).getVisibility());
    }

    // ------------------------------------------------------------------ 2. friends and rewards

    @Test
    public void invitedFriendsRewardsQrCodeAndShare() throws Exception {
        // The friend is registered, given the demo user as referrer, and given an investment in
        // VL1001, so the demo user has one invited friend with activity to show.
        Store s = StubServer.store();
        synchronized (s) {
            // The friend's number 13900000002 appears masked in the lists as its first three
            // digits, four stars and last four digits, that is 139****0002, as checked at the end.
            Store.User friend = s.addUser("13900000002", "Abc12345", "李四", 10000);
            friend.referrer = demo();
            s.addInvestment(friend, "VL1001", 1000);
        }
        Login.demo();
        final RecommendFriendActivity invite = tap(userTab(), R.id.user_friend_group, RecommendFriendActivity.class);
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The award text fills in once the invite screen's request returns; 5.00 is the
                // amount the test expects from this setup.
                return text(invite, R.id.friend_user_award_tv).contains("5.00");
            }
        });
        // The invite banner (type 14) opens its page once it has loaded.
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The click is repeated on every poll: until the banner data has loaded, a click
                // starts nothing and the next started intent is null, so polling goes on.
                invite.findViewById(R.id.friend_banner_iv).performClick();
                // getNextStartedActivity takes the intent off the queue of started activities, so
                // a poll that succeeds leaves no page intent for later steps.
                Intent page = shadowOf(invite).getNextStartedActivity();
                return page != null && page.getStringExtra("vellara.extra.web_url").endsWith("/activity/friends");
            }
        });
        idle(); // Butter Knife takes clicks again once the main looper has run

        // The QR button opens a dialog whose image must hold a bitmap of positive width, which
        // shows that a code was drawn into it.
        invite.findViewById(R.id.friend_think_change_btn).performClick();
        Dialog qr = ShadowDialog.getLatestDialog();
        ImageView code = (ImageView) qr.findViewById(R.id.two_code_img);
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);
        // Dismissing the dialog and idling bring the screen back to taking clicks before the share
        // button is pressed.
        qr.dismiss();
        idle(); // Butter Knife takes clicks again once the main looper has run

        invite.findViewById(R.id.friend_more_share_btn).performClick();
        // The last toast is used as the assertion message, so a share dialog that never opens
        // reports what the app said instead.
        assertTrue(toast(), ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // Tapping the award amount opens the screen that lists invited friends and their rewards.
        final UserFriendAndRewardActivity lists = tap(invite, R.id.friend_user_award_tv, UserFriendAndRewardActivity.class);
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The lists are read as the text of the whole window, so the check does not depend
                // on which list or row holds each value.
                String all = allText(lists.getWindow().getDecorView());
                return all.contains("5.00") && all.contains("139****0002");
            }
        });
    }

    /**
     * Walks the view tree depth first and gathers the text of every TextView, one per line;
     * buttons and edit fields are TextViews and count too. A group holding TextViews showing a and
     * b yields "a\nb\n".
     */
    private static String allText(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                b.append(allText(g.getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** Contacts for the invite screen: one mobile number and one landline that is left out. */
    public static class Contacts extends ContentProvider {
        /**
         * Returning true tells the platform the provider started.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query gets the same two rows whatever its uri, projection, selection or order,
         * with a display-name column and a number column.
         */
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The invite screen is expected to list only the mobile number, with its +86 prefix
            // and space removed, and leave the landline out.
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{"王小明", "+86 13912345678"});
            c.addRow(new Object[]{"公司座机", "010-12345678"});
            return c;
        }

        /**
         * Writes and type lookups do nothing here, since the invite screen only queries.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Invites a contact by SMS from the contacts screen and checks that the stub server sent the
     * message.
     */
    @Test
    public void inviteFromContacts() throws Exception {
        // The SMS log path comes from the system property vellara.sms.log, with a default under
        // target. The old log is deleted first, so the final check sees only this test's messages;
        // delete returns false when there is no file, and that is ignored.
        File smsLog = new File(System.getProperty("vellara.sms.log", "target/stub-server/sms.log"));
        smsLog.delete();
        Login.demo();
        // Registering the provider under the contacts authority before the screen starts makes the
        // screen's contact query read these two rows.
        Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY);
        final InviteFromContractActivity contacts = start(InviteFromContractActivity.class,
                new Intent(app(), InviteFromContractActivity.class));
        final ListView list = (ListView) contacts.findViewById(R.id.listview_contract);
        until(new Callable<Boolean>() {
            public Boolean call() {
                // A count of exactly one shows the landline was filtered out and the mobile number
                // kept.
                return list.getAdapter() != null && list.getAdapter().getCount() == 1;
            }
        });
        // "+86 13912345678" is listed without its country code and space.
        assertEquals("13912345678", ((com.vellara.android.bean.ContractInfo) list.getAdapter().getItem(0)).getNumber());
        // Selecting the row adds it to the invitation, and the button's label counts it as 1.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals("发送邀请(1)", text(contacts, R.id.btn_invite_));
        contacts.findViewById(R.id.btn_invite_).performClick();
        idle();
        // Sending asks for confirmation first; the dialog's positive button sends the invitation.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The screen finishes once the invitation request succeeds, so finishing marks the
                // end of the server round trip.
                return contacts.isFinishing();
            }
        });
        assertEquals("邀请成功", toast());
        // The log is read whole as UTF-8 and must hold the stub server's line naming the contact's
        // number and the demo phone as the sender.
        String log = new String(java.nio.file.Files.readAllBytes(smsLog.toPath()), "UTF-8");
        assertTrue(log.contains("phone=13912345678 invitation from " + DEMO_PHONE));
    }

    // ------------------------------------------------------------------ 3. settings

    @Test
    public void settingsSwitchCacheVersionAndLogout() throws Exception {
        Login.demo();
        // The settings screen opens from the left icon of the user tab's toolbar.
        final NewSettingsActivity settings = tap(userTab(), R.id.toolbar_left_icon, NewSettingsActivity.class);
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.settings_list);

        // The push setting is read before toggling, so the test holds from either state: if push
        // starts on, one click turns it off and the toast is the closed message.
        boolean push = AppPreferences.getInstance().isPushTurnedOn2(settings);
        // Row 1 holds the push switch, and clicking the switch view itself toggles the setting.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.information_wb).performClick();
        assertEquals(!push, AppPreferences.getInstance().isPushTurnedOn2(settings));
        assertEquals(push ? "推送功能已关闭" : "推送功能已打开", lastToast());
        // Only the push row carries a switch.
        assertFalse(rows.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.information_wb).isShown());

        // Row 4 clears the cache and shows a progress dialog whose prompt changes when the work is
        // done.
        row(settings, R.id.settings_list, 4);
        final Dialog progress = ShadowDialog.getLatestDialog();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "清除缓存完成".equals(((TextView) progress.findViewById(R.id.clear_prompt_tv)).getText().toString());
            }
        });
        // With the cache cleared, row 4's prompt shows a size of 0 B.
        assertEquals("0 B", ((TextView) rows.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.option_model_prompt_tv)).getText().toString());
        // The dialog's button is pressed to close it before the next row is tapped.
        progress.findViewById(R.id.clear_btn).performClick();

        // Row 5 checks for a newer version; with the store's first version values the row shows
        // the app's own version.
        row(settings, R.id.settings_list, 5);
        until(new Callable<Boolean>() {
            public Boolean call() {
                // The list is looked up again inside the poll, and its row 5 prompt is read each
                // time.
                return "当前版本: V1.0".equals(((TextView) ((RecyclerView) settings.findViewById(R.id.settings_list))
                        .findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.option_model_prompt_tv)).getText().toString());
            }
        });
        synchronized (StubServer.store()) {
            // A versionCode of 99 makes the next check find a newer version, so the row shows New
            // and an update dialog opens.
            StubServer.store().versionCode = 99;
            StubServer.store().versionName = "2.0";
        }
        row(settings, R.id.settings_list, 5);
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "New".equals(((TextView) ((RecyclerView) settings.findViewById(R.id.settings_list))
                        .findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.option_model_prompt_tv)).getText().toString());
            }
        });
        android.app.Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.dismiss();

        // The session id is saved before logging out, so the store's sessions map can be checked
        // for it afterwards.
        final String session = AppPreferences.getInstance().getLoginId();
        settings.findViewById(R.id.btnEnter).performClick();
        // The logout button asks for confirmation, and the dialog's next button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_next).performClick();
        assertFalse(AppUtils.isLoggedIn());
        // Logging out at once leaves the user logged out locally and sends the app back to the
        // home screen.
        assertEquals(HomePageActivity.class.getName(), nextStarted(settings).getComponent().getClassName());
        // The server drops the session when the logout request arrives, which happens after the
        // local change, so that part is polled.
        until(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (StubServer.store()) {
                    return !StubServer.store().sessions.containsKey(session);
                }
            }
        });
    }

    // ------------------------------------------------------------------ 4. profile

    @Test
    public void profileShowsDetailsAndUploadsANewAvatar() throws Exception {
        Login.demo();
        // The avatar on the user tab opens the profile screen.
        UserInfoActivity info = tap(userTab(), R.id.user_icon, UserInfoActivity.class);
        // The profile shows the phone with its middle four digits hidden, the real name with all
        // but its first character hidden, and the number of bank cards.
        assertEquals("138****0001", text(info, R.id.user_phone));
        assertEquals("张*", text(info, R.id.user_identity_tv));
        assertEquals("1张", text(info, R.id.user_bank_tv));

        // The permissions are granted up front, so picking a photo goes straight to the gallery
        // without asking.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.user_portrait_icon).performClick();
        android.support.v7.app.AlertDialog pick = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // performItemClick with a null view and position 0 picks the first entry of the chooser,
        // which the ACTION_PICK check below confirms is the gallery.
        pick.getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult gallery = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());

        // A real image is fetched from the stub server into the cache directory, so the gallery
        // result points at a file the app can open; REPLACE_EXISTING lets the copy overwrite an
        // earlier one.
        File photo = new File(info.getCacheDir(), "photo.png");
        java.io.InputStream in = new URL(StubServer.baseUrl() + "img/photo.png").openStream();
        java.nio.file.Files.copy(in, photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        in.close();
        // receiveResult hands the picked file's uri to the profile screen's onActivityResult, as a
        // gallery would.
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // After the pick, the app asks for the crop screen with a result.
        ShadowActivity.IntentForResult cropAsk = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), cropAsk.intent.getComponent().getClassName());
        // the JVM's file descriptors are closed to Robolectric's content resolver, so the crop's output file is opened here
        Uri cropped = cropAsk.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The crop writes to the EXTRA_OUTPUT uri, a file uri, so a stream on its path is
        // registered for that uri.
        shadowOf(info.getContentResolver()).registerOutputStream(cropped, new FileOutputStream(cropped.getPath()));
        // The crop screen is only created; the result assertions that follow expect it to set its
        // result during onCreate.
        ActivityController<CropImageActivity> crop = Robolectric.buildActivity(CropImageActivity.class, cropAsk.intent).create();
        // On failure the message is the crop's error read from its result intent.
        assertEquals(String.valueOf(com.vellara.android.view.crop.Crop.getError(shadowOf(crop.get()).getResultIntent())), Activity.RESULT_OK, shadowOf(crop.get()).getResultCode());
        // The crop's result goes back to the profile screen, which then uploads the cropped
        // avatar.
        shadowOf(info).receiveResult(cropAsk.intent, Activity.RESULT_OK, shadowOf(crop.get()).getResultIntent());

        // The server's avatar address is set when the upload lands; the saved user info catches up
        // later with the same address, hence the second poll.
        until(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (StubServer.store()) {
                    return !demo().avatar.isEmpty();
                }
            }
        });
        until(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (StubServer.store()) {
                    return demo().avatar.equals(AppPreferences.getInstance().getUserInfo().getHeadPortraitAddr());
                }
            }
        });
        assertNotNull(((ImageView) info.findViewById(R.id.user_portrait_icon)).getDrawable());
    }

    // ------------------------------------------------------------------ 5. security

    private static UserSecurityActivity security() throws Exception {
        // The security screen is reached from settings row 0; callers must already be logged in.
        NewSettingsActivity settings = tap(userTab(), R.id.toolbar_left_icon, NewSettingsActivity.class);
        row(settings, R.id.settings_list, 0);
        return follow(settings, UserSecurityActivity.class);
    }

    @Test
    public void changeLoginPassword() throws Exception {
        Login.demo();
        UserSecurityActivity sec = security();
        // Row 1 of the security list opens the password change screen.
        row(sec, R.id.user_security_recycler, 1);
        final ModifyPwdActivity pwd = follow(sec, ModifyPwdActivity.class);

        type(pwd, R.id.old_pwd_et, DEMO_PASSWORD);
        type(pwd, R.id.new_pwd_et, "Xyz67890");
        // A confirmation that differs from the new password is caught by the screen itself with a
        // toast, before any request.
        type(pwd, R.id.confirm_pwd_et, "Xyz67899");
        pwd.findViewById(R.id.done_btn).performClick();
        assertEquals("新密码和确认密码不一致！", toast());

        // A wrong old password passes the local checks; the new field still holds Xyz67890 from
        // the step before, and the confirmation is set to match it.
        type(pwd, R.id.old_pwd_et, "Wrong123");
        type(pwd, R.id.confirm_pwd_et, "Xyz67890");
        pwd.findViewById(R.id.done_btn).performClick();
        // The sleep gives the server thread real time to answer, and idle then delivers the reply.
        // The screen stays open, and the store keeps the old password.
        Thread.sleep(500);
        idle();
        assertFalse(pwd.isFinishing());
        assertEquals(DEMO_PASSWORD, demo().password);

        // Only the old password is retyped; the new and confirmation fields keep Xyz67890 from the
        // step before.
        type(pwd, R.id.old_pwd_et, DEMO_PASSWORD);
        pwd.findViewById(R.id.done_btn).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return pwd.isFinishing();
            }
        });
        assertEquals("密码修改成功", toast());
        assertEquals("Xyz67890", demo().password);
    }

    @Test
    public void changePhoneWithCodes() throws Exception {
        Login.demo();
        UserSecurityActivity sec = security();
        // Row 2 of the security list starts the change of phone, whose first screen verifies the
        // current number.
        row(sec, R.id.user_security_recycler, 2);
        final ReplacePhoneActivity old = follow(sec, ReplacePhoneActivity.class);
        // The current number is shown masked and cannot be chosen here; the code goes to that
        // number.
        assertEquals("138****0001", text(old, R.id.replace_phone_et));
        old.findViewById(R.id.replace_phone_validate_btn).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // lastSmsCode stays null until the stub server has sent a code to that phone.
                return StubServer.lastSmsCode(DEMO_PHONE) != null;
            }
        });
        // The code is read from the stub server and typed in, as a user would copy it from the
        // SMS.
        type(old, R.id.replace_phone_validate_et, StubServer.lastSmsCode(DEMO_PHONE));
        old.findViewById(R.id.replace_phone_post_btn).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return old.isFinishing();
            }
        });

        // Finishing the first screen starts a second ReplacePhoneActivity, in which the new number
        // is entered.
        final ReplacePhoneActivity fresh = follow(old, ReplacePhoneActivity.class);
        // The seven digits of 1390000 fail the screen's number check before any request, so the
        // toast is read without waiting.
        type(fresh, R.id.replace_phone_et, "1390000");
        type(fresh, R.id.replace_phone_validate_et, "123456");
        fresh.findViewById(R.id.replace_phone_post_btn).performClick();
        assertEquals(fresh.getString(R.string.prompt_phone_number_error), lastToast());

        final String phone = "13900000009";
        // An 11-digit number passes the check, and the code button sends a code to that new
        // number.
        type(fresh, R.id.replace_phone_et, phone);
        fresh.findViewById(R.id.replace_phone_validate_btn).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return StubServer.lastSmsCode(phone) != null;
            }
        });
        type(fresh, R.id.replace_phone_validate_et, StubServer.lastSmsCode(phone));
        fresh.findViewById(R.id.replace_phone_post_btn).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return fresh.isFinishing();
            }
        });
        // After the change the app opens AccountActivity.
        assertEquals(AccountActivity.class.getName(), nextStarted(fresh).getComponent().getClassName());
        // The store now finds the user under the new phone with its phone field set, and the
        // locally saved user info holds the same number.
        assertEquals(phone, StubServer.store().userByName(phone).phone);
        assertEquals(phone, AppPreferences.getInstance().getUserInfo().getMobilePhone());
    }

    @Test
    public void bindEmailAndAuthenticateRealName() throws Exception {
        // A separate user is created and logged in, so the demo account's email and identity are
        // left as they were.
        synchronized (StubServer.store()) {
            StubServer.store().addUser("13900000003", "Abc12345", "", 0);
        }
        Login.as("13900000003", "Abc12345");
        UserInfoActivity info = tap(userTab(), R.id.user_icon, UserInfoActivity.class);

        final CheckMailActivity mail = tap(info, R.id.user_email_group, CheckMailActivity.class);
        // Password first: the button turns on once the email is typed too.
        type(mail, R.id.check_pwd_et, "Abc12345");
        // The button turns on once both fields have text, whatever their format. wang@example has
        // no dot after the at sign and is refused with a format toast.
        type(mail, R.id.check_email_et, "wang@example");
        assertTrue(mail.findViewById(R.id.check_email_btn).isEnabled());
        mail.findViewById(R.id.check_email_btn).performClick();
        assertEquals("邮箱格式输入有误", toast());
        type(mail, R.id.check_email_et, "wang@example.com");
        mail.findViewById(R.id.check_email_btn).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return mail.isFinishing();
            }
        });
        // A verified email finishes the form and opens the confirmation screen.
        CheckEmailRightActivity done = follow(mail, CheckEmailRightActivity.class);
        // Only the domain part of the shown address is checked.
        assertTrue(text(done, R.id.check_email_right_email_tv).endsWith("@example.com"));
        Store.User u = StubServer.store().userByName("13900000003");
        // The server marks the email as checked with the value 1 and stores the address.
        assertEquals(1, u.checkEmail);
        assertEquals("wang@example.com", u.email);

        final AuthenticateIDActivity id = tap(info, R.id.user_identity_group, AuthenticateIDActivity.class);
        type(id, R.id.authenticate_name_et, "王五");
        // A 14-character id number is refused locally; the 18-character one below, ending in the
        // check character X, is accepted.
        type(id, R.id.authenticate_id_et, "11010519491231");
        id.findViewById(R.id.authenticate_commit_btn).performClick();
        assertEquals("请输入正确的身份证号", toast());
        type(id, R.id.authenticate_id_et, "11010519491231002X");
        id.findViewById(R.id.authenticate_commit_btn).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return id.isFinishing();
            }
        });
        // u is the store's own user object fetched earlier, so its fields show the server's
        // update.
        assertEquals("王五", u.realName);
        // The locally cached user info must show the account as certified as well.
        assertEquals(1, AppPreferences.getInstance().getUserInfo().getIsCertify());
    }

    // ------------------------------------------------------------------ 6. about, contact us, feedback, explanations

    @Test
    public void aboutContactUsFeedbackAndExplanations() throws Exception {
        Login.demo();
        HomePageActivity home = userTab();
        NewSettingsActivity settings = tap(home, R.id.toolbar_left_icon, NewSettingsActivity.class);

        // Row 6 of settings opens the About screen.
        row(settings, R.id.settings_list, 6);
        AboutActivity about = follow(settings, AboutActivity.class);
        assertEquals("V1.0", text(about, R.id.version_name_tv));
        // Row 1 of the About list opens the agreement page, whose web_url ends in type=1.
        row(about, R.id.about_lt, 1);
        Intent agreement = nextStarted(about);
        assertTrue(agreement.getStringExtra("vellara.extra.web_url").endsWith("/getHtmlForApp?type=1"));

        // Row 2 of settings opens the feedback form.
        row(settings, R.id.settings_list, 2);
        final FeedbackOpinionActivity feedback = follow(settings, FeedbackOpinionActivity.class);
        // Whitespace-only feedback is not sent: after a real-time pause and an idle, the store's
        // feedback list is still empty.
        type(feedback, R.id.txtFeedbackContent, "   ");
        feedback.findViewById(R.id.btnEnter).performClick();
        Thread.sleep(300);
        idle();
        assertTrue(StubServer.store().feedback.isEmpty());
        // new String(new char[301]) is 301 NUL characters, and each is replaced with one
        // character, giving 301 characters, one more than the 300 allowed.
        type(feedback, R.id.txtFeedbackContent, new String(new char[301]).replace('\0', '长'));
        feedback.findViewById(R.id.btnEnter).performClick();
        assertEquals("Feedback can be at most 300 characters", lastToast());
        type(feedback, R.id.txtFeedbackContent, "希望增加更多短期项目");
        feedback.findViewById(R.id.btnEnter).performClick();
        until(new Callable<Boolean>() {
            public Boolean call() {
                return feedback.isFinishing();
            }
        });
        // The server stores each piece of feedback as the sender's phone, a space and the text.
        assertEquals(DEMO_PHONE + " 希望增加更多短期项目", StubServer.store().feedback.get(0));

        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat"));
        // The package manager is told of an activity for the two exact chat URIs the contact
        // screen builds, so resolving those intents finds a handler.
        android.content.pm.ResolveInfo ri = new android.content.pm.ResolveInfo();
        ri.activityInfo = new android.content.pm.ActivityInfo();
        ri.activityInfo.packageName = "com.tencent.mobileqq";
        ri.activityInfo.name = "WpaActivity";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=YOUR_APP_ID_1&version=1")), ri);
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=YOUR_APP_ID_2&version=1")), ri);
        // The contact screen opens from the user tab itself.
        ContactUsActivity contact = tap(home, R.id.user_contact_us_group, ContactUsActivity.class);
        // Row 1 copies the chat number string resource to the clipboard.
        row(contact, R.id.contact_us_recycler_view, 1);
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(contact.getString(R.string.practice_QQ), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // With the call permission the phone row asks first; its next button dials the service line.
        shadowOf(app()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        // Row 0 is the phone row; with the call permission granted, it asks first and then starts
        // an ACTION_CALL to the service number.
        row(contact, R.id.contact_us_recycler_view, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_next).performClick();
        Intent call = nextStarted(contact);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + contact.getString(R.string.service_phone), call.getDataString());
        // Without QQ the online customer-service row asks first; its next button opens the chat.
        row(contact, R.id.contact_us_recycler_view, 4);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_next).performClick();
        assertTrue(nextStarted(contact).getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=YOUR_APP_ID_"));
        // QQ installed: the row opens a QQ chat straight away
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package with the chat app's name makes the row open the chat directly, with
        // no dialog.
        shadowOf(app().getPackageManager()).installPackage(qq);
        row(contact, R.id.contact_us_recycler_view, 4);
        assertTrue(nextStarted(contact).getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=YOUR_APP_ID_"));

        // The explanation screen is started directly with its extras; the invest flag shows an
        // invest button, and the content title stays hidden.
        Intent explain = new Intent(app(), ExplainActivity.class)
                .putExtra("vellara.extra.explain_title", "累计收益")
                .putExtra("vellara.extra.explain_content", "已到账的利息与奖励之和。")
                .putExtra("vellara.extra.explain_is_invest", true);
        ExplainActivity e = start(ExplainActivity.class, explain);
        assertEquals("累计收益", text(e, R.id.title_text));
        assertEquals(View.GONE, e.findViewById(R.id.contentTitleTv).getVisibility());
        e.findViewById(R.id.investBtn).performClick();
        // The invest button sends the app back to the home screen with main_menu_code 2.
        Intent tab = nextStarted(e);
        assertEquals(2, tab.getIntExtra("vellara.extra.main_menu_code", -1));
    }

    // ------------------------------------------------------------------ 7. web pages

    @Test
    public void webPagesAuthorizeWithTheLoginTokenAndInterceptJumps() throws Exception {
        Login.demo();
        HomePageActivity home = userTab();

        // The survey row opens a web screen whose first load is the server's authorize URL
        // carrying the login token.
        final UserSurveyWebActivity survey = tap(home, R.id.user_survey_group, UserSurveyWebActivity.class);
        final WebView surveyView = (WebView) survey.findViewById(R.id.web_view);
        until(new Callable<Boolean>() {
            public Boolean call() {
                String url = shadowOf(surveyView).getLastLoadedUrl();
                return url != null && url.contains("/authorize?token=");
            }
        });
        // The authorize URL is fetched directly with redirects turned off, so the 302 and its
        // Location header can be read. The header points at the risk assessment page with a
        // tokenID parameter.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(surveyView).getLastLoadedUrl()).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        assertTrue(c.getHeaderField("Location").contains("newWapRiskAssessment/riskAssessment?tokenID="));

        NewSettingsActivity settings = tap(home, R.id.toolbar_left_icon, NewSettingsActivity.class);
        // Row 7 of settings opens a web page that also goes through authorize, this time for the
        // about-us page.
        row(settings, R.id.settings_list, 7);
        final WebViewActivity page = follow(settings, WebViewActivity.class);
        final WebView view = (WebView) page.findViewById(R.id.web_view);
        until(new Callable<Boolean>() {
            public Boolean call() {
                String url = shadowOf(view).getLastLoadedUrl();
                return url != null && url.contains("/authorize?token=") && url.contains("getAboutUs");
            }
        });
        // The screen's WebViewClient is called directly with a JumpAppToFriendShare URL, and the
        // screen answers by starting the invite screen instead of loading it.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, StubServer.baseUrl() + "JumpAppToFriendShare");
        assertEquals(RecommendFriendActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    // ------------------------------------------------------------------ 8. push

    @Test
    public void pushMessageIsShownAndStored() throws Exception {
        Login.demo();
        // deliverMessage hands a JSON payload to the app as a push; type 1 carries a title,
        // content and link.
        PushManager.deliverMessage(app(), "{\"type\":1,\"sendDate\":\"2026-12-17 09:30:00\",\"data\":{\"title\":\"新品上线\","
                + "\"content\":\"稳盈季享1003期今日上线\",\"url\":\"" + StubServer.baseUrl() + "activity/newbie\",\"loginID\":\"\"}}");
        idle();
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The push must post exactly one notification and save the message locally, the newest
        // first.
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        List<MessageInfo> stored = AppPreferences.getInstance().getMessages();
        assertEquals("新品上线", stored.get(0).getMsg_title());

        final MyMessageActivity inbox = tap(userTab(), R.id.toolbar_right_group, MyMessageActivity.class);
        final ListView list = ((PullToRefreshListView) inbox.findViewById(R.id.pull_refresh_list)).getRefreshableView();
        until(new Callable<Boolean>() {
            public Boolean call() {
                // Three or more items means the header plus at least the pushed and welcome
                // messages.
                return list.getAdapter() != null && list.getAdapter().getCount() >= 3;
            }
        });
        String titles = "";
        // Titles are collected from every row after the header, and rows without a title view are
        // skipped, so the check does not depend on their order.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row != null && row.findViewById(R.id.title_tv) != null) {
                titles += ((TextView) row.findViewById(R.id.title_tv)).getText() + ";";
            }
        }
        assertTrue(titles, titles.contains("新品上线") && titles.contains("欢迎加入"));

        // A type 5 push starts the new-device login screen. The start is read from the
        // application's shadow, since no activity of the test starts it.
        PushManager.deliverMessage(app(), "{\"type\":5,\"sendDate\":\"2026-12-17 09:31:00\",\"data\":{\"content\":\"您的账号在其他设备登录\"}}");
        idle();
        assertEquals(NewDeviceLoginDialogActivity.class.getName(),
                shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }
}

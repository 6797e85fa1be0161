/*
 * Drives the bank-card and money screens end to end under Robolectric against the stub server's
 * in-memory store. Each test seeds a user or card through StubServer.store(), logs in and opens
 * the home page with userTab, then moves between screens with follow, click, type and keyIn. It
 * checks toasts and on-screen text, and also the store's users, cards and records. follow only
 * works once the previous screen has started another one. click, type, keyIn and follow each end
 * in idle() before the caller checks anything. Guides are marked as shown before every test, and
 * the payment answer is reset to unpaid after each one.
 */
package com.vellara.android.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellara.android.AppPreferences;
import com.vellara.android.AppTest;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.account.Login;
import com.vellara.android.activities.bank.add.AddBankCardActivity;
import com.vellara.android.activities.bank.manager.BankcardManagerActivity;
import com.vellara.android.activities.bank.top_up.TopUpActivity;
import com.vellara.android.activities.bank.withdrawal.WithdrawalActivity;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activity.AuthenticateIDActivity;
import com.vellara.android.activity.UserInfoActivity;
import com.vellara.android.bean.BaseConfig;
import com.vellara.android.home.HomeJobsTest;
import com.vellara.stub.server.StubServer;
import com.vellara.stub.server.Store;
import com.yintong.b.a.PayAnswer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The bank-card and money jobs, started from the user tab of the home page. */
public class MoneyJobsTest extends AppTest {

    /**
     * Runs before every test so the home page opens without guide overlays: every entry of the
     * flag array handed to GuideManager is true, and the novice dialog is hidden through the
     * shared preferences.
     */
    @Before
    public void noGuides() {
        BaseConfig config = new BaseConfig();
        boolean[] shown = new boolean[7];
        Arrays.fill(shown, true);
        config.setNewHandGuideArray(shown);
        GuideManager.setNewPersonGuide(config);
        AppPreferences.getInstance().hideNoviceDialog();
    }

    /**
     * Resets the payment answer after every test, so the PayAnswer.paid() call in the top-up test
     * cannot make a later test's charge succeed.
     */
    @After
    public void unpaid() {
        PayAnswer.unpaid();
    }

    @Test
    public void addCardAfterGivingNameAndId() throws Exception {
        // The user starts with an empty name, so the top-up button answers with the real-name
        // prompt instead of opening the top-up screen.
        Store.User u = StubServer.store().addUser("13900000021", "Abc12345", "", 0);
        HomePageActivity home = userTab(u.phone);
        home.findViewById(R.id.head_user_top_up_btn).performClick();
        assertEquals("请先完成实名认证", lastToast());
        // The toast comes first, then the test follows the identity screen the home page started;
        // committing with no name gives the name prompt.
        AuthenticateIDActivity auth = follow(home, AuthenticateIDActivity.class);
        click(auth, R.id.authenticate_commit_btn);
        assertEquals("请输入真实姓名", lastToast());
        type(auth, R.id.authenticate_name_et, "李四");
        // A 14-digit id is refused with the id-number toast; the 18-digit one typed next is
        // accepted, and waitFor polls until the screen finishes.
        type(auth, R.id.authenticate_id_et, "11010119900307");
        click(auth, R.id.authenticate_commit_btn);
        assertEquals("请输入正确的身份证号", lastToast());
        type(auth, R.id.authenticate_id_et, "110101199003071234");
        click(auth, R.id.authenticate_commit_btn);
        waitFor(auth::isFinishing);

        // The card screen shows the name just saved, so the identity step must have written it.
        AddBankCardActivity add = follow(auth, AddBankCardActivity.class);
        assertTrue(text(add, R.id.bank_card_add_user_name_tv).contains("李四"));
        // keyIn appends one character at a time so the screen's text listeners see each prefix;
        // this 16-digit number leaves no bank chosen, so commit gives the choose-bank toast.
        keyIn(add, R.id.bank_card_add_code_et, "9999000011112222");
        click(add, R.id.bank_card_add_commit_btn);
        assertEquals("请选择银行", lastToast());
        ((TextView) add.findViewById(R.id.bank_card_add_code_et)).setText("");
        // The field is cleared first because keyIn appends; the short 9-digit number is rejected,
        // and the test polls for that toast rather than asserting at once.
        keyIn(add, R.id.bank_card_add_code_et, "622202123");
        click(add, R.id.bank_card_add_commit_btn);
        waitFor(() -> "请输入正确的银行卡号".equals(lastToast()));
        ((TextView) add.findViewById(R.id.bank_card_add_code_et)).setText("");
        keyIn(add, R.id.bank_card_add_code_et, "6222021234567890");
        // Keying the full number selects ICBC in the bank spinner, and after commit the store's
        // first card holds exactly the keyed digits.
        AppCompatSpinner bank = (AppCompatSpinner) add.findViewById(R.id.bank_card_add_selected_bank_spinner);
        assertEquals("ICBC", bank.getSelectedItem());
        click(add, R.id.bank_card_add_commit_btn);
        waitFor(add::isFinishing);
        assertEquals("6222021234567890", u.cards.get(0).number);

        // Finishing the add screen started the top-up screen, which then lists the new card by its
        // last four digits, 7890.
        TopUpActivity topUp = follow(add, TopUpActivity.class);
        waitFor(() -> text(topUp, R.id.top_up_card_max_money_tv).contains("7890"));
    }

    @Test
    public void manageCardsUnbindOneAndOfferToAddAnother() throws Exception {
        // Seeded in this order, the ICBC card shows in row 0 and the ABC card in row 1, whose code
        // label holds only the last four digits, 2223 of 6228480000111122223.
        Store.User u = StubServer.store().addUser("13900000022", "Abc12345", "王五", 0);
        StubServer.store().addCard(u, "6222020200998877665", "ICBC");
        StubServer.store().addCard(u, "6228480000111122223", "ABC");
        HomePageActivity home = userTab(u.phone);
        home.findViewById(R.id.user_icon).performClick();
        UserInfoActivity info = follow(home, UserInfoActivity.class);
        click(info, R.id.user_bank_group);
        BankcardManagerActivity manager = follow(info, BankcardManagerActivity.class);
        RecyclerView list = (RecyclerView) manager.findViewById(R.id.bank_recycler);
        // rows() forces a layout first, since child views only exist after one.
        waitFor(() -> rows(list) == 2);
        assertEquals("ABC", text(list.getChildAt(1), R.id.bank_item_card_name));
        assertEquals("2223", text(list.getChildAt(1), R.id.bank_item_card_code_tv));

        // Tapping the first card opens a sheet with a remove button; removing opens a second
        // dialog, so the confirm dialog is fetched again as the latest one.
        list.getChildAt(0).findViewById(R.id.bank_item_card_view).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bank_card_remove_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要解除绑定银行卡吗？", contentOf(confirm));
        confirm.findViewById(R.id.dialog_btn_next).performClick();
        // Both the store and the redrawn list must drop to one card; the ICBC card is gone,
        // leaving ABC, and the cached user info's bound-card count drops to 1 as well.
        waitFor(() -> u.cards.size() == 1 && rows(list) == 1);
        assertEquals("ABC", u.cards.get(0).bankName);
        assertEquals(1, AppPreferences.getInstance().getUserInfo().getBindBankCardCount());

        // With a card left, the add button still opens the add-card screen.
        click(manager, R.id.bank_btn);
        assertNotNull(follow(manager, AddBankCardActivity.class));
    }

    @Test
    public void topUpIsUnpaidSoItFailsAndIsRecordedUntilTheTestPays() throws Exception {
        // The top-up screen first shows a card ending 3445 for the demo user; a second card ending
        // 6667 is added here.
        Store.User demo = StubServer.store().userByName(DEMO_PHONE);
        StubServer.store().addCard(demo, "6228480000555566667", "ABC");
        HomePageActivity home = userTab(DEMO_PHONE);
        home.findViewById(R.id.head_user_top_up_btn).performClick();
        TopUpActivity topUp = follow(home, TopUpActivity.class);
        waitFor(() -> text(topUp, R.id.top_up_card_max_money_tv).contains("3445"));
        // The second card picked from the list, then the list reloaded (as after adding a card):
        // the first card is shown again, and it is the one charged below.
        click(topUp, R.id.top_up_card);
        // Row 1 of the card picker dialog is the added card.
        HomeJobsTest.tapRow((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.bank_card_selected_recycler), 1);
        waitFor(() -> text(topUp, R.id.top_up_card_max_money_tv).contains("6667"));
        // Delivers a result carrying the reload extra straight to the screen, as a finished child
        // screen would, so it reloads its card list.
        topUp.onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("vellara.extra.is_reload", true));
        waitFor(() -> text(topUp, R.id.top_up_card_max_money_tv).contains("3445"));
        // 5 is below the 10.0 minimum, so the screen refuses it before any charge.
        type(topUp, R.id.top_up_money_et, "5");
        click(topUp, R.id.top_up_commit_btn);
        assertEquals("单笔充值最小金额不能低于10.0元", lastToast());

        type(topUp, R.id.top_up_money_et, "500");
        click(topUp, R.id.top_up_commit_btn);
        // With the answer still unpaid, the 500 charge is reported unpaid; the store logs a failed
        // top-up naming the 3445 card, the balance stays at 50000 and the screen stays open for a
        // retry.
        waitFor(() -> "未支付，交易状态码:1004".equals(lastToast()));
        waitFor(() -> "充值失败".equals(demo.records.get(0).typeName));
        assertTrue(demo.records.get(0).title.contains("3445"));
        assertEquals(50000, demo.cash, 0.001);
        assertFalse(topUp.isFinishing());

        // After switching the answer to paid, commit reuses the 500 still in the field: the screen
        // closes and the balance goes from 50000 to 50500, with a plain top-up record now first.
        PayAnswer.paid();
        click(topUp, R.id.top_up_commit_btn);
        waitFor(topUp::isFinishing);
        assertEquals("转入申请成功，等待银行处理", lastToast());
        waitFor(() -> demo.cash == 50500);
        assertEquals("充值", demo.records.get(0).typeName);
    }

    @Test
    public void withdrawChecksTheBalanceShowsTheFeeAndLowersTheBalance() throws Exception {
        Store.User demo = StubServer.store().userByName(DEMO_PHONE);
        // A balance of 3000 sets the ceiling the screen shows, grouped as 3,000.
        demo.cash = 3000;
        HomePageActivity home = userTab(DEMO_PHONE);
        home.findViewById(R.id.head_user_draw_money_btn).performClick();
        WithdrawalActivity withdrawal = follow(home, WithdrawalActivity.class);
        // Opening the withdrawal screen shows a dialog, which is passed through its next button
        // before the card details are checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_next).performClick();
        waitFor(() -> text(withdrawal, R.id.withdrawal_card_max_money_tv).contains("3,000"));
        assertTrue(text(withdrawal, R.id.withdrawal_poundage_tv).contains("2"));

        // 50 is below the 100.0 minimum and 5000 exceeds the 3000 balance; each gets its own
        // toast.
        type(withdrawal, R.id.withdrawal_money_et, "50");
        click(withdrawal, R.id.withdrawal_commit_btn);
        assertEquals("单笔取现最小金额不能低于100.0元", lastToast());
        type(withdrawal, R.id.withdrawal_money_et, "5000");
        click(withdrawal, R.id.withdrawal_commit_btn);
        assertEquals("可提现金额不足", lastToast());

        type(withdrawal, R.id.withdrawal_money_et, "1000");
        // The code is requested for 1000 and read back from the stub server's last SMS for the
        // demo phone; commit still stops because no opening city is set.
        click(withdrawal, R.id.getValidateButton);
        waitFor(() -> String.valueOf(lastToast()).startsWith("验证码已发送"));
        type(withdrawal, R.id.withdrawal_check_code_et, StubServer.lastSmsCode(DEMO_PHONE));
        click(withdrawal, R.id.withdrawal_commit_btn);
        assertEquals("请输入开户城市", lastToast());
        // The city comes from the screen's picker: its first area, confirmed as it stands.
        click(withdrawal, R.id.withdrawal_selected_city_tv);
        // The picker is a PopupWindow, found through the application's shadow rather than the
        // activity.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Every TextView labelled 确定 in the popup is clicked, which confirms the picker's default
        // selection.
        for (TextView button : HomeJobsTest.find(picker.getContentView(), TextView.class)) {
            if ("确定".equals(button.getText().toString())) button.performClick();
        }
        assertEquals("北京市北京市东城区", text(withdrawal, R.id.withdrawal_selected_city_tv));
        type(withdrawal, R.id.withdrawal_identity_id_et, "朝阳支行");
        click(withdrawal, R.id.withdrawal_commit_btn);
        // The success text arrives in a dialog, and pressing its next button finishes the screen.
        waitFor(() -> "提现申请已提交，预计1-2个工作日到账".equals(contentOf(ShadowDialog.getLatestDialog())));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_next).performClick();
        assertTrue(withdrawal.isFinishing());
        // 3000 - 1000 leaves 2000, so the shown fee does not lower the stored balance; the record
        // holds -1000, and the branch and city are saved on the first card.
        assertEquals(2000, demo.cash, 0.001);
        assertEquals(-1000, demo.records.get(0).amount, 0.001);
        assertEquals("朝阳支行", demo.cards.get(0).openBank);
        assertEquals("北京市北京市东城区", demo.cards.get(0).openCity);
    }

    /** Logs in through the app's login screen (account helper's Login), then opens the home page on its user tab. */
    static HomePageActivity userTab(String phone) throws Exception {
        // Waits for the login to store a user name, then for the cached asset and system params,
        // so callers can read and tap the tab's views at once.
        Login.as(phone, DEMO_PASSWORD);
        waitFor(() -> AppPreferences.getInstance().getUserInfo().getUserName() != null);
        HomePageActivity home = start(HomePageActivity.class, new Intent().putExtra("vellara.extra.main_menu_code", 3));
        waitFor(() -> AppPreferences.getCachedAsset() != null && AppPreferences.getInstance().getSystemParams() != null);
        return home;
    }

    /** Opens the screen that the given one started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) throws Exception {
        // Fails with the source screen's name if it started nothing, or if it started another
        // class; otherwise builds the target from that intent and runs it through setup().
        Intent next = nextStarted(from);
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        idle();
        return a;
    }

    /**
     * Ends in idle(), as type, keyIn and follow do, before the caller checks toasts or text.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /**
     * Replaces the whole text in one setText call, unlike keyIn, which appends.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    /** Types the text one character at a time, as a keyboard does. */
    static void keyIn(Activity a, int id, String text) {
        // Appends to the field's current text rather than replacing it, so callers clear the field
        // first when retyping.
        for (char c : text.toCharArray()) {
            ((TextView) a.findViewById(id)).append(String.valueOf(c));
        }
        idle();
    }

    static String text(Activity a, int id) {
        // Searches from the window's decor view, so views outside the content area are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        // Throws ClassCastException if the view is not a TextView and NullPointerException if the
        // id is absent.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String contentOf(Dialog d) {
        // Returns null for a null dialog, which lets waitFor poll before any dialog exists;
        // otherwise the first child of the dialog's content layout must be a TextView.
        return d == null ? null : ((TextView) ((android.view.ViewGroup) d.findViewById(R.id.dialog_btn_content_ll)).getChildAt(0)).getText().toString();
    }

    /** Lays the list out and counts its rows. */
    static int rows(RecyclerView list) {
        // Measures and lays out at a fixed 1080 by 1920 so the RecyclerView creates its child
        // views; getChildCount then counts only the rows laid out in that height, not the
        // adapter's items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildCount();
    }
}

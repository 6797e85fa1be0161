/*
 * Robolectric tests drive the invest flows end to end against the stub server: a project's invest
 * screen with coupon picking, amount validation, experience money, quick invest, and the user's
 * coupon list. Each test opens screens by hand: it starts an activity from an intent, then waits
 * until the intent the app fires next has been recorded. Results from child screens are handed
 * back to the parent explicitly. Store state is checked while holding the store's monitor. The
 * small helpers at the top find views by id or by exact text and tap list rows.
 */
package com.vellara.android.invest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vellara.android.AppTest;
import com.vellara.android.account.Login;
import com.vellara.android.R;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activities.invest.invest_success.InvestSuccessActivity;
import com.vellara.android.activities.invest.quick_invest.QuickInvestActivity;
import com.vellara.android.activities.invest.quick_invest.QuickInvestSuccessActivity;
import com.vellara.android.activity.AvailableConsumingTicketsActivity;
import com.vellara.android.activity.InvestActivity;
import com.vellara.android.activity.MyConsumingTicketsActivity;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.stub.server.Store;
import com.vellara.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** Investing in a project, in the experience project, quick invest, and my coupons. */
public class InvestJobsTest extends AppTest {

    /**
     * Casts without checking, so the id must name a TextView in the activity's current layout, or
     * the call throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String value) {
        ((TextView) a.findViewById(id)).setText(value);
        // Idling after setText lets work posted by the field's text listeners run, such as
        // recalculating interest, before the test reads other views.
        idle();
    }

    /** Waits until the activity has started another one, and returns its intent. */
    private static Intent started(final Activity a) throws Exception {
        // Polls the activity's shadow without consuming the recorded intent; only nextStarted
        // below takes it, so one call returns one started intent.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return Shadows.shadowOf(a).peekNextStartedActivity() != null;
            }
        });
        return nextStarted(a);
    }

    /** The view whose text is exactly s, or null. */
    private static View find(View v, String s) {
        // Depth-first search in child order, returning the first match. Visibility is tested on
        // the candidate alone, not on its ancestors, and the text must match exactly, with no
        // trimming.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), s);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Precondition: the view must sit inside a RecyclerView. The loop climbs to the RecyclerView's
     * direct child, the row view whose click is handled, so tapping a label inside a card still
     * selects the row.
     */
    private static void tapRow(View row) {
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private static View find(Activity a, String s) {
        // Searches from the decor view, so dialogs in their own windows are not covered; dialogs
        // are searched through their own window's decor view instead.
        return find(a.getWindow().getDecorView(), s);
    }

    /** Project detail of code -> its invest button -> the invest screen, loaded. */
    private static InvestActivity investScreen(String code) throws Exception {
        // The demo login comes first, because the invest button's target depends on being logged
        // in.
        Login.demo();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class);
        i.putExtra("investmentCode", code);
        final ProjectDetailActivity detail = start(ProjectDetailActivity.class, i);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "立即投资".equals(text(detail, R.id.project_investment_btn)); // the project has loaded
            }
        });
        detail.findViewById(R.id.project_investment_btn).performClick();
        // Each call consumes one started intent. Intents for other screens are skipped until the
        // invest screen's intent turns up.
        Intent next = started(detail);
        while (!InvestActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = started(detail); // a screen the login opened late (the gesture offer) is not the invest screen
        }
        // The invest screen is taken as ready once the remaining-amount label has been filled with
        // its prefixed text.
        final InvestActivity invest = start(InvestActivity.class, next);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(invest, R.id.investment_balance_amount_tv).startsWith("剩余可投金额");
            }
        });
        return invest;
    }

    @Test
    public void investInAProjectWithAPickedCoupon() throws Exception {
        // Worked numbers: 2400 × (8% + 0.5%) × 3/12 = 51.00 interest. The auto-picked 20 yuan
        // packet gives 51 + 20 = 71.00 profit.
        final InvestActivity invest = investScreen("VL1001");
        // 8% + 0.5% bonus, interest monthly for 3 months: 2400 earns 51.00; the 20 yuan red packet is picked.
        type(invest, R.id.investment_money_et, "2400");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "20元红包".equals(text(invest, R.id.consuming_tickets_tv));
            }
        });
        assertEquals("51.00元", text(invest, R.id.investment_interest_tv));
        assertEquals("71.00元", text(invest, R.id.investment_profit_tv));

        // "不使用礼包" takes the gift out of the profit.
        invest.findViewById(R.id.consuming_tickets_layout).performClick();
        // The ticket row's click must have fired the picker intent. Keeping that intent lets the
        // result below be delivered against the same request.
        Intent noneIntent = nextStarted(invest);
        AvailableConsumingTicketsActivity none = start(AvailableConsumingTicketsActivity.class, noneIntent);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) none.findViewById(R.id.gift_bag_list);
        // The no-apply button is in the list's last row, so the list is scrolled there and idled
        // before findViewById can see it.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        none.findViewById(R.id.no_apply_gift_btn).performClick();
        // The picker's result intent is delivered to the invest screen by hand with RESULT_OK,
        // since the two activities were started separately.
        Shadows.shadowOf(invest).receiveResult(noneIntent, Activity.RESULT_OK, Shadows.shadowOf(none).getResultIntent());
        idle();
        assertEquals("51.00元", text(invest, R.id.investment_profit_tv));

        invest.findViewById(R.id.consuming_tickets_layout).performClick();
        Intent pickIntent = nextStarted(invest);
        AvailableConsumingTicketsActivity pick = start(AvailableConsumingTicketsActivity.class, pickIntent);
        // One ticket card fills the screen: scroll to the second.
        ((android.support.v7.widget.RecyclerView) pick.findViewById(R.id.gift_bag_list)).scrollToPosition(1);
        idle();
        tapRow(find(pick, "1%加息券"));
        // Tapping a usable ticket finishes the picker at once, with its choice set as the result.
        assertTrue(pick.isFinishing());
        Shadows.shadowOf(invest).receiveResult(pickIntent, Activity.RESULT_OK, Shadows.shadowOf(pick).getResultIntent());
        idle();
        // 1% for 3 months on 2400: 6.00
        assertEquals("1%加息券", text(invest, R.id.consuming_tickets_tv));
        // Worked numbers: 51.00 + 2400 × 1% × 3/12 (6.00) = 57.00.
        assertEquals("57.00元", text(invest, R.id.investment_profit_tv));

        invest.findViewById(R.id.investment_btn).performClick();
        Intent success = started(invest);
        // Submitting goes straight to the success screen, which shows the amount with grouping and
        // the ticket's 6.00 yield.
        assertEquals(InvestSuccessActivity.class.getName(), success.getComponent().getClassName());
        InvestSuccessActivity page = start(InvestSuccessActivity.class, success);
        assertEquals("2,400.00", text(page, R.id.invest_success_amount_tv));
        assertEquals("6.00", text(page, R.id.invest_success_gift_yield_tv));

        final Store.User u = StubServer.store().userByName(DEMO_PHONE);
        // Worked numbers: 50000 starting cash − 2400 = 47600. The invest record keeps the picked
        // ticket, whose state field is expected to be 3.
        synchronized (StubServer.store()) {
            assertEquals(47600, u.cash, 0.001);
            assertEquals(1, u.invests.size());
            assertEquals("1%加息券", u.invests.get(0).ticket.name);
            assertEquals(3, u.invests.get(0).ticket.state);
        }

        // Sharing the investment to WeChat earns the share reward.
        page.findViewById(R.id.invest_share_iv).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.invest_success_share_we_chat_iv).performClick();
        // The reward is first waited for in the store, then in the dialog text, because the server
        // update and the dialog shown afterwards arrive asynchronously.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (StubServer.store()) {
                    return u.invests.get(0).shareRewarded;
                }
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享成功，获得10元红包，可在我的礼包中查看") != null;
            }
        });
    }

    @Test
    public void investAmountChecks() throws Exception {
        // Remaining is set to 100000 before the screen opens, so both the bounds check and the
        // take-all value below rest on it.
        Store.Project p = StubServer.store().project("VL1001");
        synchronized (StubServer.store()) {
            p.remaining = 100000;
        }
        InvestActivity invest = investScreen("VL1001");
        type(invest, R.id.investment_money_et, "");
        invest.findViewById(R.id.investment_btn).performClick();
        // The checks run in order: empty, above remaining (150000 > 100000), below the 100.0
        // minimum (50), then a bare decimal point counted as empty. Each shows a toast and submits
        // nothing.
        assertEquals("请输入投资金额", lastToast());
        type(invest, R.id.investment_money_et, "150000");
        invest.findViewById(R.id.investment_btn).performClick();
        assertEquals("投资金额不能大于可投金额", lastToast());
        type(invest, R.id.investment_money_et, "50");
        invest.findViewById(R.id.investment_btn).performClick();
        assertEquals("投资金额不能小于最低起投金额100.0元", lastToast());
        // A lone decimal point is no amount.
        type(invest, R.id.investment_money_et, ".");
        invest.findViewById(R.id.investment_btn).performClick();
        assertEquals("请输入投资金额", lastToast());
        // Balance 50000 cash + 88 coin: more asks to top up, and top-up leads to the top-up screen.
        type(invest, R.id.investment_money_et, "60000");
        invest.findViewById(R.id.investment_btn).performClick();
        idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(find(d.getWindow().getDecorView(), "可用余额不足"));
        find(d.getWindow().getDecorView(), "充值").performClick();
        idle();
        assertEquals(com.vellara.android.activities.bank.top_up.TopUpActivity.class.getName(),
                nextStarted(invest).getComponent().getClassName());
        // "Take all" fills the smaller of the remaining amount and the balance.
        invest.findViewById(R.id.investment_all_btn).performClick();
        // Worked numbers: min(100000 remaining, 50000 + 88 balance) = 50088, written with two
        // decimals.
        assertEquals("50088.00", text(invest, R.id.investment_money_et));
        synchronized (StubServer.store()) {
            // None of the attempts above created an invest record.
            assertEquals(0, StubServer.store().userByName(DEMO_PHONE).invests.size());
        }
    }

    @Test
    public void investExperienceMoney() throws Exception {
        // The project code selects experience money, which is spent instead of cash.
        InvestActivity invest = investScreen("EXP001");
        type(invest, R.id.investment_money_et, "1000");
        invest.findViewById(R.id.investment_btn).performClick();
        Intent success = started(invest);
        InvestSuccessActivity page = start(InvestSuccessActivity.class, success);
        assertEquals("1,000.00", text(page, R.id.invest_success_amount_tv));
        // No gift yield row is shown for experience investing.
        assertEquals(View.GONE, page.findViewById(R.id.invest_success_gift_yield_group).getVisibility());
        Store.User u = StubServer.store().userByName(DEMO_PHONE);
        synchronized (StubServer.store()) {
            assertEquals(4000, u.experience, 0.001);
            // Cash stays at 50000, while the experience balance ends at 4000.
            assertEquals(50000, u.cash, 0.001);
        }
    }

    @Test
    public void quickInvest() throws Exception {
        Login.demo();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        // Main-menu code 2 opens the home page on the tab that holds the one-press invest button.
        i.putExtra("vellara.extra.main_menu_code", 2);
        final HomePageActivity home = start(HomePageActivity.class, i);
        home.findViewById(R.id.one_press_all_invest_btn).performClick();
        Intent next = nextStarted(home);
        assertEquals(QuickInvestActivity.class.getName(), next.getComponent().getClassName());
        QuickInvestActivity quick = start(QuickInvestActivity.class, next);
        type(quick, R.id.investment_money_et, "3000");
        quick.findViewById(R.id.investment_group).performClick();
        Intent success = started(quick);
        assertEquals(QuickInvestSuccessActivity.class.getName(), success.getComponent().getClassName());
        QuickInvestSuccessActivity page = start(QuickInvestSuccessActivity.class, success);
        assertNotNull(find(page, "微小宝 001期"));
        Store.User u = StubServer.store().userByName(DEMO_PHONE);
        synchronized (StubServer.store()) {
            // Worked numbers: 50000 − 3000 = 47000. The success page lists the project the money
            // went into.
            assertEquals(47000, u.cash, 0.001);
        }

        // Offline, a failed invest leaves the form ready to be submitted again.
        StubServer.stop();
        // The earlier intent is reused to open a fresh quick-invest screen. With the server
        // stopped, the request fails, and the test waits for the submit label to be restored.
        final QuickInvestActivity offline = start(QuickInvestActivity.class, next);
        type(offline, R.id.investment_money_et, "3000");
        offline.findViewById(R.id.investment_group).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "确认投资".equals(text(offline, R.id.investment_tv));
            }
        });
    }

    @Test
    public void myCoupons() throws Exception {
        Store.User u = StubServer.store().userByName(DEMO_PHONE);
        synchronized (StubServer.store()) {
            // Giving the second ticket an expiry long past moves it from the usable tab to the
            // third tab, hence the counts (1), (0), (1).
            u.tickets.get(1).invalidDate = "2000.01.01";
        }
        Login.demo();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), HomePageActivity.class);
        // Menu code 3 opens the tab that holds the gift entry, and the coupon screen is reached by
        // clicking it.
        i.putExtra("vellara.extra.main_menu_code", 3);
        HomePageActivity home = start(HomePageActivity.class, i);
        home.findViewById(R.id.user_gift_group).performClick();
        Intent next = nextStarted(home);
        assertEquals(MyConsumingTicketsActivity.class.getName(), next.getComponent().getClassName());
        final MyConsumingTicketsActivity coupons = start(MyConsumingTicketsActivity.class, next);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The tabs are filled in only after the ticket data loads, so the test waits for
                // all three.
                return ((TabLayout) coupons.findViewById(R.id.consuming_tab)).getTabCount() == 3;
            }
        });
        TabLayout tabs = (TabLayout) coupons.findViewById(R.id.consuming_tab);
        assertEquals("(1)", tabs.getTabAt(0).getText().toString());
        assertEquals("(0)", tabs.getTabAt(1).getText().toString());
        assertEquals("(1)", tabs.getTabAt(2).getText().toString());
        // An expired ticket leads nowhere; back on the first tab, whose view the third tab's
        // showing destroyed, the usable ticket leads to the invest tab.
        ViewPager pager = (ViewPager) coupons.findViewById(R.id.consuming_viewpager);
        pager.setCurrentItem(1);
        idle();
        // Moving through tab 1 to tab 2 leaves tab 0 outside the pager's kept range, so its view
        // is destroyed and must be rebuilt when tab 0 is shown again.
        pager.setCurrentItem(2);
        idle();
        tapRow(find(coupons, "1%加息券"));
        // An expired ticket's tap starts nothing, and the coupon screen stays open.
        assertNull(nextStarted(coupons));
        pager.setCurrentItem(0);
        idle();
        tapRow(find(coupons, "20元红包"));
        Intent tab = nextStarted(coupons);
        assertEquals(HomePageActivity.class.getName(), tab.getComponent().getClassName());
        // A usable ticket opens the home page on menu code 2, the invest tab, and closes the
        // coupon screen.
        assertEquals(2, tab.getIntExtra("vellara.extra.main_menu_code", -1));
        assertTrue(coupons.isFinishing());
    }
}

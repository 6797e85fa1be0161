/*
 * Checks the records and asset screens against a stub store seeded before every test: twelve
 * investments of 100 in VL1001, 3000 in VL2001 and 1000 in VL2002, which is then repaid. Each test
 * logs in, opens a screen from the home page's user tab with openFromUserTab, and reaches child
 * screens by starting the intent the previous screen last started. It reads results back with
 * text(), which flattens visible TextViews into lines. Store reads and writes are wrapped in
 * synchronized(store) blocks. The figures the asset test expects follow from this seed.
 */
package com.vellara.android.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vellara.android.AppTest;
import com.vellara.android.R;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activities.user.fund_record.FundRecordActivity;
import com.vellara.android.activities.user.fund_record.deatil_info.FundRecordInfoActivity;
import com.vellara.android.activities.user.investment.record.details.InvestmentRecordDetailsActivity;
import com.vellara.android.activities.user.investment.record.list.InvestmentRecordActivity;
import com.vellara.android.activities.user.investment.transfer.TransferActivity;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.vellara.android.activity.EarningsRecordInfoActivity;
import com.vellara.android.activity.TotalAssetsActivity;
import com.vellara.android.activity.UserAssetActivity;
import com.vellara.android.view.adapter.RefreshLayout;
import com.vellara.stub.server.Store;
import com.vellara.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

/** Records and assets jobs, each from the user tab of the home page. */
public class RecordsJobsTest extends AppTest {
    /**
     * Set fresh in seed before every test; the helpers and the older-lists test lock on it.
     */
    private Store store;
    private Store.User demo;

    /** The demo user holds 12 investments raising money, one accruing and one settled. */
    @Before
    public void seed() {
        store = StubServer.store();
        // All seeding runs under the store's monitor, so code that also locks the store sees
        // either none of it or all of it.
        synchronized (store) {
            demo = store.userByName(DEMO_PHONE);
            // Twelve investments of 100 give the 1200 raising figure, and twelve is more than the
            // first page of ten the list test expects.
            for (int i = 0; i < 12; i++) {
                store.addInvestment(demo, "VL1001", 100);
            }
            store.addProject("VL2001", "短期 2001期", 1, 8.0, 3, 4, 3000, 100, 0);
            store.addInvestment(demo, "VL2001", 3000);
            store.addProject("VL2002", "短期 2002期", 1, 12.0, 1, 1, 1000, 100, 0);
            store.addInvestment(demo, "VL2002", 1000);
            // The repaid VL2002 investment is what the fund and earnings tests later show as the
            // +10.00 interest.
            store.repay("VL2002");
        }
    }

    @Test
    public void investmentRecordsByStatePagedWithEmptyState() throws Exception {
        final InvestmentRecordActivity list = (InvestmentRecordActivity) openFromUserTab(R.id.user_investment_record_group);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Status 1 first shows a page of 10 of its 12 rows, and status 2 holds the single
                // VL2001 investment.
                return rows(list, 1).getAdapter().getItemCount() == 10 && rows(list, 2).getAdapter().getItemCount() == 1;
            }
        });
        // Scrolling to the last loaded row makes the list fetch the next page, which brings it to
        // all 12.
        rows(list, 1).scrollToPosition(9);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list, 1).getAdapter().getItemCount() == 12;
            }
        });
        assertTrue(text(page(list, 2).getView()).contains("短期 2001期"));
        assertTrue(text(page(list, 2).getView()).contains("3000.00元"));

        ViewPager pager = (ViewPager) list.findViewById(R.id.investment_record_page);
        // Pager index 2 shows status 3 and index 3 shows status 4; page() finds a page by the
        // status in its arguments, not by pager index.
        pager.setCurrentItem(2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list, 3).getAdapter().getItemCount() == 1;
            }
        });
        // The settled investment's row shows its 10.00 earnings, while status 4 has no rows and
        // shows the empty-data text.
        assertTrue(text(page(list, 3).getView()).contains("10.00元"));
        pager.setCurrentItem(3);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(page(list, 4).getView()).contains("暂无数据");
            }
        });
    }

    @Test
    public void recordDetailsShowTheServersRepaymentPlan() throws Exception {
        InvestmentRecordDetailsActivity details = openAccruingRecord();
        final View root = details.findViewById(android.R.id.content);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The expected income is 60.00 on top of the 3000 capital, which gives the 3060.00
                // shown on the second page.
                return text(root).contains("短期 2001期") && text(root).contains("60.00 元");
            }
        });
        ((ViewPager) details.findViewById(R.id.investment_record_details_page)).setCurrentItem(1);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(root).contains("3060.00");
            }
        });
        ListView rows = (ListView) root.findViewById(R.id.transfer_return_fee_lv);
        List<Store.Phase> plan = accruing().plan;
        // The adapter has one more item than the store's plan, so phase i is compared with adapter
        // item i + 1; each row must hold the phase date ending a line and its capital plus
        // interest to two decimals.
        assertEquals(plan.size() + 1, rows.getAdapter().getCount());
        for (int i = 0; i < plan.size(); i++) {
            Store.Phase ph = plan.get(i);
            String row = text(rows.getAdapter().getView(i + 1, null, rows));
            assertTrue(row, row.contains(ph.date + "\n"));
            assertTrue(row, row.contains(String.format("%.2f元", ph.capital + ph.interest)));
        }
        assertEquals("3060.00", ((TextView) root.findViewById(R.id.investment_record_details_expected_income)).getText().toString());
        // Nothing has been collected yet, so the already-earned income is 0.00.
        assertEquals("0.00", ((TextView) root.findViewById(R.id.investment_record_details_already_income)).getText().toString());
    }

    @Test
    public void transferAClaim() throws Exception {
        InvestmentRecordDetailsActivity details = openAccruingRecord();
        final View root = details.findViewById(android.R.id.content);
        // The transfer group is shown only once the details have loaded, so the test waits for it
        // before clicking.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View v = root.findViewById(R.id.investment_record_details_group_transfer);
                return v != null && v.isShown();
            }
        });
        root.findViewById(R.id.investment_record_details_group_transfer).performClick();
        Intent next = nextStarted(details);
        TransferActivity transfer = start(TransferActivity.class, next);
        // Closes the dialog the transfer screen shows on start, if one is up, so later lookups
        // find the confirm dialog.
        dismissDialogs();
        // The claim's capital still to collect is what goes on sale.
        assertEquals("3,000.00元", textOf(transfer, R.id.transfer_request_money_tv));

        EditText code = (EditText) transfer.findViewById(R.id.transfer_request_check_et);
        Button commit = (Button) transfer.findViewById(R.id.transfer_request_commit_btn);
        // A code of spaces only counts as no code and gives the invalid-code toast.
        code.setText("     ");
        commit.performClick();
        idle();
        assertEquals("请输入有效的验证码", lastToast());

        transfer.findViewById(R.id.transfer_request_validate_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return String.valueOf(lastToast()).startsWith("验证码已发送");
            }
        });
        // A real code from the stub SMS with the agreement box unticked is refused with the
        // agreement toast.
        code.setText(StubServer.lastSmsCode(DEMO_PHONE));
        ((CheckBox) transfer.findViewById(R.id.transfer_request_is_right_cb)).setChecked(false);
        commit.performClick();
        idle();
        assertEquals("请阅读并勾选同意《示例平台居间服务协议》", lastToast());
        ((CheckBox) transfer.findViewById(R.id.transfer_request_is_right_cb)).setChecked(true);
        commit.performClick();
        idle();
        // With the box ticked, commit opens a confirm dialog warning what the transfer gives up;
        // its next button sends the request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.findViewById(R.id.dialog_btn_content_ll)).contains("转让成功后,礼包奖励和剩余利息奖不会到账，要转让吗？"));
        confirm.findViewById(R.id.dialog_btn_next).performClick();
        final Activity t = transfer;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return t.findViewById(R.id.transfer_right_look) != null;
            }
        });
        // The store now marks the claim with status 2 and a transfer of 3000, the capital put on
        // sale.
        assertEquals(2, accruing().investStatus);
        assertEquals(3000, accruing().transfer.amount, 0.001);
        transfer.finish();
        // Hands the transfer screen's result code back to the details screen under the same
        // intent, as the system would after finish(), so the details reload and show the transfer
        // deadline.
        org.robolectric.Shadows.shadowOf(details).receiveResult(next, org.robolectric.Shadows.shadowOf(transfer).getResultCode(), null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(root).contains("转让截至时间");
            }
        });
    }

    @Test
    public void fundRecordsFilteredByTypeAndOneRecordsDetail() throws Exception {
        final FundRecordActivity records = (FundRecordActivity) openFromUserTab(R.id.user_fund_record_group);
        final View root = records.findViewById(android.R.id.content);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(root).contains("回收利息") && text(root).contains("投资");
            }
        });
        records.findViewById(R.id.base_toolbar_right).performClick();
        idle();
        // The type filter is a popup list found through the application's shadow; item 2 is chosen
        // with both position and id set to 2.
        ListView types = (ListView) org.robolectric.Shadows.shadowOf(records.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_list);
        types.performItemClick(null, 2, 2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The filtered list must show principal recovery and no longer the -1000.00
                // investment outflow.
                return text(root).contains("回收本金") && !text(root).contains("-1000.00");
            }
        });
        assertTrue(text(root).contains("回款"));
        // find returns the first RecyclerView in a depth-first walk of the content view.
        RecyclerView rv = (RecyclerView) find(root, RecyclerView.class);
        View row = null;
        // The loop keeps the last row whose text holds +10.00; if none does, row stays null and
        // the click throws NullPointerException.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i)).contains("+10.00")) {
                row = rv.getChildAt(i);
            }
        }
        row.performClick();
        // The detail screen opened by the tap must show the same type name and amount as the row.
        FundRecordInfoActivity info = start(FundRecordInfoActivity.class, nextStarted(records));
        assertEquals("回收利息", ((TextView) info.findViewById(R.id.fund_info_type_name)).getText().toString());
        assertEquals("+10.00", ((TextView) info.findViewById(R.id.fund_info_money)).getText().toString());

        // Item 3 yields no records for the seeded user, so the empty-data text appears.
        types.performItemClick(null, 3, 3);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(root).contains("暂无数据");
            }
        });
    }

    @Test
    public void totalAssetsAndEarnings() throws Exception {
        UserAssetActivity assets = (UserAssetActivity) openFromUserTab(R.id.head_user_total_assets_group);
        // 50000 + 88 coin - 1200 raising - 3000 accruing - 1000 + 1000 + 10 repaid
        assertEquals("45898.00", textOf(assets, R.id.assets_user_first_money_tv));
        // 3000 is the accruing VL2001 investment and 1200 the twelve raising ones; 45898 + 3000 +
        // 1200 = 50098, the total also held by the cached asset.
        assertEquals("3000.00", textOf(assets, R.id.assets_user_second_money_tv));
        assertEquals("1200.00", textOf(assets, R.id.assets_user_third_money_tv));
        assertEquals("50098.00", textOf(assets, R.id.assets_user_amount_tv));
        assertEquals(50098.00, com.vellara.android.AppPreferences.getCachedAsset().getTotalAssets(), 0.001); // the Me tab's tile
        // Total earnings are the 10.00 from the repaid VL2002, which the earnings list shows
        // directly above the project name.
        assertEquals("10.00", textOf(assets, R.id.assets_user_total_earnings_tv));
        assets.findViewById(R.id.assets_user_total_earnings_group).performClick();
        final EarningsRecordInfoActivity earnings = start(EarningsRecordInfoActivity.class, nextStarted(assets));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text(earnings.findViewById(android.R.id.content)).contains("+10.00\n短期 2002期");
            }
        });

        // The older total-assets screen draws the same figures in its pie chart (its vault tab is not built).
        TotalAssetsActivity total = start(TotalAssetsActivity.class);
        // Slices 0, 2 and 3 carry the accruing, available and raising figures; slice 1 is not
        // checked.
        List<Entry> slices = ((PieChart) total.findViewById(R.id.pie_chart_view)).getData().getDataSet().getEntries();
        assertEquals(3000f, slices.get(0).getVal(), 0.001);
        assertEquals(45898f, slices.get(2).getVal(), 0.01);
        assertEquals(1200f, slices.get(3).getVal(), 0.001);
        assertEquals("50,098.00", textOf(total, R.id.total_assets_tv));

        // Offline, a pull to refresh of the earnings fails and the list stops refreshing.
        StubServer.stop();
        final com.vellara.android.view.pullToRefresh.PullToRefreshListView pull =
                (com.vellara.android.view.pullToRefresh.PullToRefreshListView) earnings.findViewById(R.id.friend_list);
        // waitFor returns only once isRefreshing() turns false, so a refresh left hanging after
        // the failed request would keep the test waiting.
        pull.setRefreshing();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !pull.isRefreshing();
            }
        });
    }

    @Test
    public void olderCollectNotInvestedAndRewardLists() throws Exception {
        synchronized (store) {
            // A friend referred by the demo user invests 2000 in VL1002; the rewards screen then
            // shows a 10.00 total, with one friend invited who has invested.
            Store.User friend = store.addUser("13800000002", "Abc12345", "李四", 10000);
            friend.referrer = demo;
            store.addInvestment(friend, "VL1002", 2000);
        }
        RecordsLogin.login(DEMO_PHONE, DEMO_PASSWORD);
        Activity invite = start(com.vellara.android.activity.InviteFriendActivity.class);
        // The right-hand toolbar text of the invite screen opens the reward records.
        invite.findViewById(R.id.right_text).performClick();
        final Activity rewards = start(com.vellara.android.activity.RewardRecordActivity.class, nextStarted(invite));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "10.00".equals(textOf(rewards, R.id.tv_total_rewart_money));
            }
        });
        assertTrue(text(rewards.findViewById(android.R.id.content)).contains("1 friends invited, 1 have invested"));

        Activity reward = start(com.vellara.android.activity.RewartInvestActivity.class);
        // Each layout on the reward screen starts a list screen; the first rows of both lists hold
        // the same project line.
        reward.findViewById(R.id.ddtx_layout).performClick();
        final Activity collect = start(com.vellara.android.activity.CollectInvestListActivity.class, nextStarted(reward));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) collect.findViewById(R.id.invest_list)).getAdapter().getCount() > 0;
            }
        });
        // The row view is built straight from the adapter with no parent, then flattened with
        // text().
        String first = text(((ListView) collect.findViewById(R.id.invest_list)).getAdapter().getView(0, null, null));
        assertTrue(first, first.contains("稳盈季享 1001期\n8.00%\n3个月\n剩余可投378,800.00元"));
        reward.findViewById(R.id.cameouttop_layout).performClick();
        final Activity notInvested = start(com.vellara.android.activity.NotInvestProgductActivity.class, nextStarted(reward));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) notInvested.findViewById(R.id.listView)).getAdapter().getCount() > 0;
            }
        });
        first = text(((ListView) notInvested.findViewById(R.id.listView)).getAdapter().getView(0, null, null));
        assertTrue(first, first.contains("稳盈季享 1001期\n8.00%\n3个月\n剩余可投378,800.00元"));
    }

    // ---------------------------------------------------------------- helpers

    private Store.Investment accruing() {
        synchronized (store) {
            // The first investment of VL2001 is the seeded 3000 one, read under the store lock.
            return store.project("VL2001").invests.get(0);
        }
    }

    private InvestmentRecordDetailsActivity openAccruingRecord() throws Exception {
        final InvestmentRecordActivity list = (InvestmentRecordActivity) openFromUserTab(R.id.user_investment_record_group);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the status-2 list has laid out its one row, since tap needs the
                // row's position and size.
                return rows(list, 2).getChildCount() == 1;
            }
        });
        // tap is used rather than performClick on the row, then the screen the list started is
        // opened.
        tap(rows(list, 2), rows(list, 2).getChildAt(0));
        return start(InvestmentRecordDetailsActivity.class, nextStarted(list));
    }

    /** Logs in, opens the home page's user tab and starts the screen that tapping view id opens. */
    private Activity openFromUserTab(int id) throws Exception {
        RecordsLogin.login(DEMO_PHONE, DEMO_PASSWORD);
        final HomePageActivity home = start(HomePageActivity.class, new Intent().putExtra("vellara.extra.main_menu_code", 3));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the cached asset before tapping, so the user tab's data is in place.
                return com.vellara.android.AppPreferences.getCachedAsset() != null;
            }
        });
        home.findViewById(id).performClick();
        Intent next = nextStarted(home);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return start(type, next);
    }

    private static void dismissDialogs() {
        // Only the latest dialog is checked; an absent or already dismissed one is left alone.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
        idle();
    }

    private static Fragment page(FragmentActivity a, int status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Matches on the int stored under the InvestmentRecordFragment key; Bundle.getInt
            // gives 0 when the key is missing, so only a nonzero status reliably picks one page,
            // and no match fails with AssertionError.
            if (f != null && f.getArguments() != null && f.getArguments().getInt("InvestmentRecordFragment") == status) {
                return f;
            }
        }
        throw new AssertionError("no page " + status);
    }

    private static RecyclerView rows(FragmentActivity a, int status) {
        // The list sits inside the page's RefreshLayout, so the page's view must already exist.
        return ((RefreshLayout) page(a, status).getView().findViewById(R.id.investment_record_list)).getRecyclerView();
    }

    /** A tap on child, as the list's touch listener sees it. */
    private static void tap(RecyclerView rv, View child) {
        long t = SystemClock.uptimeMillis();
        // Both events hit the child's centre in list coordinates and share the down time t, with
        // the up event 50 ms later.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View find(View v, Class<?> type) {
        // Walks depth-first in pre-order, testing the view itself before its children in order;
        // returns null when nothing matches.
        if (type.isInstance(v)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The texts of every visible TextView under v, one per line. */
    static String text(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // A view that is not VISIBLE is skipped with its whole subtree, and null yields nothing,
        // so text(null) is an empty string.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons, EditTexts and CheckBoxes are TextViews too, so their text is included; lines
        // follow the depth-first order, which checks such as +10.00 followed by the project name
        // rely on.
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }
}

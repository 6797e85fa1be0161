/*
 * Runs the home page, project list, project detail, news, update offer and first-run guide against
 * a StubServer whose Store each test seeds before starting screens. Screens are reached as the
 * user would reach them: a tap, then follow, which starts the activity the previous screen asked
 * for with its own Intent. Server replies arrive asynchronously, so most checks poll with waitFor.
 * Pull-to-refresh is driven with zero close durations while the paused main looper is advanced by
 * hand. find, shows and text inspect view trees by type and text, and visible checks which home
 * tab fragment is shown. Most tests call noGuides first so guide overlays stay away; the guide
 * test leaves them on to see the overlay.
 */
package com.vellara.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vellara.android.AppPreferences;
import com.vellara.android.AppTest;
import com.vellara.android.GuideManager;
import com.vellara.android.R;
import com.vellara.android.activities.account.AccountActivity;
import com.vellara.android.activities.home.HomePageActivity;
import com.vellara.android.activities.home.message.ZixunListActivity;
import com.vellara.android.activity.InvestActivity;
import com.vellara.android.activity.ProjectDetailActivity;
import com.vellara.android.activity.WebViewActivity;
import com.vellara.android.bean.BaseConfig;
import com.vellara.android.bean.Update;
import com.vellara.android.fragment.HomeInvestmentFragment;
import com.vellara.android.fragment.HomeUserFragment;
import com.vellara.android.receiver.DownLoadApkReceiver;
import com.vellara.android.receiver.NetworkReceiver;
import com.vellara.android.service.DownLoadApkService;
import com.vellara.android.view.adapter.RefreshLayout;
import com.vellara.stub.server.Store;
import com.vellara.stub.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import in.srain.cube.views.ptr.PtrFrameLayout;

/** The home page, project list, project detail and news jobs, each from the home page's tabs. */
public class HomeJobsTest extends AppTest {

    /** Marks every new-person guide step as seen. */
    static void noGuides() {
        // Builds a config whose seven new-person guide steps and the investment guide all read as
        // shown, and hands it to GuideManager before any screen starts.
        BaseConfig config = new BaseConfig();
        boolean[] shown = new boolean[7];
        Arrays.fill(shown, true);
        config.setNewHandGuideArray(shown);
        config.setInvestmentGuide(true);
        GuideManager.setNewPersonGuide(config);
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        // Walks the tree depth-first with the root first and children in index order, so get(0) is
        // the first match in that order.
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View v, Class<T> type, List<T> out) {
        // A matching ViewGroup is added and still searched, so nested matches are collected too.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, out);
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shows(View root, String text) {
        for (TextView t : find(root, TextView.class)) {
            // Only views that are shown count, so text on hidden pages or collapsed rows does not
            // pass; the text must match exactly.
            if (t.isShown() && t.getText().toString().equals(text)) return true;
        }
        return false;
    }

    /** Opens the activity that from started last, as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = nextStarted(from);
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The started Intent is reused, so the new activity sees the extras its caller put in.
        return start(type, next);
    }

    static HomePageActivity home() throws Exception {
        final HomePageActivity home = start(HomePageActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A non-empty product name shows that the home data reply has been bound, which
                // later checks rely on.
                return text(home, R.id.home_investment_project_name_tv).length() > 0;
            }
        });
        return home;
    }

    @Test
    public void homePageShowsTheServersBannerProductAndFiguresAndOpensTheProduct() throws Exception {
        noGuides();
        HomePageActivity home = home();
        final ViewPager banner = find(home.findViewById(R.id.home_banner), ViewPager.class).get(0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The banner adapter fills from its own reply, so the test waits for it to report
                // the three banners.
                return banner.getAdapter() != null && banner.getAdapter().getCount() == 3;
            }
        });
        assertEquals(3, banner.getAdapter().getCount());
        assertEquals("稳盈季享 1001期", text(home, R.id.home_investment_project_name_tv));
        assertEquals("8.00", text(home, R.id.home_investment_project_credit_rate_tv));
        assertEquals("3个月", text(home, R.id.home_investment_project_date_tv));
        assertEquals("380000元", text(home, R.id.home_investment_project_money_tv));
        // Safe days must be digits followed by 天, and the total only needs to end with 元.
        assertTrue(text(home, R.id.app_total_safe_days_tv).matches("\\d+天"));
        assertTrue(text(home, R.id.app_total_money_tv).endsWith("元"));

        // Tapping the first banner page starts WebViewActivity on a URL under the stub server's
        // base URL.
        banner.getChildAt(0).performClick();
        Intent page = nextStarted(home);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("vellara.extra.web_url").startsWith(StubServer.baseUrl()));
        // The page's experience link ends it with menu code 6, which names no tab: the home tab stays.
        WebViewActivity web = start(WebViewActivity.class, page);
        WebView view = (WebView) web.findViewById(R.id.web_view);
        // The page's WebViewClient is called directly with the experience URL. The activity is
        // expected to answer by finishing with a result, which is then delivered to home together
        // with the request Intent and the result code 8193 that the test passes.
        Shadows.shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, StubServer.baseUrl() + "JumpAppToExperienceProjectDetail");
        assertTrue(web.isFinishing());
        Shadows.shadowOf(home).receiveResult(page, 8193, Shadows.shadowOf(web).getResultIntent());
        idle();
        assertTrue(visible(home, com.vellara.android.activities.home.HomePageFragment.class));

        home.findViewById(R.id.home_invest_btn).performClick();
        // The home product button opens the detail of VL1001, the product the home page showed.
        ProjectDetailActivity detail = follow(home, ProjectDetailActivity.class);
        assertEquals("VL1001", detail.getIntent().getStringExtra("investmentCode"));

        // The server announces this version, so no update is offered; the bulletin cached by this
        // start shows as the advert dialog on the next, and its image opens the campaign page.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The advertisement preference is set once this start's bulletin reply is cached.
                return AppPreferences.getInstance().getAdvertisement() != null;
            }
        });
        Thread.sleep(300);
        idle();
        // The short sleep and idle give a late update reply the chance to post a dialog; none may
        // appear, because the server announces this version.
        assertNull(ShadowDialog.getLatestDialog());
        HomePageActivity next = home();
        // The second home start shows the cached bulletin as a dialog, whose image opens the
        // newbie campaign URL.
        ShadowDialog.getLatestDialog().findViewById(R.id.image_view).performClick();
        assertTrue(nextStarted(next).getStringExtra("vellara.extra.web_url").endsWith("/activity/newbie"));

        // Offline, a pull to refresh of the home page fails and the header closes again.
        StubServer.stop();
        final PtrFrameLayout pull = (PtrFrameLayout) next.findViewById(R.id.prt_Frame_layout);
        // Zero close durations let the header close without animation frames, which a paused clock
        // would never run.
        pull.setDurationToClose(0);
        pull.setDurationToCloseHeader(0);
        pull.autoRefresh(true);
        assertTrue(pull.isRefreshing());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Each poll advances the main looper by 100 ms, so that the failed request's
                // callback and the header close can run.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return !pull.isRefreshing();
            }
        });
    }

    /** The list page of the project tab at the given index, once its first page has arrived. */
    static RefreshLayout projectList(HomePageActivity home, int page) throws Exception {
        home.findViewById(R.id.menu_invest_item).performClick();
        idle();
        // The index into find's result stands for the page only while the pager holds every page
        // up to it as a child, in page order.
        ViewPager pager = (ViewPager) home.findViewById(R.id.investment_view_page);
        pager.setCurrentItem(page);
        idle();
        return find(pager, RefreshLayout.class).get(page);
    }

    static int rows(RefreshLayout list) {
        // Counts adapter items, so rows loaded but not yet laid out are included.
        return list.getRecyclerView().getAdapter().getItemCount();
    }

    @Test
    public void projectListPagesToItsEndRefreshesAndShowsAnEmptyKindAsEmpty() throws Exception {
        noGuides();
        for (int i = 0; i < 15; i++) {
            // Adds fifteen projects, VX2000 to VX2014, beside the seeded ones.
            StubServer.store().addProject("VX" + (2000 + i), "季享 " + i, 1, 8.0, 3, 4, 100000, 100, 0);
        }
        HomePageActivity home = home();
        final RefreshLayout list = projectList(home, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The first page holds ten rows.
                return rows(list) == 10;
            }
        });
        // 19 listed projects (the 4 seeded ones beside the experience and 微小宝 kinds, and 15 more):
        // scrolling to the last row loads the second page, and then nothing more.
        RecyclerView recycler = list.getRecyclerView();
        // Scrolling to row 9, the last of the first page, triggers the next page; 10 + 9 gives 19.
        recycler.scrollToPosition(9);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == 19;
            }
        });
        // After scrolling to the last row, the sleep and idle give any further load time to
        // arrive. The count stays 19, so paging stops at the end.
        recycler.scrollToPosition(18);
        Thread.sleep(300);
        idle();
        assertEquals(19, rows(list));

        // A project added now is not in the list until a refresh.
        StubServer.store().addProject("VX3000", "新上线项目", 1, 8.0, 3, 4, 100000, 100, 0);
        recycler.scrollToPosition(0);
        idle();
        // Pulled without the scroll animation, whose frames never end on a paused clock.
        PtrFrameLayout pull = (PtrFrameLayout) list.findViewById(R.id.ptr_layout);
        pull.setDurationToClose(0);
        pull.setDurationToCloseHeader(0);
        pull.autoRefresh(true);
        // Advances 600 ms so that the work autoRefresh posts runs and the request goes out.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The refresh replaces the paged rows with a fresh first page of ten.
                return rows(list) == 10;
            }
        });

        final HomePageActivity shown = home;
        // Page 2 is the transfer zone, which the seeded data leaves empty. It shows the 暂无数据 text,
        // has zero rows, and its list is hidden.
        RefreshLayout transfers = projectList(home, 2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shows(shown.getWindow().getDecorView(), "暂无数据");
            }
        });
        assertEquals(0, rows(transfers));
        assertFalse(transfers.isShown());

        // A claim put on sale shows in the zone once it is pulled to refresh.
        StubServer.store().addProject("TR9001", "稳盈季享 1001期(转让)", 1, 8.0, 3, 4, 1000, 100, 0).baseId = "VL1001";
        PtrFrameLayout zone = (PtrFrameLayout) transfers.findViewById(R.id.ptr_layout);
        zone.setDurationToClose(0);
        zone.setDurationToCloseHeader(0);
        zone.autoRefresh(true);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        final RefreshLayout refreshed = transfers;
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The poll counts laid-out children, not adapter items, so it waits until the new
                // row is on screen.
                return refreshed.getRecyclerView().getChildCount() == 1;
            }
        });
        assertTrue(shows(shown.getWindow().getDecorView(), "稳盈季享 1001期(转让)"));
        assertFalse(shows(shown.getWindow().getDecorView(), "暂无数据"));
    }

    /** A tap on the row at the given position, as a finger would make it. */
    public static void tapRow(RecyclerView recycler, int position) {
        // The row must already be laid out, or findViewByPosition returns null.
        View row = recycler.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // A down at time 0 and an up 50 ms later at the row's centre, dispatched to the
        // RecyclerView, reach the row as a tap.
        recycler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        recycler.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void projectDetailShowsTermsTabsAndRecordsAndItsButtonLeadsToInvesting() throws Exception {
        noGuides();
        Store store = StubServer.store();
        store.addInvestment(store.userByName(DEMO_PHONE), "VL1001", 1000);
        // Two investments by the demo user in VL1001, so the records tab must list two entries.
        store.addInvestment(store.userByName(DEMO_PHONE), "VL1001", 2000);
        HomePageActivity home = home();
        final RefreshLayout list = projectList(home, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) > 0;
            }
        });
        tapRow(list.getRecyclerView(), 0);
        final ProjectDetailActivity detail = follow(home, ProjectDetailActivity.class);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The detail views are checked only once the detail layout has appeared.
                return detail.findViewById(R.id.project_name_tv) != null;
            }
        });
        assertEquals("稳盈季享 1001期", text(detail, R.id.project_name_tv));
        assertEquals("8.00", text(detail, R.id.project_credit_rate_tv));
        assertEquals("3", text(detail, R.id.project_time_limit_tv));
        assertEquals("按月付息，到期还本", text(detail, R.id.project_receivable_tv));
        assertEquals("24.60%", text(detail, R.id.project_progress_tv));
        View root = detail.getWindow().getDecorView();
        assertTrue(shows(root, "项目详情") && shows(root, "借款方信息") && shows(root, "投资记录"));

        ViewPager pager = (ViewPager) detail.findViewById(R.id.project_detail_pager);
        // Tab index 2 is the records page, which loads its list on its own.
        pager.setCurrentItem(2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView records = (ListView) detail.findViewById(R.id.invest_record_list);
                return records.getAdapter() != null && records.getAdapter().getCount() == 2;
            }
        });
        // The first tab drops the records page's view; shown again, it lists the records again.
        pager.setCurrentItem(0);
        // The idle lets the pager drop the records page before it is shown again.
        idle();
        pager.setCurrentItem(2);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                ListView records = (ListView) detail.findViewById(R.id.invest_record_list);
                return records != null && records.isShown() && records.getAdapter().getCount() == 2;
            }
        });

        // Logged out, the investment button opens AccountActivity with login mode 3 instead of
        // investing.
        detail.findViewById(R.id.project_investment_btn).performClick();
        final AccountActivity login = follow(detail, AccountActivity.class);
        assertEquals(3, login.getIntent().getIntExtra("vellara.extra.login_mode", 0));
        ((EditText) login.findViewById(R.id.login_name_et)).setText(DEMO_PHONE);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText(DEMO_PASSWORD);
        login.findViewById(R.id.login_commit_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A non-empty login ID shows that the session has been stored, after which the
                // same button opens InvestActivity.
                return !AppPreferences.getInstance().getLoginId().isEmpty();
            }
        });
        detail.findViewById(R.id.project_investment_btn).performClick();
        InvestActivity invest = follow(detail, InvestActivity.class);
        // The InvestActivity Intent must carry a serializable extra under the "InvestActivity"
        // key.
        assertNotNull(invest.getIntent().getSerializableExtra("InvestActivity"));
    }

    @Test
    public void newsListOpensFromTheHomePageAndOneItemOpensItsText() throws Exception {
        noGuides();
        HomePageActivity home = home();
        // The announcement icon opens the news list, whose first list must show both seeded
        // announcement titles.
        home.findViewById(R.id.home_announcement_iv).performClick();
        ZixunListActivity news = follow(home, ZixunListActivity.class);
        final List<RefreshLayout> lists = find(news.findViewById(R.id.announcement_pager), RefreshLayout.class);
        final View root = news.getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows(lists.get(0)) == 2 && shows(root, "平台系统升级公告") && shows(root, "春节期间充值提现安排");
            }
        });

        tapRow(lists.get(0).getRecyclerView(), 1);
        final WebViewActivity page = follow(news, WebViewActivity.class);
        // Tapping row 1 opens WebViewActivity with flag 4, which is expected to load the article
        // as data rather than by URL.
        assertEquals(4, page.getIntent().getIntExtra("vellara.extra.flag", 0));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                WebView web = find(page.getWindow().getDecorView(), WebView.class).get(0);
                // The poll reads the last loadDataWithBaseURL call, and its HTML must contain the
                // announcement title.
                return Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null
                        && Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains("平台系统升级公告");
            }
        });
    }

    @Test
    public void homeSwitchesItsThreeTabsOffersANewerVersionAndExitsOnASecondBack() throws Exception {
        noGuides();
        // A version code of 99 in the Store makes the server announce a newer version, so the home
        // start shows the update dialog.
        StubServer.store().versionCode = 99;
        StubServer.store().versionName = "9.9";
        final HomePageActivity home = home();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        final AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shows(update.getWindow().getDecorView(), "发现新版本 V9.9"));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the update starts DownLoadApkService with the Update carrying the new version
        // name.
        Intent download = Shadows.shadowOf(home).getNextStartedService();
        assertEquals(DownLoadApkService.class.getName(), download.getComponent().getClassName());
        assertEquals("9.9", ((Update) download.getSerializableExtra(DownLoadApkService.EXTRA_UPDATE_INFO)).getVersionName());
        // Storage must read as mounted for the service to write the file. The service is built and
        // given a start command by hand, because Robolectric only records service starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.buildService(DownLoadApkService.class, download).create().startCommand(0, 1);
        // The expected file is Vellara/Update/Vellara<versionName>.apk under external storage.
        final File apk = new File(Environment.getExternalStorageDirectory(), "Vellara/Update/Vellara9.9.apk");
        // The stand-in's file is no installable package, so the download ends at the finished notice.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Notification done = Shadows.shadowOf((NotificationManager) home.getSystemService(
                        Context.NOTIFICATION_SERVICE)).getNotification(DownLoadApkReceiver.NOTIFICATION_ID);
                return apk.exists() && done != null
                        && "下载完成，正在准备安装".equals(String.valueOf(done.extras.get(Notification.EXTRA_TEXT)));
            }
        });

        // A reconnect repeats the update check, also on a device with Wi-Fi and no mobile radio.
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Models a device that reports no mobile network at all and only a connected Wi-Fi.
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        reconnectOffersTheUpdateAgain(home);
        // With Wi-Fi and mobile data both up the network is there too, and the check repeats.
        Shadows.shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        reconnectOffersTheUpdateAgain(home);

        home.findViewById(R.id.menu_invest_item).performClick();
        idle();
        assertTrue(visible(home, HomeInvestmentFragment.class));
        home.findViewById(R.id.menu_me_item).performClick();
        idle();
        assertTrue(visible(home, HomeUserFragment.class));
        assertFalse(visible(home, HomeInvestmentFragment.class));
        home.findViewById(R.id.menu_home_item).performClick();
        idle();
        assertTrue(visible(home, com.vellara.android.activities.home.HomePageFragment.class));

        // Recreated on the Me tab, the page keeps that tab and hides it when another is tapped.
        org.robolectric.android.controller.ActivityController<HomePageActivity> again = Robolectric.buildActivity(
                HomePageActivity.class, new Intent().putExtra("vellara.extra.main_menu_code", 3)).setup();
        // Started with main menu code 3 and then recreated, the page keeps the Me tab through the
        // rebuild.
        again.recreate();
        idle();
        // Tapping the invest tab must hide the restored Me fragment, not leave both fragments
        // visible.
        again.get().findViewById(R.id.menu_invest_item).performClick();
        idle();
        assertTrue(visible(again.get(), HomeInvestmentFragment.class));
        assertFalse(visible(again.get(), HomeUserFragment.class));

        home.onBackPressed();
        // The first back press does not finish the page; only a second one does.
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** A fresh network receiver hears the connection, and the update offer shows again. */
    private static void reconnectOffersTheUpdateAgain(HomePageActivity home) throws Exception {
        // Holds the current dialog, so the poll can detect a new instance rather than the same
        // one.
        final android.app.Dialog before = ShadowDialog.getLatestDialog();
        // A new receiver gets CONNECTIVITY_ACTION directly with home as its context, with no
        // broadcast being sent.
        new NetworkReceiver().onReceive(home, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != before;
            }
        });
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本 V9.9"));
        // Dismissing the dialog leaves it as the 'before' dialog of the next call, which then
        // waits for a newer one.
        ShadowDialog.getLatestDialog().dismiss();
    }

    static boolean visible(HomePageActivity home, Class<?> type) {
        // Only fragments that are both added to the support manager and visible count, so a hidden
        // tab fragment returns false.
        for (android.support.v4.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return true;
        }
        return false;
    }

    @Test
    public void theGuideOverlayShowsOnceOnAFreshInstall() throws Exception {
        // No noGuides here, so this first start still has every guide step unseen and shows the
        // overlay.
        HomePageActivity first = home();
        View mask = mask(first);
        assertNotNull(mask);
        mask.performClick();
        idle();
        assertNull(mask(first));
        // A tap on the overlay removes it and marks guide step 0 as seen, so the next home start
        // shows none.
        assertTrue(GuideManager.getNewPersonGuide().getGuideItem(0));
        assertNull(mask(home()));
    }

    static View mask(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            // Only direct children of the decor view are checked, and the overlay is recognised by
            // this class-name prefix alone.
            if (decor.getChildAt(i).getClass().getName().startsWith("b.a.a.b_2")) return decor.getChildAt(i);
        }
        return null;
    }
}


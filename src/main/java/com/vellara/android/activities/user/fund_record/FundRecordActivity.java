/*
 * Shows the user's fund records in a refreshable list with pinned headers and a full-screen popup
 * to filter by record type. The toolbar button toggles the popup, and picking a new type sets it
 * on the presenter and reloads page 1. Pull-to-refresh calls dismissLoading, reaching the end
 * calls showLoading, and tapping a row calls setProgress with its position, which the presenter
 * turns into showDetail. The presenter pushes rows back through showData and appendData, which
 * keep headerData in step with the adapter for the header decoration.
 */
package com.vellara.android.activities.user.fund_record;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.vellara.android.App;
import com.vellara.android.R;
import com.vellara.android.activities.user.fund_record.deatil_info.FundRecordInfoActivity;
import com.vellara.android.adapter.PopupItemAdapter;
import com.vellara.android.bean.FundRecord;
import com.vellara.android.utils.base.MVPToolbarBaseActivity;
import com.vellara.android.utils.base.Presenter;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.utils.model.RecordTypeLists;
import com.vellara.android.view.PinnedHeadDecoration;
import com.vellara.android.view.SpaceItemDecoration;
import com.vellara.android.view.refresh.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FundRecordActivity extends MVPToolbarBaseActivity implements FundRecordContract.View2 {

    @BindView(R.id.swipeRefresh)
    RefreshLayout swipeRefresh;
    private PopupWindow popupWindow;
    private ListView popupList;
    private PopupItemAdapter adapter;
    private FundRecordAdapter listAdapter;
    /**
     * Index of the chosen record type in the popup; it starts at 0, the same as the presenter's
     * default type.
     */
    private int selectedIndex = 0;
    private boolean firstLoad = true;
    private final List<FundRecordItem> headerData = new ArrayList<>();

    /**
     * Returns the layout resource used for this screen.
     */
    @Override
    public int checkGesturePassword() {
        return R.layout.activity_fund_record_new;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    protected Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected String getToolbarTitle(Button toolbarRightBtn) {
        toolbarRightBtn.setVisibility(View.VISIBLE);
        toolbarRightBtn.setBackgroundResource(R.mipmap.icon_screening);
        // The popup is only toggled once initPopup has built it; the analytics event fires on
        // every tap.
        toolbarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        hidePopup();
                    } else {
                        showPopup();
                    }
                }
                MobclickAgent.onEvent(getContext(),"fund_screening");
            }
        });
        return getString(R.string.fund_record_title);
    }

    protected FundRecordContract.Presenter newPresenter() {
        return new FundRecordPresenter(this);
    }

    /**
     * Builds the popup, shows the progress view and asks the presenter for page 1, then attaches
     * the adapter and spacing divider to swipeRefresh.
     */
    @Override
    public void initView() {
        initPopup();
        stateLayout.showProgressView();
        ((FundRecordContract.Presenter) presenter).dismissLoading();
        ArrayList<FundRecordItem> items = new ArrayList<>();
        listAdapter = new FundRecordAdapter(items, this);
        swipeRefresh.setAdapter(listAdapter);
        swipeRefresh.addDivider(new SpaceItemDecoration());
    }

    @Override
    protected void initData() {
        popupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Position i doubles as the record type index. Tapping the current type only closes
            // the popup. From type 0, tapping row 2 sets type 2 on the presenter, retitles the
            // screen and reloads page 1 behind a progress view.
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setSelectedPosition(i);
                adapter.notifyDataSetChanged();
                hidePopup();
                if (i == selectedIndex) {
                    return;
                }
                selectedIndex = i;
                setTitle(RecordTypeLists.FundRecordTypes.getTypeName(selectedIndex));
                MobclickAgent.onEvent(getContext(),"fund_screening_"+RecordTypeLists.FundRecordTypes.getTypeName(selectedIndex));
                ((FundRecordContract.Presenter) presenter).setType(selectedIndex);
                ((FundRecordContract.Presenter) presenter).dismissLoading();
                stateLayout.showProgressView();
            }
        });
        //下拉刷新
        //上拉加载
        swipeRefresh.setOnRefreshListener(new RefreshLayout.OnRefreshListener() {
            // Pull-to-refresh restarts from page 1.
            @Override
            public void onRefresh() {
                ((FundRecordContract.Presenter) presenter).dismissLoading();
            }
        }).setOnLastListener(new RefreshLayout.OnLastListener() {
            // Reaching the last row asks for the next page.
            @Override
            public void onLast() {
                ((FundRecordContract.Presenter) presenter).showLoading();
            }
        }).setOnItemClickListener(new ViewActionListener() {
            // The row position goes to setProgress, which the presenter maps to a record and
            // passes to showDetail.
            @Override
            public void onViewAction(View v, int position) {
                ((FundRecordContract.Presenter) presenter).setProgress(position);
            }
        }).build();
    }

    /**
     * Built once: a focusable popup the size of the screen whose list shows the type names. A tap
     * on its bottom area or outside it closes it.
     */
    private void initPopup() {
        if (popupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.fund_record_popup_layout, null);
            popupList = (ListView) view.findViewById(R.id.popup_list);
            View bottomLayout = view.findViewById(R.id.popup_bottom_layout);
            adapter = new PopupItemAdapter(RecordTypeLists.FundRecordTypes.getTypeItems(), this);
            popupList.setAdapter(adapter);
            popupWindow = new PopupWindow(view, (int) App.screenWidth, (int) App.screenHeight, true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hidePopup();
                }
            });
        }
    }

    private void showPopup() {
        // Anchored under the toolbar.
        popupWindow.showAsDropDown(getToolbar());
    }

    private void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void showDetail(FundRecord item) {
        Intent intent = new Intent(this, FundRecordInfoActivity.class);
        // The record travels under this exact key, so the detail screen must read the same string.
        intent.putExtra("vellara,extra.fundRecord", item);
        startActivity(intent);
    }

    @Override
    public void setSubmitting(boolean submitting) {
        // Receives false from the presenter once the last page is reached, and after each later
        // page the result of its page check.
        swipeRefresh.notifyLast(submitting);
    }

    @Override
    public void showData(List<FundRecordItem> data) {
        // The pinned-header decoration is added once and reads headerData, which mirrors the
        // current list. Later refreshes and type changes reuse it.
        headerData.clear();
        headerData.addAll(data);
        if (firstLoad) {
            swipeRefresh.addDivider(new PinnedHeadDecoration(headerData, this, 0));
            firstLoad = false;
        }
        listAdapter.setData(data);
        swipeRefresh.notifyData();
    }

    @Override
    public void appendData(List<FundRecordItem> data) {
        // headerData gets the same rows as the adapter so that header positions stay aligned with
        // the list.
        headerData.addAll(data);
        listAdapter.addData(data);
        swipeRefresh.notifyData();
    }
}

/*
 * Lists the user's bank cards and lets the user add or remove cards, with BankcardManagerPresenter
 * doing the loading and removal decisions. initView shows a progress state and attaches an empty
 * adapter; the presenter then calls showContent2 with showBankCards, or showEmpty2 for an empty
 * list. Tapping a card goes to the presenter, which calls back showRemoveDialog; the sheet's
 * remove button returns to the presenter, which ends in removeCard or goWithdrawal. Coming back
 * from AddBankCardActivity with the reload extra triggers another load.
 */
package com.vellara.android.activities.bank.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellara.android.R;
import com.vellara.android.activities.bank.add.AddBankCardActivity;
import com.vellara.android.activities.bank.withdrawal.WithdrawalActivity;
import com.vellara.android.bean.BankCardInfo;
import com.vellara.android.utils.base.BasePresenterInterface;
import com.vellara.android.utils.base.MVPToolbarBaseActivity;
import com.vellara.android.utils.common.ViewActionListener;
import com.vellara.android.view.state.StateLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡管理
 *
 */

public class BankcardManagerActivity extends MVPToolbarBaseActivity
        implements BankcardManagerContract.View2 {
    /**
     * These three fields are filled by the generated view binder and set back to null by its
     * unbinder.
     */
    @BindView(R.id.bank_recycler)
    RecyclerView      bankRecycler;
    @BindView(R.id.bank_btn)
    RelativeLayout    bankBtn;
    @BindView(R.id.bank_stateLayout)
    StateLayout       bankStateLayout;
    /**
     * Created in initView; initData and showBankCards dereference it, so initView has to run
     * before them.
     */
    private BankCardAdapter adapter;
    /**
     * Holds the most recently shown removal sheet; removeCard reads it, so removeCard relies on
     * showRemoveDialog having run first.
     */
    private BottomSheetDialog dialog;

    @Override
    protected BasePresenterInterface createPresenter() {
        return newPresenter();
    }

    @Override
    public int checkGesturePassword() {
        // Supplies this screen's layout resource to the base activity.
        return R.layout.activity_bankcard_manager;
    }

    @Override
    public void getIntentData(Bundle bundle) {

    }

    @Override
    protected String getToolbarTitle(Button view) {
        return getString(R.string.bank_manager);
    }

    protected BankcardManagerContract.Presenter newPresenter() {
        return new BankcardManagerPresenter(this, this);
    }

    @Override
    public void initView() {
        // The progress view stays until the presenter reports either content or an empty list.
        bankStateLayout.showProgressView();
        bankRecycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BankCardAdapter(new ArrayList<BankCardInfo>(), this);
        bankRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The clicked row's position is passed to the presenter, which uses it as an index into
        // its own card list.
        adapter.setOnItemClickListener(new ViewActionListener() {
            @Override
            public void onViewAction(View view, int position) {
                ((BankcardManagerContract.Presenter) presenter).onCardClick(position);
            }
        });
    }

    @Override
    public void showBankCards(List<BankCardInfo> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showContent2() {
        bankStateLayout.showContentView();
    }

    @Override
    public void showEmpty2() {
        // Empty state uses the bank card background and the text "no bank cards yet".
        bankStateLayout.showEmptyView(R.mipmap.bg_bank_card, "暂无银行卡");
    }

    @Override
    public void goWithdrawal() {
        navigateTo(WithdrawalActivity.class);
    }

    @Override
    public void showRemoveDialog(String content, final int position) {
        // Inflated with a null parent because the view goes into a BottomSheetDialog rather than
        // an existing hierarchy.
        View view = getLayoutInflater().inflate(R.layout.dialog_bank_remove, null);
        TextView contentTv = (TextView) view.findViewById(R.id.bank_card_remove_prompt_tv);
        Button removeBtn = (Button) view.findViewById(R.id.bank_card_remove_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.bank_card_cancel_btn);
        contentTv.setText(content);
        // The remove button does not close the sheet; removeCard closes it once the unbind
        // succeeds.
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BankcardManagerContract.Presenter) presenter).onUnbindRequest(position);
            }
        });
        // A new sheet is built on every call and replaces the previous one in the field.
        dialog = new BottomSheetDialog(this);
        dialog.setContentView(view);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void removeCard(int position) {
        // Closes the sheet if it is still open before the row is removed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        adapter.removeItem(position);
    }

    @OnClick(R.id.bank_btn)
    public void onClick() {
        // Request code 0 is never checked; onActivityResult decides only from the result code and
        // the extra.
        startActivityForResult(new Intent(this, AddBankCardActivity.class), 0);
        MobclickAgent.onEvent(getContext(), "add_bank_button");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add screen returns RESULT_OK with vellara.extra.is_reload set to
        // true; a cancelled result or one without the extra leaves the list as it is.
        if (resultCode == RESULT_OK && data != null && data.getBooleanExtra("vellara.extra.is_reload", false)) {
            ((BankcardManagerContract.Presenter) presenter).reloadCards();
        }
    }
}

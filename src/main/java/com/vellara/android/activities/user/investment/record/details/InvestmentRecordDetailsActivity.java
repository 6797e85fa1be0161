/*
 * Hosts one investment record's detail screen and reports an updated record back to its caller.
 * The record and list position arrive as intent extras. A status above 7 puts the tabbed
 * controller fragment in the content frame; otherwise the single detail fragment fills it. Child
 * fragments push a refreshed record through onRecordClick, which marks it changed, and that flag
 * decides both whether the record is kept in saved state and whether finish returns RESULT_OK with
 * the position and record. Results from activities started on this activity are relayed to the
 * controller so its tabs can reload.
 */
package com.vellara.android.activities.user.investment.record.details;

import android.content.Intent;
import android.os.Bundle;

import com.vellara.android.R;
import com.vellara.android.activities.user.investment.record.list.InvestRecordClickListener;
import com.vellara.android.bean.MyInvestRecord;
import com.vellara.android.utils.dialog.UiHelper;
import com.vellara.android.utils.base.BaseActivity;

public class InvestmentRecordDetailsActivity extends BaseActivity implements InvestRecordClickListener {
    public static final String TAG = "InvestmentRecordDetailsActivity";
    private MyInvestRecord record;
    private int listPosition;
    /**
     * Set only by onRecordClick; it stays false while the record shown is still the one from the
     * intent.
     */
    private boolean recordChanged;
    private boolean useController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_record_details);

        loadIntentData();
        // The intent is read first, so the position and the controller choice come from it; a
        // saved record replaces the intent's record only when it had been changed before
        // recreation.
        if (savedInstanceState != null && savedInstanceState.getBoolean("vellara.state.record_changed")) {
            recordChanged = true;
            record = (MyInvestRecord) savedInstanceState.getSerializable(TAG);
        }
        checkGesturePassword();
    }


    private void checkGesturePassword() {
        if (useController) {
            UiHelper.replaceFragment(getSupportFragmentManager(), InvestmentRecordDetailsControllerFragment.newInstance(record), R.id.contentFrame);
        } else {
            UiHelper.replaceFragment(getSupportFragmentManager(), InvestmentRecordDetailsFragment.newInstance(record), R.id.contentFrame);
        }
    }

    private void loadIntentData() {
        record = (MyInvestRecord) getIntent().getSerializableExtra(TAG);
        // Becomes -1 when the caller passed no position.
        listPosition = getIntent().getIntExtra("vellara.extra.list_position", -1);

        if (record.getInvestmentStatus() > 7) {
            useController = true;
        }
    }

    @Override
    public void onRecordClick(MyInvestRecord record) {
        this.record = record;
        recordChanged = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("vellara.state.record_changed", recordChanged);
        if (recordChanged) {
            outState.putSerializable(TAG, record);
        }
    }

    @Override
    public void finish() {
        // Without a change no result is set, so the caller receives Android's default
        // RESULT_CANCELED.
        if (recordChanged) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("vellara.extra.list_position", listPosition);
            bundle.putSerializable("InvestmentRecordFragment", record);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }


        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // The transfer action that produces this result exists only in the status-above-7
            // branch of the detail fragment, which is the case where onCreate put the controller
            // fragment into the content frame.
            InvestmentRecordDetailsControllerFragment controllerFragment = (InvestmentRecordDetailsControllerFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

            controllerFragment.notifyChildFragments();
        }
    }
}

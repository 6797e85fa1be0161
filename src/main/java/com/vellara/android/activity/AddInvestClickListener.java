package com.vellara.android.activity;

import android.content.Intent;
import android.view.View;

/**
 * "追加投资": back to the project's detail to invest again.
 */
public class AddInvestClickListener implements View.OnClickListener {

    private final InvestSuccessActivity activity;

    public AddInvestClickListener(InvestSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProjectDetailActivity.class);
        intent.putExtra("investmentCode", activity.investmentCode);
        intent.putExtra("investmentName", activity.investmentName);
        activity.startActivity(intent);
        activity.finishActivity();
    }
}

package com.vellara.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;

import com.vellara.android.activity.TransferOutAccountActivity;

/**
 * The fee-reduction prompt before a withdrawal: "确定", its left (negative) button, goes on to the
 * withdrawal screen; "取消" only closes it.
 */
public class CashOutConfirmListener implements DialogInterface.OnClickListener {

    private final HomeMyVaultFragment fragment;

    public CashOutConfirmListener(HomeMyVaultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            fragment.startActivityForResult(new Intent(fragment.getActivity(), TransferOutAccountActivity.class),
                    HomeMyVaultFragment.REQUEST_CODE_ASSET_ACTIVITY);
        }
    }
}

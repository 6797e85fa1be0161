package com.vellara.android.fragment;

import android.view.View;

/**
 * Back button of the fast-register step: back to the phone step.
 */
public class FastLoginBackListener implements View.OnClickListener {

    private final FastLoginRegisterFragment fragment;

    public FastLoginBackListener(FastLoginRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().getSupportFragmentManager().popBackStack();
    }
}

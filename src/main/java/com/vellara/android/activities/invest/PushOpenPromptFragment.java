/*
 * A dialog fragment that inflates the push prompt layout and binds its views with ButterKnife. Its
 * onClick either opens the system details page for this app and then closes, or just closes. The
 * binder created in onCreateView is released in onDestroyView.
 */
package com.vellara.android.activities.invest;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.vellara.android.R;

/**
 * 开启推送提示: shown after an investment when the system blocks this app's notifications. The
 * button opens the app's settings page, where notifications can be allowed; the text closes it.
 */
public class PushOpenPromptFragment extends DialogFragment {

    Button pushOpenSettingBtn;
    TextView pushPromptFinishTv;

    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is null when the fragment is used as an embedded view, so the no-title
        // feature is requested only in dialog mode, before any content is set.
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.fragment_push_open_prompt, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_open_setting_btn:
                // The "package" URI built from this app's package name points the system details
                // page at this app.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", getActivity().getPackageName(), null));
                startActivity(intent);
                dismiss();
                break;
            case R.id.push_prompt_finish_tv:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields so they do not outlive the view. The null check
        // covers a view that was never created or was already unbound.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}

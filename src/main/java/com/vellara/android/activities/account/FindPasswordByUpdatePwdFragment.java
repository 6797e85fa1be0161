/*
 * Resets a password using a token read from its arguments. It builds a register presenter with
 * that token and, when commit is clicked, sends both typed passwords to presenter.resetPassword.
 * On success it reports code 0 to a host activity that implements OnResultListener. Each time it
 * resumes or is shown again, it asks a host AccountTabSwitcher to select tab 6, and it marks the
 * page start and end for Umeng analytics.
 */
package com.vellara.android.activities.account;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.vellara.android.R;
import com.vellara.android.utils.base.MVPBaseFragment;
import com.vellara.android.utils.common.OnResultListener;
import com.umeng.analytics.MobclickAgent;

public class FindPasswordByUpdatePwdFragment extends MVPBaseFragment<RegisterContract.RegisterPresenter>
        implements RegisterContract.RegisterView {


    private String token;
    private static final String pageName = "FindPasswordByUpdatePwd";
    @BindView(R.id.update_pwd_et)
    EditText updatePwdEt;
    @BindView(R.id.update_pwd_checked_pwd_et)
    EditText updatePwdCheckedPwdEt;
    @BindView(R.id.update_pwd_commit_btn)
    Button updatePwdCommitBtn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_passwrod_by_update_password;
    }

    @Override
    public void getArgumentsData(Bundle arguments) {
        // arguments.getString dereferences the bundle, so the bundle passed to newInstance must be
        // non-null; a missing TOKEN key leaves token null.
        token = arguments.getString("TOKEN");
    }

    @Override
    public void initView() {
        // The new presenter is not stored here; the presenter field is assigned only through
        // setPresenter, and onClick depends on it.
        new RegisterPresenterImpl(this, context, token);
        updatePwdEt.requestFocus();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hidden-to-shown transition re-selects the tab here, while onResume covers the
        // ordinary display.
        if (!hidden) {
            // parent step, update
            notifyParentStep();
        }
    }

    private void notifyParentStep() {
        if (getActivity() instanceof AccountTabSwitcher) {
            ((AccountTabSwitcher) getActivity()).selectTab(6);
        }
    }

    public static FindPasswordByUpdatePwdFragment newInstance(Bundle bundle) {
        FindPasswordByUpdatePwdFragment fragment = new FindPasswordByUpdatePwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void setPresenter(RegisterContract.RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRegisterSuccess(Bundle bundle) {
        if (getActivity() instanceof OnResultListener) {
            ((OnResultListener) getActivity()).onResult(0, null);
        }
    }

    @OnClick(R.id.update_pwd_commit_btn)
    public void onClick() {
        // Both texts are passed untrimmed, and nothing here checks for empty or mismatched values.
        presenter.resetPassword(updatePwdEt.getText().toString(), updatePwdCheckedPwdEt.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyParentStep();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }
}

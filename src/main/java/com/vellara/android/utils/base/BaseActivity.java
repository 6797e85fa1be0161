package com.vellara.android.utils.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.vellara.android.AppManager;
import com.vellara.android.R;

/**
 * Base of every current screen: registers with AppManager (so leaving the app closes it) and
 * switches the fragment shown in R.id.content_container.
 */
public class BaseActivity extends AppCompatActivity {

    /** The fragment switchFragment last showed. */
    public Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().addActivity(this);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (currentFragment != null && (!currentFragment.isAdded() || currentFragment.isHidden())) {
                    Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_container);
                    currentFragment = shown != null && !shown.isHidden() ? shown : null;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().removeActivity(this);
    }

    /**
     * Shows the fragment in R.id.content_container, hiding the current one. Each fragment is added
     * once, tagged with its class name, and shown again on later switches.
     */
    public void switchFragment(FragmentManager manager, BaseFragment fragment) {
        showFragment(manager, fragment, false);
    }

    public void switchFragment(BaseFragment fragment) {
        switchFragment(getSupportFragmentManager(), fragment);
    }

    /**
     * As above; with addToBackStack, Back hides the fragment again and shows the previous one.
     */
    public void switchFragment(BaseFragment fragment, boolean addToBackStack) {
        showFragment(getSupportFragmentManager(), fragment, addToBackStack);
    }

    private void showFragment(FragmentManager manager, BaseFragment fragment, boolean addToBackStack) {
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null && currentFragment.isAdded()) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content_container, fragment, fragment.getClass().getName());
        }
        if (addToBackStack) {
            transaction.addToBackStack(fragment.getClass().getName());
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }
}

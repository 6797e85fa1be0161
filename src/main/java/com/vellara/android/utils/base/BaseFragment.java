package com.vellara.android.utils.base;

import android.support.v4.app.Fragment;

/**
 * Base of the current fragments, the kind BaseActivity.switchFragment shows.
 */
public class BaseFragment extends Fragment {
}

/*
 * Single-method callback that hands one String result to its implementer.
 */
package com.vellara.android.utils.callback;

public interface StringCallback {
    void onResult(String result);
}

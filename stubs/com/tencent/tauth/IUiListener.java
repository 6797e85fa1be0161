// Stand-in for the Tencent QQ open SDK (com.tencent.tauth.IUiListener), which no registry serves: how an SDK call
// reports back.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

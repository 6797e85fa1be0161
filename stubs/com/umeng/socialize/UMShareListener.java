// Stand-in for the Umeng share SDK v6 (com.umeng.socialize.UMShareListener), which no registry serves: how a share
// reports its outcome.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}

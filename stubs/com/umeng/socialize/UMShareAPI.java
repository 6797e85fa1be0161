// Stand-in for the Umeng share SDK v6 (com.umeng.socialize.UMShareAPI), which no registry serves. No platform app
// is started by the stand-in, so there is no platform result to take back in onActivityResult.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}

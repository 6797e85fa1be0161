// Stand-in for the Umeng share SDK v4 (com.umeng.socialize.controller.UMSocialService), which no registry serves:
// the share service, holding its configuration.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();

    public SocializeConfig getConfig() {
        return config;
    }
}

// Stand-in for the Umeng share SDK v4 (com.umeng.socialize.controller.UMServiceFactory), which no registry serves:
// hands out the share service for a descriptor.
package com.umeng.socialize.controller;

public class UMServiceFactory {
    private UMServiceFactory() {
    }

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService();
    }
}

/*
 * Shares a link with title, text and image through the Umeng social SDK, either via its share
 * board over five platforms or straight to one platform. The share content is built in one of two
 * constructors, from the cached user info or from a ShareData object, and kept in fields. The
 * share board paths refuse an empty URL, rewrite an appHead=0 flag to appHead=1 and fill in empty
 * text with the URL before opening; shareToPlatform sends the fields as they stand. platformName
 * maps an SDK platform to a lowercase key.
 */
package com.vellara.android.utils.share;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.vellara.android.AppPreferences;
import com.vellara.android.R;
import com.vellara.android.bean.ShareData;
import com.vellara.android.utils.common.manager.ToastManager;
import com.vellara.android.utils.model.LogUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareHelper {
    /**
     * Platforms offered on the share board, in order; shareToPlatform indexes this array, so its
     * type must be 0 to 4.
     */
    private static final SHARE_MEDIA[] PLATFORMS = {
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE,
            SHARE_MEDIA.SINA
    };
    /**
     * TYPE_WEIXIN through TYPE_QZONE are indexes into PLATFORMS in its order.
     */
    public static final int TYPE_WEIXIN = 0;
    public static final int TYPE_WEIXIN_CIRCLE = 1;
    public static final int TYPE_QQ = 2;
    public static final int TYPE_QZONE = 3;
    public static final int TYPE_SINA = 3;
    private Activity activity;
    private String shareUrl;
    /**
     * Title used unless the ShareData constructor replaces it.
     */
    private String defaultTitle = "推荐好友";
    private String shareText = "";
    private UMImage shareImage;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        // The share URL comes from the cached user info; text stays empty, so the board falls back
        // to the URL as text.
        this.shareUrl = AppPreferences.getInstance().getUserInfo().getAppShareUrl();
        this.shareImage = new UMImage(this.activity, R.mipmap.ic_launcher);
    }

    public ShareHelper(Activity activity, ShareData shareData) {
        this.activity = activity;
        // Image priority: a nonzero resource id, then a non-empty picture address, then the
        // launcher icon.
        if (shareData.getSharePicResource() != 0) {
            this.shareImage = new UMImage(this.activity, shareData.getSharePicResource());
        } else {
            if (TextUtils.isEmpty(shareData.getSharePic())) {
                this.shareImage = new UMImage(this.activity, R.mipmap.ic_launcher);
            } else {
                this.shareImage = new UMImage(this.activity, shareData.getSharePic());
            }
        }
        if (!TextUtils.isEmpty(shareData.getShareContent())) {
            this.shareText = shareData.getShareContent();
        }
        this.shareUrl = shareData.getShareAddress();
        // The title is taken as given, even when empty, replacing the default.
        defaultTitle = shareData.getShareTitle();
    }

    public void showShareBoard() {
        // A null or empty URL only shows a toast; nothing is opened.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastManager.getInstance(activity).showText("当前页面无法分享");
        } else {
            fixShareUrl();
            // The fallback is stored back into shareText, so later shareToPlatform calls send the
            // URL as text too.
            shareText = getShareText();
            new ShareAction(activity)
                    .setDisplayList(PLATFORMS).withText(shareText)
                    .withTitle(defaultTitle)
                    .withTargetUrl(shareUrl)
                    .withMedia(shareImage)
                    .setListenerList(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            ToastManager.getInstance(activity).showText("分享成功");
                            // After a successful share the helper drops its activity, as release()
                            // does.
                            activity = null;
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            ToastManager.getInstance(activity).showText("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                        }
                    })
                    .open();
        }
    }

    public void shareToPlatform(int type) {
        // Unlike showShareBoard, this neither checks the URL nor rewrites it or fills in the text;
        // errors are only logged.
        new ShareAction(activity).setPlatform(PLATFORMS[type])
                .withText(shareText)
                .withTitle(defaultTitle)
                .withTargetUrl(shareUrl)
                .withMedia(shareImage)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        if (null != throwable) {
                            LogUtils.info(throwable.toString());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                    }
                })
                .share();
    }

    public void shareToPlatform(int type, UMShareListener shareListener) {
        // Same as the one-argument form, but result, error and cancel go to the caller's listener.
        new ShareAction(activity).setPlatform(PLATFORMS[type])
                .withText(shareText)
                .withTitle(defaultTitle)
                .withTargetUrl(shareUrl)
                .withMedia(shareImage)
                .setCallback(shareListener)
                .share();
    }

    public void showShareBoard(UMShareListener listener) {
        // Same checks and preparation as showShareBoard(), with the caller's listener in place of
        // the toasts.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastManager.getInstance(activity).showText("当前页面无法分享");
        } else {
            fixShareUrl();
            shareText = getShareText();
            new ShareAction(activity)
                    .setDisplayList(PLATFORMS)
                    .withText(shareText)
                    .withTitle(defaultTitle)
                    .withTargetUrl(shareUrl)
                    .withMedia(shareImage)
                    .setListenerList(listener)
                    .open();
        }
    }

    /** Opens the share board (see showShareBoard()). */
    public void share() {
        showShareBoard();
    }

    /** Opens the share board (see showShareBoard()). */
    public void share3() {
        showShareBoard();
    }

    /** Opens the share board (see showShareBoard()). */
    public void show() {
        showShareBoard();
    }

    /** Opens the share board with the caller's listener (see showShareBoard(UMShareListener)). */
    public void shareWithListener(UMShareListener listener) {
        showShareBoard(listener);
    }

    private String getShareText() {
        // Empty text falls back to the URL, so the shared text is never empty when the URL is not.
        return !TextUtils.isEmpty(shareText) ? shareText : shareUrl;
    }

    private void fixShareUrl() {
        // Only a match after index 0 counts, and replace rewrites every occurrence:
        // "...?appHead=0" becomes "...?appHead=1"; a URL starting with appHead=0 is left alone.
        if (shareUrl.indexOf("appHead=0") > 0) {
            shareUrl = shareUrl.replace("appHead=0", "appHead=1");
        }
    }

    public void release() {
        activity = null;
    }

    @NonNull
    public static String platformName(SHARE_MEDIA type) {
        // Any platform not listed below, or null, yields the empty string, so the result is never
        // null.
        String platformName = "";
        if (type == SHARE_MEDIA.WEIXIN) {
            platformName = "weixin";
        } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
            platformName = "weixin_circle";
        } else if (type == SHARE_MEDIA.QQ) {
            platformName = "qq";
        } else if (type == SHARE_MEDIA.QZONE) {
            platformName = "qzone";
        } else if (type == SHARE_MEDIA.SINA) {
            platformName = "sina";
        } else if (type == SHARE_MEDIA.TENCENT) {
            platformName = "tencent";
        } else if (type == SHARE_MEDIA.DOUBAN) {
            platformName = "douban";
        } else if (type == SHARE_MEDIA.RENREN) {
            platformName = "renren";
        }
        return platformName;
    }
}

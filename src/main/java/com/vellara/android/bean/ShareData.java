package com.vellara.android.bean;

/**
 * What a share shows: the page address, title, text and picture (a URL from the server, or a
 * drawable id set by the app; a nonzero id wins in ShareHelper).
 */
public class ShareData {
    private String shareAddress;
    private String shareTitle;
    private String shareContent;
    private String sharePic;
    private int sharePicResource;

    public ShareData(String shareAddress, String shareTitle, String shareContent, String sharePic) {
        this.shareAddress = shareAddress;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.sharePic = sharePic;
    }

    public ShareData(String shareAddress, String shareTitle, String shareContent, int sharePicResource) {
        this.shareAddress = shareAddress;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.sharePicResource = sharePicResource;
    }

    public String getShareAddress() {
        return shareAddress;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getSharePic() {
        return sharePic;
    }

    public int getSharePicResource() {
        return sharePicResource;
    }
}

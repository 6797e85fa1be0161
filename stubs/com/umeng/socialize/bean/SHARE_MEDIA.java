// Stand-in for the Umeng share SDK v6 (com.umeng.socialize.bean.SHARE_MEDIA), which no registry serves: the share
// platforms the app names, each with the word the share board shows for it.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈"),
    QQ("QQ"),
    QZONE("QQ空间"),
    SINA("新浪微博"),
    TENCENT("腾讯微博"),
    DOUBAN("豆瓣"),
    RENREN("人人网");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public String getShowWord() {
        return showWord;
    }
}

package com.vellara.stub.server;

import java.util.Map;

/**
 * Stand-in for the platform's backend: the web pages the app's WebViews open (agreements, rules,
 * help, about, the risk survey, the transfer protocol and campaign pages). Campaign pages link to
 * the paths the app intercepts (/JumpAppToFriendShare, /wapInvestment/wapProjectList, ...).
 */
final class Pages {

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<script>function hiddenHeadAndFoot(){}</script></head><body><h2>" + title + "</h2>" + body
                + "</body></html>";
    }

    /** The page at path, or null when there is none. Call with the store locked. */
    static String page(Store s, String path, Map<String, String> q) {
        String b = s.baseUrl;
        Store.User u = s.webTokens.get(q.containsKey("tokenID") ? q.get("tokenID") : q.get("token"));
        if (path.endsWith("/getHtmlForApp")) {
            String type = String.valueOf(q.get("type"));
            if ("1".equals(type)) {
                return html("平台服务协议", "<p>本协议是您与平台之间就网络借贷信息中介服务所订立的协议。</p>"
                        + "<p>一、您应保证注册信息真实有效。二、平台为出借人与借款人提供信息撮合服务。三、市场有风险，出借需谨慎。</p>");
            } else if ("2".equals(type)) {
                return html("隐私政策", "<p>平台仅为提供服务之目的收集您的手机号、身份信息和银行卡信息，并采取加密措施予以保护。</p>");
            } else if ("3".equals(type)) {
                return html("邀请好友规则", "<p>好友通过您的邀请注册并投资，您可获得好友投资金额0.5%的前金币奖励。</p>"
                        + "<p><a href=\"" + b + "JumpAppToFriendShare\">立即邀请</a></p>");
            } else if ("4".equals(type)) {
                return html("一键投资规则", "<p>一键投资将您的出借金额自动分散投向募集中的微小宝项目，起投金额"
                        + (int) InvestApi.QUICK_MIN + "元。</p>");
            }
            return null;
        } else if (path.endsWith("/getTransferProtocol")) {
            if (u == null) {
                return html("请先登录", "<p><a href=\"" + b + "home/toLoginPage\">登录</a></p>");
            }
            return html("债权转让协议", "<p>转让人：" + (u.realName.isEmpty() ? Api.maskPhone(u.phone) : u.realName)
                    + "</p><p>原项目编号：" + q.get("investmentCode") + "，投资编号：" + q.get("investId")
                    + "</p><p>转让金额：" + q.get("transferAmount") + "元。转让成功后，受让人享有该债权剩余期限的本息收益。</p>");
        } else if (path.equals("/wapHelp/queryLifeHelpCenterList")) {
            return html("帮助中心", "<h4>如何充值？</h4><p>绑定银行卡后在“我的”页面点击充值。</p>"
                    + "<h4>提现多久到账？</h4><p>提现申请提交后预计1-2个工作日到账，每笔手续费" + MoneyApi.CASH_FEE + "元。</p>"
                    + "<h4>什么是体验金？</h4><p>体验金可投资体验标获得利息，本金不可提现。</p>");
        } else if (path.equals("/wapNewSafety/getAboutUs")) {
            return html("关于我们", "<p>平台自" + s.launchDay + "起为用户提供网络借贷信息中介服务，资金由银行存管。</p>");
        } else if (path.equals("/report/getInsurance")) {
            return html("保障报告", "<p>平台项目均由第三方担保机构提供本息担保。</p>");
        } else if (path.equals("/newWapRiskAssessment/riskAssessment")) {
            if (u == null) {
                return html("请先登录", "<p><a href=\"" + b + "home/toLoginPage\">登录</a></p>");
            }
            String[] names = {"谨慎型", "稳健型", "平衡型", "进取型"};
            String type = q.get("type");
            if (type != null && type.matches("[1-4]")) {
                u.investType = type;
                return html("风险测评结果", "<p>您的风险承受能力为：" + names[Integer.parseInt(type) - 1] + "</p>");
            }
            StringBuilder body = new StringBuilder("<p>您能承受的最大出借损失是？</p>");
            for (int i = 1; i <= 4; i++) {
                body.append("<p><a href=\"").append(b).append("newWapRiskAssessment/riskAssessment?tokenID=")
                        .append(StubServer.enc(q.containsKey("tokenID") ? q.get("tokenID") : q.get("token")))
                        .append("&type=").append(i).append("\">").append(names[i - 1]).append("</a></p>");
            }
            return html("风险测评", body.toString());
        } else if (path.equals("/home/toLoginPage")) {
            return html("请先登录", "<p>请在应用内登录后继续。</p>");
        } else if (path.equals("/activity/newbie")) {
            return html("新手福利", "<p>注册即送" + (int) ContentApi.REGISTER_REWARD + "元体验金。</p><p><a href=\"" + b
                    + "JumpAppToExperienceProjectDetail\">立即体验</a></p><p><a href=\"" + b
                    + "wapInvestment/wapProjectList\">查看项目</a></p>");
        } else if (path.equals("/activity/friends")) {
            // The app's invite screen needs a logged-in user: a visitor is sent to the login path.
            return html("邀请好友", "<p>邀请好友注册投资，赚取前金币奖励。</p><p><a href=\"" + b
                    + (u == null ? "home/toLoginPage" : "JumpAppToFriendShare") + "\">立即邀请</a></p><p><a href=\"" + b
                    + "wapUser/toMyPromotion\">我的推荐</a></p>");
        } else if (path.equals("/activity/lottery")) {
            return html("幸运转盘", "<p>活动需登录参与。</p><p><a href=\"" + b + "appJumpWapNeedLogin\">登录参与</a></p>"
                    + "<p><a href=\"" + b + "jumpApp/myConsumingTickets\">我的礼包</a></p>");
        } else if (path.equals("/activity/share")) {
            return html("投资分享有礼", "<p>投资成功后分享给好友，可获得10元红包。</p><p><a href=\"" + b
                    + "jumpApp/appSharePage?campaignId=investShare\">去分享</a></p>");
        }
        return null;
    }
}

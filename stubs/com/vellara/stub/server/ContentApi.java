package com.vellara.stub.server;

import com.vellara.stub.server.Api.Req;
import com.vellara.stub.server.Store.Investment;
import com.vellara.stub.server.Store.Msg;
import com.vellara.stub.server.Store.Notice;
import com.vellara.stub.server.Store.Project;
import com.vellara.stub.server.Store.Reward;
import com.vellara.stub.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's backend: content. System parameters, banners and the start-up
 * bulletin, welcome images, notices and news, messages, friends and rewards, sharing, feedback and
 * version info.
 */
final class ContentApi {

    static final double REGISTER_REWARD = 5000, REALNAME_REWARD = 1000, EMAIL_REWARD = 500;

    static Object handle(String fn, Req r) {
        Store s = r.store;
        if ("querySystemParams".equals(fn)) {
            List<Object> banks = new ArrayList<Object>();
            for (String b : MoneyApi.BANKS) {
                banks.add(Api.map("bankName", b));
            }
            int wxb = 0, cashCount = 0;
            for (Project p : s.projects) {
                wxb += p.type == 9 && p.status == 4 ? 1 : 0;
            }
            User u = r.optUser();
            if (u != null) {
                for (Store.FundRec f : u.records) {
                    cashCount += f.type == 2 && f.time.startsWith(Store.day(0)) ? 1 : 0;
                }
            }
            return Api.map("lotteryAddress", s.baseUrl + "activity/lottery", "canInvestWXBProductNum", wxb,
                    "isActivityOpened", 1, "realnameCertificationRewardTyjAmount", (int) REALNAME_REWARD,
                    "activationEmailRewardTyjAmount", (int) EMAIL_REWARD,
                    "cash", Api.map("cashSingleMinLimit", MoneyApi.CASH_MIN, "cashSingleMaxLimit", MoneyApi.CASH_MAX,
                            "cashFeeAmount", MoneyApi.CASH_FEE, "bankList", banks, "todayCashCount", cashCount),
                    "recharge", Api.map("llFastPaySingleMinLimit", MoneyApi.RECHARGE_MIN,
                            "llFastPaySingleMaxLimit", MoneyApi.RECHARGE_MAX, "rechargeFeeRate", 0.0, "bankList", banks),
                    "investReward", Api.map("firstInvestRewardAmount", 0.0, "lastInvestRewardAmount", 0.0,
                            "firstMostRewardAmount", 0.0, "secondMostRewardAmount", 0.0, "thirdMostRewardAmount", 0.0),
                    "investMinAmount", 100.0, "rightupFloatNoticeSwitch", s.floatNotice, "sideFloatSwitch", 1);
        } else if ("queryBannerByType".equals(fn)) {
            List<Map<String, Object>> list = s.banners.get(r.num("bannerType", 0));
            return Api.map("list", list == null ? new ArrayList<Object>() : list);
        } else if ("getHomeActivityBulletin".equals(fn)) {
            return s.bulletin;
        } else if ("getLatestWelcomePage".equals(fn)) {
            List<Object> list = new ArrayList<Object>();
            list.add(Api.map("filePath", s.baseUrl + "img/welcome.png", "startTime", Store.day(-1) + " 00:00:00",
                    "endTime", Store.day(30) + " 23:59:59"));
            return Api.map("list", list);
        } else if ("queryNotices".equals(fn) || "queryNoticesByType".equals(fn)) {
            List<Object> list = new ArrayList<Object>();
            for (Notice n : s.notices) {
                if (!r.has("noticeType") || n.type == r.num("noticeType", 0)) {
                    list.add(notice(n, false));
                }
            }
            return Api.page(r, list, 10);
        } else if ("getNoticeDetail".equals(fn)) {
            for (Notice n : s.notices) {
                if (String.valueOf(n.id).equals(r.str("noticeId"))) {
                    return notice(n, true);
                }
            }
            throw Api.fail("资讯不存在");
        } else if ("getActivityShareAddress".equals(fn)) {
            User u = r.optUser();
            String ref = u == null ? "" : "&ref=" + u.id;
            if (r.has("shareResult")) {
                r.message = r.num("shareResult", 0) == 200 ? "分享成功" : "";
                return Api.map();
            }
            return Api.map("shareAddress", s.baseUrl + "activity/share?campaignId=" + r.str("campaignId") + ref,
                    "shareTitle", "邀请好友，一起出借", "shareContent", "注册即送" + (int) REGISTER_REWARD + "元体验金",
                    "sharePic", s.baseUrl + "img/share.png");
        } else if ("getMessagerList".equals(fn)) {
            List<Object> list = new ArrayList<Object>();
            for (Msg m : r.user().messages) {
                list.add(Api.map("id", String.valueOf(m.id), "title", m.title, "content", m.content,
                        "createDate", m.time, "type", String.valueOf(m.type), "url", "", "isRead", m.read ? 1 : 0));
            }
            return Api.page(r, list, 10);
        } else if ("operateMessagerStatus".equals(fn)) {
            User u = r.user();
            for (Msg m : new ArrayList<Msg>(u.messages)) {
                if (String.valueOf(m.id).equals(r.str("messageId"))) {
                    if (r.num("operateType", 1) == 0) {
                        u.messages.remove(m);
                    } else {
                        m.read = true;
                    }
                    return Api.map();
                }
            }
            throw Api.fail("消息不存在");
        } else if ("myPromotion".equals(fn)) {
            User u = r.user();
            int friends = 0, invested = 0;
            for (User f : s.users) {
                if (f.referrer == u) {
                    friends++;
                    invested += f.invests.isEmpty() ? 0 : 1;
                }
            }
            double paid = 0;
            for (Reward w : u.rewards) {
                paid += w.amount;
            }
            return Api.map("totalAmount", friends, "successInvestAmount", invested, "total", Store.r2(paid),
                    "havePaid", Store.r2(paid), "waitPay", 0.0);
        } else if ("myPromotionList".equals(fn)) {
            User u = r.user();
            List<Object> list = new ArrayList<Object>();
            double paid = 0;
            for (Reward w : u.rewards) {
                paid += w.amount;
                list.add(Api.map("rewardAmount", String.valueOf(w.amount), "createDate", w.time, "settleDate", w.time,
                        "validDate", w.time, "endValidDate", "", "rewardType", 2, "rewardDesc",
                        "好友" + Api.maskPhone(w.friend.phone) + "投资" + w.invest.project.name, "isPaid", 1,
                        "repaymentStatus", 1, "isFlex", false, "promotionId", String.valueOf(w.friend.id),
                        "investId", w.invest.id, "hasRepayment", 1, "status", 1, "payType", 2,
                        "expertTotalProfit", w.amount));
            }
            Map<String, Object> page = Api.page(r, list, 10);
            page.put("waitPay", "0.00");
            page.put("havePaid", String.format("%.2f", paid));
            return page;
        } else if ("queryUserRegisterPromotionInfo".equals(fn)) {
            User u = r.user();
            List<Object> list = new ArrayList<Object>();
            int invested = 0;
            for (User f : s.users) {
                if (f.referrer == u) {
                    String first = "";
                    for (Investment i : f.invests) {
                        first = i.time;
                    }
                    invested += first.isEmpty() ? 0 : 1;
                    list.add(Api.map("userName", Api.maskPhone(f.phone), "createTime", f.createTime, "investTime", first));
                }
            }
            Map<String, Object> page = Api.page(r, list, 10);
            page.put("totalAmount", list.size());
            page.put("successInvestAmount", invested);
            return page;
        } else if ("sendSMSInvitation".equals(fn)) {
            User u = r.user();
            // The list is the app's JSON array of {name, mobilePhone}; every mobile number in it is invited.
            java.util.regex.Matcher phone = java.util.regex.Pattern.compile("(?<!\\d)1\\d{10}(?!\\d)").matcher(r.dec("contactList"));
            while (phone.find()) {
                s.logSms(phone.group(), "invitation from " + u.phone);
            }
            r.message = "邀请短信已发送";
            return Api.map();
        } else if ("addAdvise".equals(fn)) {
            String content = r.str("content").trim();
            if (content.isEmpty() || content.length() > 300) {
                throw Api.fail("反馈内容须为1-300字");
            }
            User u = r.optUser();
            s.feedback.add((u == null ? "" : u.phone + " ") + content);
            r.message = "感谢您的反馈";
            return Api.map();
        } else if ("getNewestVersion".equals(fn)) {
            return Api.map("versionCode", s.versionCode, "versionName", s.versionName,
                    "downaUrl", s.baseUrl + "download/vellara-" + s.versionName + ".apk");
        }
        return Api.NONE;
    }

    static Map<String, Object> notice(Notice n, boolean withContent) {
        Map<String, Object> m = Api.map("noticeId", String.valueOf(n.id), "noticeType", n.type, "title", n.title,
                "publishTime", n.time.substring(0, 10), "updateTime", n.time);
        if (withContent) {
            m.put("content", "<html><head><meta charset=\"utf-8\"></head><body><h3>" + n.title + "</h3>" + n.content
                    + "</body></html>");
        }
        return m;
    }
}

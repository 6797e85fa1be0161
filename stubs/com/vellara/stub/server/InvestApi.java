package com.vellara.stub.server;

import com.vellara.stub.server.Api.Req;
import com.vellara.stub.server.Store.FundRec;
import com.vellara.stub.server.Store.Investment;
import com.vellara.stub.server.Store.Phase;
import com.vellara.stub.server.Store.Project;
import com.vellara.stub.server.Store.Ticket;
import com.vellara.stub.server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's backend: projects and investing. Project lists and details, investing
 * with balance, remaining amount, minimum, step and coupons, quick invest, investment records,
 * repayment plans by repayment type (creditType 1 one repayment, 2 equal instalments, 4 monthly
 * interest, 5 one repayment counted in days), contracts and claim transfers.
 */
final class InvestApi {

    static final double QUICK_MIN = 2000;

    static Object handle(String fn, Req r) {
        Store s = r.store;
        if ("queryProductPage".equals(fn) || "queryWXBProductPage".equals(fn) || "queryTransferProductPage".equals(fn)
                || "notInvestProductList".equals(fn) || "collectingProductList".equals(fn)) {
            List<Object> list = new ArrayList<Object>();
            for (int pass = 0; pass < 2; pass++) {
                for (Project p : s.projects) {
                    boolean listed = "queryWXBProductPage".equals(fn) ? p.type == 9 && p.baseId.isEmpty()
                            : "queryTransferProductPage".equals(fn) ? !p.baseId.isEmpty()
                            : p.type != 9 && p.type != 5 && p.baseId.isEmpty();
                    if (listed && (p.status == 4) == (pass == 0) && (pass == 0 || fn.startsWith("query"))) {
                        list.add(project(r, p));
                    }
                }
            }
            return fn.startsWith("query") ? Api.page(r, list, 10) : Api.map("list", list);
        } else if ("investTopThreeList".equals(fn)) {
            List<Object> list = new ArrayList<Object>();
            for (Project p : s.projects) {
                if (p.status == 4 && p.type != 5) {
                    Map<String, Object> m = project(r, p);
                    List<Investment> top = new ArrayList<Investment>(p.invests);
                    java.util.Collections.sort(top, new java.util.Comparator<Investment>() {
                        public int compare(Investment a, Investment b) {
                            return Double.compare(b.amount, a.amount);
                        }
                    });
                    String[] keys = {"first", "second", "third"};
                    for (int i = 0; i < 3; i++) {
                        m.put(keys[i] + "MostUserName", i < top.size() ? Api.maskPhone(top.get(i).user.phone) : "");
                        m.put(keys[i] + "MostUserAmount", i < top.size() ? top.get(i).amount : 0);
                    }
                    m.put("totalInvestAmount", Store.r2(p.amount - p.remaining));
                    list.add(m);
                }
            }
            return Api.map("list", list);
        } else if ("productDetail".equals(fn)) {
            Project p = s.project(r.str("investmentCode"));
            if (p == null) {
                throw Api.fail("项目不存在");
            }
            return Api.map("productDetail", project(r, p), "limitList", limits(p), "rewardRuleList", rules(p),
                    "fileList", images(s), "blurryFileList", images(s), "auditList", new ArrayList<Object>());
        } else if ("productInvestRecord".equals(fn)) {
            Project p = s.project(r.str("investmentCode"));
            if (p == null) {
                throw Api.fail("项目不存在");
            }
            List<Double> amounts = new ArrayList<Double>();
            for (Investment i : p.invests) {
                amounts.add(i.amount);
            }
            java.util.Collections.sort(amounts, java.util.Collections.reverseOrder());
            List<Object> list = new ArrayList<Object>();
            for (int n = p.invests.size() - 1; n >= 0; n--) {
                Investment i = p.invests.get(n);
                int rank = amounts.indexOf(i.amount);
                list.add(Api.map("userName", Api.maskPhone(i.user.phone), "amount", i.amount, "createTime", i.time,
                        "fromSystem", i.fromSystem, "isFirstInvest", n == 0 ? 1 : 0,
                        "isLastInvest", n == p.invests.size() - 1 && p.remaining == 0 ? 1 : 0,
                        "isInvestAmoutFirst", rank == 0 ? 1 : 0, "isInvestAmoutSecond", rank == 1 ? 1 : 0,
                        "isInvestAmoutThird", rank == 2 ? 1 : 0));
            }
            return Api.page(r, list, 1000);
        } else if ("getAvailableConsumingTickets".equals(fn) || "getAllConsumingTickets".equals(fn)) {
            User u = r.user();
            Project p = s.project(r.str("investmentCode"));
            List<Object> list = new ArrayList<Object>(), unavailable = new ArrayList<Object>();
            for (Ticket t : u.tickets) {
                if (t.state == 0 && Store.expired(t, 0)) {
                    t.state = 4;
                }
                if (p == null) {
                    list.add(ticket(t));
                } else if (t.state == 0) {
                    (p.userGift == 1 ? list : unavailable).add(ticket(t));
                }
            }
            return Api.map("list", list, "unAvailableTickets", unavailable);
        } else if ("invest".equals(fn)) {
            User u = r.user();
            Project p = s.project(r.str("investmentCode"));
            if (p == null) {
                throw Api.fail("项目不存在");
            }
            Ticket t = null;
            if (r.has("ticketId")) {
                for (Ticket x : u.tickets) {
                    if (String.valueOf(x.id).equals(r.str("ticketId")) || r.str("ticketId").equals(x.id + ".0")) {
                        t = x;
                    }
                }
                if (t == null) {
                    throw Api.fail("礼包不存在");
                }
            }
            Investment i = invest(s, u, p, r.money("amount"), t, r.str("mcId").startsWith("Android") ? 2 : 1);
            return success(i);
        } else if ("oneKeyInvest".equals(fn)) {
            return quickInvest(r);
        } else if ("getShareReward".equals(fn)) {
            User u = r.user();
            Investment i = s.investment(u, r.str("investId"));
            if (i == null) {
                throw Api.fail("投资记录不存在");
            }
            if (r.num("shareResult", 0) != 200) {
                throw Api.fail("分享未成功");
            }
            if (i.shareRewarded) {
                throw Api.fail("您已领取过这笔投资的分享奖励");
            }
            i.shareRewarded = true;
            s.ticket(u, 2, 10, 1000, "10元分享红包");
            r.message = "分享成功，获得10元红包，可在我的礼包中查看";
            return Api.map();
        } else if ("getUserInvestRecordForNewV".equals(fn) || "userInvestRecord".equals(fn)) {
            User u = r.user();
            int status = r.num("status", 0);
            List<Object> list = new ArrayList<Object>(), collecting = new ArrayList<Object>(),
                    interest = new ArrayList<Object>(), settle = new ArrayList<Object>();
            for (Investment i : u.invests) {
                int tab = tab(i);
                if (status == 0 || tab == status) {
                    list.add(record(i));
                }
                (tab == 1 ? collecting : tab == 2 || tab == 4 ? interest : settle).add(record(i));
            }
            Map<String, Object> page = Api.page(r, list, 10);
            page.put("collecting", collecting);
            page.put("interest", interest);
            page.put("settle", settle);
            return page;
        } else if ("getInvestRecordDetail".equals(fn)) {
            return Api.map("recordInfo", record(mine(r)));
        } else if ("getReturnMoneyPlanListPage".equals(fn)) {
            Investment i = mine(r);
            List<Object> list = new ArrayList<Object>();
            double expected = 0, actual = 0;
            for (Phase ph : phases(i)) {
                double total = ph.capital + ph.interest;
                expected += total;
                actual += ph.status == 2 ? total : 0;
                list.add(Api.map("userId", String.valueOf(i.user.id), "investId", i.id, "investmentCode", i.project.code,
                        "collectionEstimation", ph.date, "profitId", i.id + "-" + ph.no, "phaseRepayment", ph.no,
                        "capitalCollection", ph.capital, "interestCollection", ph.interest,
                        "capitalReceived", ph.status == 2 ? ph.capital : 0, "interestReceived", ph.status == 2 ? ph.interest : 0,
                        "expectedInterestCharge", 0, "actualInterestCharge", 0, "transferCharge", 0,
                        "receivedDate", ph.receivedDate, "status", ph.status, "isFlex", false,
                        "cousumingTicketAmout", 0, "newInvestReward", 0, "reInvestReward", 0, "double11RewardAmount", 0));
            }
            return Api.map("pageList", list, "totalExpectedReceive", Store.r2(expected), "totalActualReceive", Store.r2(actual));
        } else if ("getContract".equals(fn)) {
            return contract(r);
        } else if ("applyTransfer".equals(fn)) {
            return transfer(r);
        } else if ("queryRecommendProduct".equals(fn)) {
            Project best = null, experience = null;
            double total = 0;
            for (Project p : s.projects) {
                if (p.type == 1 && p.baseId.isEmpty() && (best == null || p.status == 4 && (best.status != 4 || best.newbie && !p.newbie))) {
                    best = p;
                }
                if (p.type == 5 && p.status == 4 && experience == null) {
                    experience = p;
                }
                total += p.amount - p.remaining;
            }
            long days = (Store.clock() - Store.millis(s.launchDay)) / 86400000L;
            return Api.map("experienceInvestmentCode", experience == null ? "" : experience.code,
                    "productDetail", best == null ? Api.map() : project(r, best), "totalInvestAmout", Store.r2(total),
                    "safeDays", (int) days);
        } else if ("getRecommendInvestment".equals(fn)) {
            r.user();
            for (Project p : s.projects) {
                if (p.newbie && p.status == 4) {
                    Map<String, Object> m = project(r, p);
                    m.put("investMinAmount", (int) p.min);
                    return m;
                }
            }
            throw Api.fail("暂无推荐项目");
        }
        return Api.NONE;
    }

    // ---------------------------------------------------------------- investing

    static Investment invest(Store s, User u, Project p, double amount, Ticket t, int fromSystem) {
        amount = Store.r2(amount);
        if (p.status != 4) {
            throw Api.fail("该项目当前不可投资");
        }
        if (p.sold != null && p.sold.user == u) {
            throw Api.fail("不能投资自己转让的项目");
        }
        if (amount <= 0) {
            throw Api.fail("请输入投资金额");
        }
        if (amount > p.remaining) {
            throw Api.fail("投资金额不能大于可投金额");
        }
        if (p.remaining > p.min && amount < p.min) {
            throw Api.fail("投资金额不能小于最低起投金额" + Store.yuan(p.min) + "元");
        }
        if (p.step > 0 && amount != p.remaining && Math.abs(Math.IEEEremainder(amount - p.min, p.step)) > 0.001) {
            throw Api.fail("投资金额须为" + Store.yuan(p.min) + "元起、" + Store.yuan(p.step) + "元递增");
        }
        if (p.newbie) {
            for (Investment i : u.invests) {
                if (i.project.type != 5) {
                    throw Api.fail("此项目仅限新手投资");
                }
            }
        }
        if (t != null && (p.userGift != 1 || t.state != 0 || Store.expired(t, 0)
                || amount < t.min || t.max > 0 && amount > t.max)) {
            throw Api.fail("所选礼包不可用于本次投资");
        }
        boolean experience = p.type == 5;
        if (experience ? amount > u.experience : amount > Store.r2(u.cash + u.coin)) {
            throw Api.fail(experience ? "可用体验金不足" : "可用余额不足");
        }
        if (experience) {
            u.experience = Store.r2(u.experience - amount);
        } else {
            double fromCash = Math.min(u.cash, amount);
            u.cash = Store.r2(u.cash - fromCash);
            u.coin = Store.r2(u.coin - (amount - fromCash));
        }
        Investment i = new Investment();
        i.id = "I" + s.nextId();
        i.time = Store.now();
        i.user = u;
        i.project = p;
        i.amount = amount;
        i.fromSystem = fromSystem;
        i.interest = interest(p, amount, p.rate);
        if (p.sold != null) {
            double left = 0;
            for (Phase ph : p.sold.plan) {
                left += ph.status != 2 ? ph.interest : 0;
            }
            i.interest = Store.r2(left * amount / p.amount);
        }
        i.bonusInterest = interest(p, amount, p.rateBonus);
        if (t != null) {
            t.state = 3;
            t.usedBy = i;
            t.updateTime = Store.fmt(Store.clock(), "yyyy.MM.dd HH:mm:ss");
            i.ticket = t;
            i.ticketInterest = t.type == 1 ? interest(p, amount, t.amount) : t.amount;
        }
        u.invests.add(0, i);
        p.invests.add(i);
        p.remaining = Store.r2(p.remaining - amount);
        FundRec f = s.record(u, experience ? 6 : 5, -amount, p.name, experience ? "体验金投资" : "投资");
        f.amountType = experience ? 3 : 1;
        f.investmentCode = p.code;
        if (t != null) {
            f.ticketType = t.type;
            f.ticketAmount = t.amount;
        }
        if (u.referrer != null && !experience) {
            Store.Reward w = new Store.Reward();
            w.friend = u;
            w.invest = i;
            w.amount = Store.r2(amount * 0.005);
            w.time = i.time;
            u.referrer.rewards.add(0, w);
            u.referrer.coin = Store.r2(u.referrer.coin + w.amount);
            FundRec rf = s.record(u.referrer, 16, w.amount, "好友投资奖励", "好友投资奖励");
            rf.amountType = 2;
            rf.source = "好友" + Api.maskPhone(u.phone) + "投资";
        }
        if (experience) {
            plan(i, Store.day(0));
        }
        s.message(u, "投资成功", "您已成功投资" + p.name + " " + Store.yuan(amount) + "元。");
        if (p.remaining <= 0) {
            full(s, p);
        }
        return i;
    }

    /** A full project starts accruing today; a full transfer pays its seller. */
    static void full(Store s, Project p) {
        p.status = 8;
        p.accrual = Store.day(0);
        for (Investment i : p.invests) {
            if (i.plan.isEmpty()) {
                plan(i, p.accrual);
            }
        }
        Investment sold = p.sold;
        if (sold != null) {
            sold.investStatus = 3;
            for (Phase ph : sold.plan) {
                if (ph.status != 2) {
                    ph.status = 6;
                }
            }
            sold.user.cash = Store.r2(sold.user.cash + p.amount);
            FundRec f = s.record(sold.user, 30, p.amount, sold.project.name, "转让-回收本金");
            f.investmentCode = sold.project.code;
            f.cause = "债权转让成功";
            s.message(sold.user, "转让成功", "您转让的" + sold.project.name + "已全部售出，" + Store.yuan(p.amount) + "元已到账。");
        }
    }

    /** Total interest of amount at rate (percent) over the project's term, by its repayment type. */
    static double interest(Project p, double amount, double rate) {
        double r = rate / 100, m = r / 12;
        int n = p.period;
        if (rate == 0) {
            return 0;
        } else if (p.creditType == 5) {
            return Store.r2(amount * r * n / 360);
        } else if (p.creditType == 2) {
            double f = Math.pow(1 + m, n);
            return Store.r2(amount * m * f / (f - 1) * n - amount);
        }
        return Store.r2(amount * m * n);
    }

    /** Builds the repayment plan from the accrual day; bonus and coupon interest come with the last phase. */
    static void plan(Investment i, String start) {
        Project p = i.project;
        i.plan = new ArrayList<Phase>();
        if (p.sold != null) {
            double ratio = i.amount / p.amount;
            for (Phase old : p.sold.plan) {
                if (old.status != 2) {
                    i.plan.add(phase(i.plan.size() + 1, old.date, old.capital * ratio, old.interest * ratio));
                }
            }
            return;
        }
        double capital = p.type == 5 ? 0 : i.amount, extra = i.bonusInterest + i.ticketInterest;
        boolean byDays = p.creditType == 5;
        int n = p.creditType == 2 || p.creditType == 4 ? p.period : 1;
        double left = i.amount, m = p.rate / 100 / 12, f = Math.pow(1 + m, n);
        double paid = 0, payment = m == 0 ? i.amount / n : i.amount * m * f / (f - 1);
        for (int k = 1; k <= n; k++) {
            double cap, intr;
            if (p.creditType == 2) {
                intr = Store.r2(left * m);
                cap = k == n ? Store.r2(left) : Store.r2(payment - intr);
                left -= cap;
            } else if (p.creditType == 4) {
                intr = k == n ? Store.r2(i.interest - paid) : Store.r2(i.interest / n);
                cap = k == n ? capital : 0;
            } else {
                intr = i.interest;
                cap = capital;
            }
            paid += intr;
            i.plan.add(phase(k, Store.addTerm(start, byDays ? p.period : k == n && n == 1 ? p.period : k, byDays),
                    cap, intr + (k == n ? extra : 0)));
        }
    }

    private static Phase phase(int no, String date, double capital, double interest) {
        Phase ph = new Phase();
        ph.no = no;
        ph.date = date;
        ph.capital = Store.r2(capital);
        ph.interest = Store.r2(interest);
        return ph;
    }

    /** Pays one phase into the investor's cash balance. */
    static void payPhase(Store s, Investment i, Phase ph) {
        User u = i.user;
        ph.status = 2;
        ph.receivedDate = Store.day(0);
        u.cash = Store.r2(u.cash + ph.capital + ph.interest);
        boolean experience = i.project.type == 5;
        if (ph.capital > 0) {
            s.record(u, 7, ph.capital, i.project.name, "回收本金").investmentCode = i.project.code;
        }
        if (ph.interest > 0) {
            FundRec f = s.record(u, experience ? 11 : 8, ph.interest, i.project.name, "回收利息");
            f.investmentCode = i.project.code;
            f.interest = ph.interest;
        }
    }

    /** The plan so far, or an estimate from today while the project is still raising. */
    static List<Phase> phases(Investment i) {
        if (!i.plan.isEmpty()) {
            return i.plan;
        }
        plan(i, Store.day(1));
        List<Phase> estimate = i.plan;
        i.plan = new ArrayList<Phase>();
        return estimate;
    }

    private static Object quickInvest(Req r) {
        Store s = r.store;
        User u = r.user();
        double amount = Store.r2(r.money("amount"));
        if (u.realName.isEmpty()) {
            throw Api.fail("投资请先完成实名认证");
        }
        if (amount < QUICK_MIN) {
            throw Api.fail("投资金额不能小于最低起投金额" + (int) QUICK_MIN + "元");
        }
        if (amount > Store.r2(u.cash + u.coin)) {
            throw Api.fail("可用余额不足");
        }
        double left = amount, interest = 0;
        List<Object> done = new ArrayList<Object>();
        for (Project p : new ArrayList<Project>(s.projects)) {
            double part = Math.min(left, p.remaining);
            if (p.type == 9 && p.status == 4 && left > 0 && (part >= p.min || part == p.remaining)) {
                Investment i = invest(s, u, p, part, null, 2);
                left = Store.r2(left - part);
                interest += i.interest;
                done.add(Api.map("investAmount", part, "investmentName", p.name));
            }
        }
        if (done.isEmpty()) {
            throw Api.fail("暂无可投的微小宝项目");
        }
        return Api.map("hadInvestAmount", Store.r2(amount - left), "availableAmount", Store.r2(u.cash + u.coin),
                "successNum", done.size(), "failReason", left > 0 ? "可投项目额度不足，剩余" + Store.yuan(left) + "元未投出" : "",
                "failReasonSecond", "", "totalExpectInterest", Store.r2(interest), "successList", done,
                "totalIncome", Store.r2(amount - left + interest), "totalCharge", 0);
    }

    private static Object transfer(Req r) {
        Store s = r.store;
        User u = r.user();
        Investment i = s.investment(u, r.str("investId"));
        if (i == null) {
            throw Api.fail("投资记录不存在");
        }
        if (!r.str("mobilePhone").equals(u.phone)) {
            throw Api.fail("手机号与当前账户不符");
        }
        String reason = transferRefusal(i);
        if (reason != null) {
            throw Api.fail(reason);
        }
        AccountApi.code(r, u.phone, 12);
        double capital = toTransfer(i);
        for (Phase ph : i.plan) {
            if (ph.status == 1) {
                ph.status = 3;
            }
        }
        Project o = i.project;
        Project t = s.addProject("TR" + s.nextId(), o.name + "(转让)", o.type, o.rate, o.period, o.creditType,
                Store.r2(capital), Math.min(100, capital), 0);
        t.baseId = o.code;
        t.sold = i;
        t.userGift = 0;
        t.intro = "本项目为" + o.name + "的债权转让，受让后按原项目剩余还款计划回款。";
        i.investStatus = 2;
        i.transfer = t;
        r.message = "转让申请已提交";
        return Api.map("investmentCode", t.code);
    }

    /** The capital still to collect (phases not yet due), which a transfer puts on sale. */
    static double toTransfer(Investment i) {
        double capital = 0;
        for (Phase ph : i.plan) {
            capital += ph.status == 1 ? ph.capital : 0;
        }
        return capital;
    }

    /** Why the investment cannot be transferred, or null. */
    static String transferRefusal(Investment i) {
        if (i.investStatus != 1) {
            return "该投资已在转让中或已转让";
        }
        if (i.project.type == 5) {
            return "体验金投资不可转让";
        }
        if (i.project.status != 8 && i.project.status != 9) {
            return "项目计息后方可转让";
        }
        for (Phase ph : i.plan) {
            if (ph.status == 1 && ph.capital > 0) {
                return null;
            }
        }
        return "该投资已无待收本金";
    }

    private static Object contract(Req r) {
        User u = r.user();
        Investment i = null;
        for (Investment x : u.invests) {
            if (x.project.code.equals(r.str("investmentCode"))) {
                i = x;
            }
        }
        if (i == null) {
            throw Api.fail("投资记录不存在");
        }
        StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body>");
        if (r.num("type", 2) == 1) {
            h.append("<h3>出借明细表</h3><table border=\"1\"><tr><th>期数</th><th>日期</th><th>本金</th><th>利息</th></tr>");
            for (Phase ph : phases(i)) {
                h.append("<tr><td>").append(ph.no).append("</td><td>").append(ph.date).append("</td><td>")
                        .append(ph.capital).append("</td><td>").append(ph.interest).append("</td></tr>");
            }
            h.append("</table>");
        } else {
            h.append("<h3>借款协议</h3><p>出借人：").append(u.realName.isEmpty() ? Api.maskPhone(u.phone) : u.realName)
                    .append("</p><p>借款人：").append(i.project.borrower).append("</p><p>项目：").append(i.project.name)
                    .append("（").append(i.project.code).append("）</p><p>出借金额：").append(Store.yuan(i.amount))
                    .append("元，年化利率").append(Store.yuan(i.project.rate)).append("%，期限").append(i.project.period)
                    .append(i.project.creditType == 5 ? "天" : "个月").append("</p><p>签订日期：").append(i.time).append("</p>");
        }
        return Api.map("htmlResult", h.append("</body></html>").toString());
    }

    private static Investment mine(Req r) {
        Investment i = r.store.investment(r.user(), r.str("investId"));
        if (i == null) {
            throw Api.fail("投资记录不存在");
        }
        return i;
    }

    // ---------------------------------------------------------------- replies

    /** Record tab: 1 raising, 2 accruing, 3 settled, 4 on sale, 5 transferred, 6 other. */
    static int tab(Investment i) {
        int st = i.project.status;
        if (i.project.type == 5) {
            return i.plan.get(i.plan.size() - 1).status == 2 ? 3 : 2;
        }
        return i.investStatus == 3 ? 5 : i.investStatus == 2 ? 4 : st == 4 || st == 5 ? 1
                : st == 8 || st == 9 ? 2 : st == 10 ? 3 : 6;
    }

    /** InvestProjectList / InvestProjectDetail of the app's beans (one map serves both). */
    static Map<String, Object> project(Req r, Project p) {
        User u = r.optUser();
        boolean newcomer = true;
        if (u != null) {
            for (Investment i : u.invests) {
                newcomer &= i.project.type == 5;
            }
        }
        double progress = p.amount == 0 ? 100 : Math.floor((p.amount - p.remaining) * 10000 / p.amount) / 100;
        String end = p.accrual.isEmpty() ? "" : Store.addTerm(p.accrual, p.period, p.creditType == 5);
        return Api.map("investmentCode", p.code, "investmentName", p.name, "baseInvestmentName", p.name,
                "issueDate", p.issueDate, "collectionAmount", p.amount, "creditPeriod", p.period, "creditRate", p.rate,
                "creditType", p.creditType, "investmentType", p.type, "guaranteeType", "1", "investNum", p.invests.size(),
                "status", p.status, "parentId", "", "baseId", p.baseId, "progressPercent", progress,
                "collectBalance", p.remaining, "isNewCustomer", p.newbie, "isExtension", false, "interestWay", p.interestWay,
                "limitList", limits(p), "rewardRuleList", rules(p), "isMysteryIncrease", 0,
                "investMinAmount", p.min, "userGift", p.userGift, "interestAccrual", p.accrual, "loanDate", p.accrual,
                "collectionFinalDate", end, "repaymentEstimation", end, "validDate", Store.day(15),
                "expectTotalInterest", interest(p, p.amount, p.rate), "totalInvestAmount", Store.r2(p.amount - p.remaining),
                "collectMoney", Store.r2(p.amount - p.remaining), "projectIntroduce", p.intro,
                "introduceForTransfer", p.baseId.isEmpty() ? "" : p.intro, "projectSummary", p.intro,
                "usageSummarize", "短期经营周转", "riskControl", "平台对借款人资质、还款来源进行审核。",
                "guarantee", "第三方担保机构提供本息担保。", "financialIntention", "借款用于日常经营。",
                "borrowType", "1", "borrower", p.borrower, "borrowerDescribe", "经营稳定，信用良好。",
                "borrowerIdNo", "1101**********1234", "mobilePhone", "138****0000", "idAddress", "北京市",
                "borrowerAge", 35, "borrowerSex", 1, "companyAge", 5, "companyLawPerson", p.borrower,
                "companyRegAssets", 1000000, "thankContent", "感谢您的出借！", "warmTips", "市场有风险，出借需谨慎。",
                "billboard", "", "riskAssessment", 1, "canInvestNewCustomerProduct", newcomer);
    }

    /** LimitList entries: conType 8 is newcomers only. */
    static List<Object> limits(Project p) {
        List<Object> list = new ArrayList<Object>();
        if (p.newbie) {
            list.add(Api.map("conType", 8, "conValue", "1", "remark", "仅限新手投资", "showRemark", "新手专享"));
        }
        return list;
    }

    static List<Object> rules(Project p) {
        List<Object> list = new ArrayList<Object>();
        if (p.rateBonus > 0) {
            list.add(Api.map("conType", 1, "conValue", 0, "rewardValue", p.rateBonus, "remark", "额外加息" + p.rateBonus + "%",
                    "showRemark", "+" + p.rateBonus + "%"));
        }
        return list;
    }

    static List<Object> images(Store s) {
        List<Object> list = new ArrayList<Object>();
        list.add(Api.map("fileName", "借款合同", "filePath", s.baseUrl + "img/contract.png"));
        return list;
    }

    static Map<String, Object> ticket(Ticket t) {
        Investment i = t.usedBy;
        return Api.map("id", t.id, "type", t.type, "amount", t.amount, "name", t.name, "state", t.state,
                "minInvestAmount", t.min, "maxInvestAmount", (long) t.max, "createTime", t.createTime,
                "updateTime", t.updateTime, "invalidDate", t.invalidDate, "detail", t.detail,
                "investId", i == null ? "" : i.id, "investmentStatus", i == null ? 0 : i.project.status,
                "investmentType", i == null ? 0 : i.project.type, "transferStatus", i == null ? 0 : i.investStatus - 1,
                "limitPeriodType", t.limitPeriodType, "minLimitPeriod", t.minPeriod, "maxLimitPeriod", t.maxPeriod,
                "scaling", false);
    }

    static Map<String, Object> success(Investment i) {
        Project p = i.project;
        return Api.map("amount", i.amount, "income", Store.r2(i.interest + i.bonusInterest + i.ticketInterest),
                "interest", i.interest, "interestCharge", 0.0, "increaseInterest", i.bonusInterest,
                "mysteryIncome", 0, "mysteryInterest", 0, "mysteryCharge", 0, "ticketInterest", i.ticketInterest,
                "rewardAmountQjb", 0.0, "investRewardFlag", 0, "saturdayReward", "", "investShareActivityState", 1,
                "rewardList", new ArrayList<Object>(), "isTouchThirdAnniversary", false, "thirdAnniversaryReward", 0,
                "borrower", p.borrower, "thankContent", "感谢您的出借！", "investId", i.id, "hasGetConsumingTicket", 0,
                "isFirstInvest", p.invests.get(0) == i, "isLastInvest", p.remaining == 0,
                "isFirstMost", false, "isSecondMost", false, "isThirdMost", false, "cashCoupon", "");
    }

    /** MyInvestRecord and InvestmentRecordDetailsBean of the app's beans (one map serves both). */
    static Map<String, Object> record(Investment i) {
        Project p = i.project;
        double received = 0, expected = i.interest + i.bonusInterest + i.ticketInterest;
        String last = "", receivedDate = "";
        for (Phase ph : i.plan) {
            received += ph.status == 2 ? ph.interest : 0;
            receivedDate = ph.status == 2 ? ph.receivedDate : receivedDate;
            last = ph.date;
        }
        int remaining = 0;
        if (!last.isEmpty()) {
            remaining = (int) Math.max(0, (Store.millis(last) - Store.millis(Store.day(0))) / 86400000L);
        }
        String reason = transferRefusal(i);
        int transferStatus = i.investStatus == 3 ? 3 : i.investStatus == 2 ? 4 : reason == null ? 0 : 1;
        String transferMsg = i.investStatus == 3 ? "转让成功" : i.investStatus == 2 ? "转让中" : reason == null ? "可转让" : reason;
        double sold = i.transfer == null ? 0 : i.transfer.amount;
        return Api.map("investId", i.id, "investmentName", p.name, "investmentCode", p.code,
                "baseInvestmentCode", p.baseId.isEmpty() ? p.code : p.baseId,
                "transferInvestmentCode", i.transfer == null ? "" : i.transfer.code,
                "collectionFinalDate", last, "collectionFinalDSate", last, "investStatus", i.investStatus,
                "investAmount", i.amount, "createTime", i.time, "investmentStatus", p.status,
                "haveInteresAccrualData", p.accrual.isEmpty() ? 0 : 1,
                "progress", p.amount == 0 ? 1 : (p.amount - p.remaining) / p.amount, "receiveInterest", Store.r2(received),
                "expectTotalProfit", Store.r2(expected), "expectTotalInterest", i.interest, "expectInterest", i.interest,
                "actualInterest", Store.r2(received), "transferCollectionAmount", sold,
                "collectionAmount", i.transfer == null ? Store.r2(toTransfer(i)) : sold,
                "transferCharge", 0, "interestAccrual", p.accrual, "investmentType", p.type, "creditRate", p.rate,
                "creditType", p.creditType, "creditPeriod", p.period, "interestWay", p.interestWay, "settleDate", last,
                "increaseInterest", i.bonusInterest, "mysteryTotalInterest", 0, "mysteryInterest", 0,
                "additionalIncentive", "", "isExtension", false, "extensionPeriod", 0, "extensionRate", 0,
                "extensionActualPeriod", 0, "extensionInterest", 0, "receivedDate", receivedDate,
                "remainingDays", remaining, "speedRatio", 0, "expectedInterestCharge", 0,
                "cousumingTicketAmout", i.ticket == null ? 0 : i.ticketInterest, "newInvestReward", 0, "reInvestReward", 0,
                "transferStatus", transferStatus, "transferMsg", transferMsg, "investRewardFlag", 0,
                "double11RewardAmount", 0);
    }
}

package com.vellara.stub.server;

import com.vellara.stub.server.Api.Req;
import com.vellara.stub.server.Store.Card;
import com.vellara.stub.server.Store.FundRec;
import com.vellara.stub.server.Store.Investment;
import com.vellara.stub.server.Store.Phase;
import com.vellara.stub.server.Store.Ticket;
import com.vellara.stub.server.Store.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's backend: money. Assets, bank cards, top-up orders for the pay SDK
 * (payParam AES-encrypted, the result reported by updateCapitalOperate), withdrawals, fund records
 * and earnings.
 */
final class MoneyApi {

    static final double RECHARGE_MIN = 10, RECHARGE_MAX = 50000, CASH_MIN = 100, CASH_MAX = 50000, CASH_FEE = 2;
    static final List<String> BANKS = Arrays.asList("ICBC", "ABC", "BOC", "CCB", "CMB");

    static Object handle(String fn, Req r) {
        Store s = r.store;
        if ("myAsset".equals(fn)) {
            User u = r.user();
            List<Object> coupons = new ArrayList<Object>();
            for (Ticket t : u.tickets) {
                if (t.type == 2 && t.state == 0) {
                    coupons.add(Api.map("investAmount", t.min, "validDate", t.invalidDate, "cashAmount", t.amount));
                }
            }
            return Api.map("baseInfo", AccountApi.userInfo(s, u), "asset", asset(s, u), "cashCoupon", coupons);
        } else if ("queryUserBankCard".equals(fn)) {
            User u = r.user();
            List<Object> list = new ArrayList<Object>();
            for (Card c : u.cards) {
                list.add(Api.map("id", c.id, "bankCardId", c.id, "bankName", c.bankName, "bankNo", c.number,
                        "bankCardNumber", c.number, "cardType", "2", "minCashAmount", (long) Math.ceil(u.cash)));
            }
            return Api.map("list", list);
        } else if ("queryUserCashBankCard".equals(fn)) {
            User u = r.user();
            List<Object> list = new ArrayList<Object>();
            for (Card c : u.cards) {
                list.add(Api.map("bankCardId", c.id, "bankName", c.bankName, "bankCardNumber", c.number,
                        "bankNo", c.number, "maxCashAmount", Store.r2(u.cash), "openCity", c.openCity,
                        "openBank", c.openBank, "minRechargeAmount", RECHARGE_MIN, "maxRechargeAmount", RECHARGE_MAX));
            }
            return Api.map("list", list);
        } else if ("addCashBankCard".equals(fn)) {
            User u = r.user();
            String number = r.dec("bankCardNumber").replace(" ", "");
            if (u.realName.isEmpty()) {
                throw Api.fail("请先完成实名认证");
            }
            if (!number.matches("\\d{12,19}")) {
                throw Api.fail("请输入正确的银行卡号");
            }
            if (!BANKS.contains(r.str("bankName"))) {
                throw Api.fail("请选择银行");
            }
            for (Card c : u.cards) {
                if (c.number.equals(number)) {
                    throw Api.fail("该银行卡已绑定");
                }
            }
            Card c = s.addCard(u, number, r.str("bankName"));
            c.openCity = r.str("openCity");
            c.openBank = r.str("openBank");
            r.message = "银行卡绑定成功";
            return Api.map();
        } else if ("unfreezeBankCard".equals(fn)) {
            User u = r.user();
            Card c = card(u, r.str("bankCardId"));
            if (u.cash > 0) {
                throw Api.fail("账户余额不为零，请先提现");
            }
            u.cards.remove(c);
            r.message = "银行卡已解除绑定";
            return Api.map();
        } else if ("rechargeLL".equals(fn)) {
            return recharge(r);
        } else if ("updateCapitalOperate".equals(fn)) {
            return payResult(r);
        } else if ("applyCash".equals(fn)) {
            return withdraw(r);
        } else if ("userAssetRecord".equals(fn) || "assetRecord".equals(fn)) {
            User u = r.user();
            int type = r.num("type", 0);
            List<Object> list = new ArrayList<Object>();
            for (FundRec f : u.records) {
                if (type == 0 || group(f.type) == type) {
                    list.add(fundRecord(f));
                }
            }
            return Api.page(r, list, 20);
        } else if ("getIncomeDetail".equals(fn)) {
            User u = r.user();
            List<Object> list = new ArrayList<Object>();
            double received = 0;
            for (FundRec f : u.records) {
                if (f.type == 8 || f.type == 11 || f.type == 31) {
                    list.add(fundRecord(f));
                    received += f.amount;
                }
            }
            Map<String, Object> page = Api.page(r, list, 10);
            page.put("allInterset", Store.r2(received));
            page.put("waitingTotalIncome", asset(s, u).get("collectTotalIncome"));
            return page;
        }
        return Api.NONE;
    }

    /** Fund record groups of the app's filter: 1 invest, 2 repayment, 3 top-up, 4 withdrawal, 5 other. */
    static int group(int type) {
        switch (type) {
            case 5: case 6:
                return 1;
            case 7: case 8: case 10: case 11: case 30: case 31:
                return 2;
            case 1:
                return 3;
            case 2: case 4:
                return 4;
            default:
                return 5;
        }
    }

    static Card card(User u, String id) {
        for (Card c : u.cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        throw Api.fail("银行卡不存在");
    }

    private static Object recharge(Req r) {
        Store s = r.store;
        User u = r.user();
        String number = r.dec("bankNo");
        Card card = null;
        for (Card c : u.cards) {
            if (c.number.equals(number)) {
                card = c;
            }
        }
        if (card == null) {
            throw Api.fail("请先绑定您的银行卡");
        }
        double amount = r.money("amount");
        if (amount < RECHARGE_MIN || amount > RECHARGE_MAX) {
            throw Api.fail("单笔充值金额须在" + (int) RECHARGE_MIN + "元至" + (int) RECHARGE_MAX + "元之间");
        }
        Store.Order o = new Store.Order();
        o.id = s.nextId();
        o.user = u;
        o.card = card;
        o.amount = Store.r2(amount);
        o.record = s.record(u, 1, o.amount, card.bankName + "(" + tail(card.number) + ")", "充值处理中");
        o.record.progressStatus = 1;
        o.record.detailGroupType = 1;
        s.orders.put(o.id, o);
        String pay = Api.GSON.toJson(Api.map("oid_partner", "201700000000", "user_id", String.valueOf(u.id),
                "busi_partner", "101001", "no_order", String.valueOf(o.id), "dt_order", Store.fmt(Store.clock(), "yyyyMMddHHmmss"),
                "name_goods", "账户充值", "money_order", String.format("%.2f", o.amount),
                "card_no", card.number, "acct_name", u.realName,
                "id_no", u.identityNo, "sign_type", "MD5",
                "sign", Api.md5(o.id + "|" + o.amount + "|" + Api.secondaryKey)));
        try {
            return Api.map("payParam", Api.encrypt(pay), "capitalOperateId", o.id);
        } catch (Exception e) {
            throw Api.fail("支付参数生成失败");
        }
    }

    /** The app reports the SDK's ret_code: 0000 paid (balance raised), 2008 still processing, else failed. */
    private static Object payResult(Req r) {
        User u = r.user();
        Store.Order o = r.store.orders.get(r.num("capitalOperateId", -1));
        if (o == null || o.user != u) {
            throw Api.fail("充值订单不存在");
        }
        if (o.state != 0) {
            throw Api.fail("充值订单已处理");
        }
        o.retCode = r.str("retCode");
        o.retMsg = r.str("retMsg");
        if ("2008".equals(o.retCode)) {
            o.record.processingTime = Store.now();
            return Api.map();
        }
        o.record.doneTime = Store.now();
        if ("0000".equals(o.retCode)) {
            o.state = 1;
            u.cash = Store.r2(u.cash + o.amount);
            o.record.typeName = "充值";
            o.record.progressStatus = 2;
            r.store.message(u, "充值成功", "您充值的" + Store.yuan(o.amount) + "元已到账。");
        } else {
            o.state = 2;
            o.record.typeName = "充值失败";
            o.record.progressStatus = 3;
            o.record.cause = o.retMsg.isEmpty() ? "支付未完成" : o.retMsg;
        }
        return Api.map();
    }

    private static Object withdraw(Req r) {
        Store s = r.store;
        User u = r.user();
        Card card = card(u, r.dec("bankCardId"));
        double amount = Store.r2(r.money("applyAmount"));
        double fee = u.reduceFee ? 0 : CASH_FEE;
        if (!u.tradePwd.equals(r.dec("tradePwd"))) {
            throw Api.fail("交易密码错误");
        }
        if (amount < CASH_MIN || amount > CASH_MAX) {
            throw Api.fail("单笔提现金额须在" + (int) CASH_MIN + "元至" + (int) CASH_MAX + "元之间");
        }
        if (amount > u.cash) {
            throw Api.fail("可提现金额不足");
        }
        if (amount <= fee) {
            throw Api.fail("提现金额须大于手续费");
        }
        AccountApi.code(r, u.phone, 10);
        if (r.has("openCity") && r.has("openBank")) {
            card.openCity = r.str("openCity");
            card.openBank = r.str("openBank");
        }
        u.cash = Store.r2(u.cash - amount);
        u.frozen = Store.r2(u.frozen + amount);
        FundRec f = s.record(u, 2, -amount, card.bankName + "(" + tail(card.number) + ")", "提现处理中");
        f.detailGroupType = 1;
        f.progressStatus = 1;
        f.cashFee = fee;
        f.processingTime = f.time;
        s.message(u, "提现申请已提交", "您申请提现" + Store.yuan(amount) + "元，手续费" + Store.yuan(fee) + "元，预计1-2个工作日到账。");
        return Api.map();
    }

    static String tail(String number) {
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    static Map<String, Object> fundRecord(FundRec f) {
        String amount = (f.amount >= 0 ? "+" : "") + String.format("%.2f", f.amount);
        return Api.map("amountString", amount, "date", f.time, "title", f.title, "typeName", f.typeName,
                "type", f.type, "amountType", f.amountType, "applyTime", f.applyTime, "processingTime", f.processingTime,
                "doneTime", f.doneTime, "cashDoneTime", f.doneTime, "cashFee", String.format("%.2f", f.cashFee),
                "cause", f.cause, "consumingTicketAmount", Store.yuan(f.ticketAmount), "consumingTicketType", f.ticketType,
                "detailGroupType", f.detailGroupType, "interest", String.format("%.2f", f.interest),
                "investmentCode", f.investmentCode, "progressStatus", f.progressStatus, "ratio", Store.yuan(f.ratio) + "%", "source", f.source, "validDate", f.validDate,
                "amount", f.amount, "operateTypeName", f.typeName, "operateTime", f.time);
    }

    /** MyAsset of the app's beans. Money in projects still raising counts as frozen. */
    static Map<String, Object> asset(Store s, User u) {
        double waiting = 0, capital = 0, income = 0, received = 0, all = 0;
        for (Investment i : u.invests) {
            boolean experience = i.project.type == 5;
            if (i.investStatus == 3) {
                continue;
            }
            if (!experience) {
                all += i.amount;
            }
            if (i.plan.isEmpty()) {
                if (!experience) {
                    waiting += i.amount;
                }
                income += i.interest + i.bonusInterest + i.ticketInterest;
            }
            for (Phase p : i.plan) {
                if (p.status == 1 || p.status == 3) {
                    capital += experience ? 0 : p.capital;
                    income += p.interest;
                }
            }
        }
        for (FundRec f : u.records) {
            if (f.type == 8 || f.type == 11 || f.type == 31) {
                received += f.amount;
            }
        }
        int usable = 0, expiring = 0;
        for (Ticket t : u.tickets) {
            if (t.state == 0) {
                usable++;
                expiring += Store.expired(t, 3) ? 1 : 0;
            }
        }
        double frozen = u.frozen + waiting;
        return Api.map("allInvest", Store.r2(all), "cashBalance", Store.r2(u.cash), "coinBalance", Store.r2(u.coin),
                "experienceBalance", Store.r2(u.experience), "freezeAssets", Store.r2(frozen),
                "collectCapital", Store.r2(capital), "collectIncome", Store.r2(income), "collectReward", 0.0,
                "totalAssets", Store.r2(u.cash + u.coin + frozen + capital),
                "receivedTotalIncome", Store.r2(received), "collectTotalIncome", Store.r2(income),
                "ticketUseState", usable == 0 ? "" : usable + "个礼包可用", "ticketsCouldPastDueNum", expiring,
                "isReducteFee", u.reduceFee);
    }
}

package com.vellara.stub.server;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the platform's backend: the in-memory data of the server stand-in (users, sessions,
 * SMS codes, projects, investments, cards, orders, records, messages, notices) with its seed data.
 * Tests may read and change it through {@link StubServer#store()}; lock on the store while doing so.
 */
public final class Store {

    public static final class User {
        public int id;
        public String userName, phone, password, tradePwd = "", realName = "", identityNo = "", email = "";
        public String gender = "", avatar = "", investType = "", createTime;
        public int checkEmail, checkPhone = 1;
        public boolean reduceFee;
        public double cash, coin, experience, frozen;
        public User referrer;
        public final Set<String> devices = new HashSet<String>();
        public final List<Card> cards = new ArrayList<Card>();
        public final List<Ticket> tickets = new ArrayList<Ticket>();
        public final List<FundRec> records = new ArrayList<FundRec>();
        public final List<Investment> invests = new ArrayList<Investment>();
        public final List<Msg> messages = new ArrayList<Msg>();
        public final List<Reward> rewards = new ArrayList<Reward>();
    }

    public static final class Project {
        public String code, name, issueDate, accrual = "", baseId = "", borrower = "示例借款人", intro = "";
        /** investmentType: 1 normal, 5 experience, 9 quick-invest (微小宝). */
        public int type = 1, period, creditType, interestWay = 1, status = 4, userGift = 1;
        public double rate, amount, remaining, min = 100, step, rateBonus;
        public boolean newbie;
        public Investment sold;
        public final List<Investment> invests = new ArrayList<Investment>();
    }

    public static final class Investment {
        public String id, time;
        public User user;
        public Project project;
        public double amount, interest, bonusInterest, ticketInterest;
        public Ticket ticket;
        /** 1 held, 2 on sale as a transfer, 3 transferred. */
        public int investStatus = 1, fromSystem = 2;
        public Project transfer;
        public boolean shareRewarded;
        public List<Phase> plan = new ArrayList<Phase>();
    }

    public static final class Phase {
        public int no, status = 1;
        public String date, receivedDate = "";
        public double capital, interest;
    }

    public static final class Card {
        public String id, number, bankName, openCity = "", openBank = "";
    }

    public static final class Ticket {
        public int id, type, state, minPeriod, maxPeriod, limitPeriodType;
        public double amount, min, max;
        public String name, detail, createTime, updateTime, invalidDate;
        public Investment usedBy;
    }

    public static final class FundRec {
        public int type, amountType = 1, progressStatus, detailGroupType;
        public double amount, cashFee, interest, ratio;
        public String title, typeName, time, applyTime = "", processingTime = "", doneTime = "", cause = "", source = "";
        public String validDate = "";
        public String investmentCode = "";
        public Integer ticketType;
        public double ticketAmount;
    }

    public static final class Order {
        public int id, state;
        public User user;
        public Card card;
        public double amount;
        public String retCode = "", retMsg = "";
        public FundRec record;
    }

    public static final class Msg {
        public int id, type = 1;
        public String title, content, time;
        public boolean read;
    }

    public static final class Reward {
        public User friend;
        public Investment invest;
        public double amount;
        public String time;
    }

    public static final class Notice {
        public int id, type;
        public String title, content, time;
    }

    public static final class Session {
        public String token;
        public User user;
        public long lastSeen;
        public boolean oldPhoneChecked;
    }

    private static final class Sms {
        String code;
        long expires;
    }

    /** Minutes a session lives without requests, and an SMS code lives after sending. */
    public static int sessionMinutes = 30, smsMinutes = 10;
    /** Added to the clock, so a test can move time forward. */
    public static long clockOffsetMillis;

    public final List<User> users = new ArrayList<User>();
    public final List<Project> projects = new ArrayList<Project>();
    public final Map<String, Session> sessions = new HashMap<String, Session>();
    public final Map<String, User> webTokens = new HashMap<String, User>();
    public final Map<String, User> resetTokens = new HashMap<String, User>();
    /** Tokens of sessions ended by a log-in on a new device; requests with them get resultCode 45. */
    public final Set<String> displaced = new HashSet<String>();
    public final Map<Integer, Order> orders = new HashMap<Integer, Order>();
    public final List<Notice> notices = new ArrayList<Notice>();
    /** bannerType -> list of ActivitiesInfo maps; the bulletin is one ActivitiesInfo map. */
    public final Map<Integer, List<Map<String, Object>>> banners = new HashMap<Integer, List<Map<String, Object>>>();
    public Map<String, Object> bulletin = new LinkedHashMap<String, Object>();
    public final List<String> feedback = new ArrayList<String>();
    public final Map<String, byte[]> avatars = new HashMap<String, byte[]>();
    public int versionCode = 1;
    public String versionName = "1.0";
    /** System parameter rightupFloatNoticeSwitch: 1 lets the home page show the bulletin's advert dialog. */
    public int floatNotice = 1;
    public String launchDay = "2015-06-01";

    private final Map<String, Sms> sms = new HashMap<String, Sms>();
    private final Map<String, String> lastSms = new HashMap<String, String>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;
    String baseUrl = "http://127.0.0.1/";

    Store() {
        seed();
    }

    // ---------------------------------------------------------------- helpers

    public static long clock() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    static String fmt(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String now() {
        return fmt(clock(), "yyyy-MM-dd HH:mm:ss");
    }

    static String day(int plusDays) {
        return fmt(clock() + plusDays * 86400000L, "yyyy-MM-dd");
    }

    /** The day `months` months (or days when byDays) after yyyy-MM-dd `from`. */
    static String addTerm(String from, int n, boolean byDays) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(from));
        } catch (java.text.ParseException e) {
            c.setTimeInMillis(clock());
        }
        c.add(byDays ? Calendar.DAY_OF_MONTH : Calendar.MONTH, n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Midnight of yyyy-MM-dd day in millis. */
    static long millis(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (java.text.ParseException e) {
            return clock();
        }
    }

    /** Money for messages: 1000 -> "1000", 12.5 -> "12.50". */
    static String yuan(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.2f", v);
    }

    static double r2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    int nextId() {
        return ++seq;
    }

    String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    public synchronized User userByName(String name) {
        for (User u : users) {
            if (u.phone.equals(name) || u.userName.equals(name)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Project project(String code) {
        for (Project p : projects) {
            if (p.code.equals(code)) {
                return p;
            }
        }
        return null;
    }

    Investment investment(User u, String id) {
        for (Investment i : u.invests) {
            if (i.id.equals(id)) {
                return i;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- sessions

    Session login(User u) {
        Session s = new Session();
        s.token = token();
        s.user = u;
        s.lastSeen = clock();
        sessions.put(s.token, s);
        return s;
    }

    /** Ends u's sessions, as a log-in on a new device does. */
    public synchronized void displace(User u) {
        for (java.util.Iterator<Session> it = sessions.values().iterator(); it.hasNext(); ) {
            Session s = it.next();
            if (s.user == u) {
                displaced.add(s.token);
                it.remove();
            }
        }
    }

    /** The live session of loginID, or null when unknown or idle too long. */
    Session session(String loginID) {
        Session s = loginID == null ? null : sessions.get(loginID);
        if (s != null && clock() - s.lastSeen > sessionMinutes * 60000L) {
            sessions.remove(loginID);
            s = null;
        }
        if (s != null) {
            s.lastSeen = clock();
        }
        return s;
    }

    // ---------------------------------------------------------------- SMS codes

    /** Voice and SMS variants of one purpose share a code: 7->6, 11->10, 13->12, 15->14, 17->16. */
    static int purpose(int type) {
        return type < 18 && type % 2 == 1 ? type - 1 : type;
    }

    /** Makes a 6-digit code for phone and type, records it for lastSmsCode and the log file. */
    synchronized String sendSms(String phone, int type) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1000000));
        s.expires = clock() + smsMinutes * 60000L;
        sms.put(phone + "/" + purpose(type), s);
        lastSms.put(phone, s.code);
        logSms(phone, "type=" + type + " code=" + s.code);
        return s.code;
    }

    /** Appends a sent SMS to -Dvellara.sms.log (default target/stub-server/sms.log). */
    synchronized void logSms(String phone, String text) {
        String log = System.getProperty("vellara.sms.log", "target/stub-server/sms.log");
        try {
            File f = new File(log);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            FileWriter w = new FileWriter(f, true);
            w.write(now() + " phone=" + phone + " " + text + "\n");
            w.close();
        } catch (IOException e) {
            System.err.println("server stand-in: cannot write " + log + ": " + e);
        }
    }

    /** True once for the right unexpired code; the code is then used up. */
    synchronized boolean checkSms(String phone, int type, String code) {
        String key = phone + "/" + purpose(type);
        Sms s = sms.get(key);
        if (s == null || clock() > s.expires || !s.code.equals(code)) {
            return false;
        }
        sms.remove(key);
        return true;
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    // ---------------------------------------------------------------- money

    FundRec record(User u, int type, double amount, String title, String typeName) {
        FundRec r = new FundRec();
        r.type = type;
        r.amount = r2(amount);
        r.title = title;
        r.typeName = typeName;
        r.time = now();
        r.applyTime = r.time;
        u.records.add(0, r);
        return r;
    }

    void message(User u, String title, String content) {
        Msg m = new Msg();
        m.id = nextId();
        m.title = title;
        m.content = content;
        m.time = now();
        u.messages.add(0, m);
    }

    /** True when the ticket's last day (yyyy.MM.dd) is before today, or plusDays from today. */
    static boolean expired(Ticket t, int plusDays) {
        return t.invalidDate.compareTo(fmt(clock() + plusDays * 86400000L, "yyyy.MM.dd")) < 0;
    }

    Ticket ticket(User u, int type, double amount, double min, String name) {
        Ticket t = new Ticket();
        t.id = nextId();
        t.type = type;
        t.amount = amount;
        t.min = min;
        t.name = name;
        t.detail = "投资满" + yuan(min) + "元可用" + (type == 1 ? "，加息" + yuan(amount) + "%" : "");
        t.createTime = fmt(clock(), "yyyy.MM.dd");
        t.updateTime = fmt(clock(), "yyyy.MM.dd HH:mm:ss");
        t.invalidDate = fmt(clock() + 30 * 86400000L, "yyyy.MM.dd");
        u.tickets.add(t);
        return t;
    }

    // ---------------------------------------------------------------- seeding (public for tests)

    /** Adds a user with a login password; a non-empty realName makes it certified. */
    public synchronized User addUser(String phone, String password, String realName, double cash) {
        User u = new User();
        u.id = nextId();
        u.userName = phone;
        u.phone = phone;
        u.password = password;
        u.realName = realName == null ? "" : realName;
        u.identityNo = u.realName.isEmpty() ? "" : "11010119900101" + String.format("%04d", u.id % 10000);
        u.cash = cash;
        u.createTime = now();
        users.add(u);
        return u;
    }

    public synchronized Card addCard(User u, String number, String bankName) {
        Card c = new Card();
        c.id = "C" + nextId();
        c.number = number;
        c.bankName = bankName;
        u.cards.add(c);
        return c;
    }

    /** Adds a project open for investment (status 4); creditType 1 one repayment, 2 equal
     * instalments, 4 monthly interest, 5 one repayment counted in days. */
    public synchronized Project addProject(String code, String name, int type, double rate, int period, int creditType,
                                           double amount, double min, double step) {
        Project p = new Project();
        p.code = code;
        p.name = name;
        p.type = type;
        p.rate = rate;
        p.period = period;
        p.creditType = creditType;
        p.amount = amount;
        p.remaining = amount;
        p.min = min;
        p.step = step;
        p.issueDate = now();
        p.intro = name + "：资金用于借款人短期经营周转，到期按约定方式还本付息。";
        projects.add(p);
        return p;
    }

    public synchronized void addNotice(int type, String title, String content) {
        Notice n = new Notice();
        n.id = nextId();
        n.type = type;
        n.title = title;
        n.content = content;
        n.time = now();
        notices.add(0, n);
    }

    public synchronized void addBanner(int bannerType, String name, String image, String link, int position) {
        Map<String, Object> b = new LinkedHashMap<String, Object>();
        b.put("bannerName", name);
        b.put("filePath", baseUrl + "img/" + image + ".png");
        b.put("linkAddress", link);
        b.put("photoPosition", position);
        b.put("noticeId", "");
        b.put("noticeType", "");
        b.put("campaignId", bannerType == 17 ? "investShare" : "");
        b.put("shareAddress", baseUrl + "rest/post/getHtmlForApp?type=3");
        b.put("shareTitle", name);
        b.put("shareContent", "注册即送体验金，邀请好友一起出借");
        b.put("sharePic", baseUrl + "img/share.png");
        List<Map<String, Object>> list = banners.get(bannerType);
        if (list == null) {
            list = new ArrayList<Map<String, Object>>();
            banners.put(bannerType, list);
        }
        list.add(b);
    }

    /** Invests for u as the invest function does (balance, records; a project filled starts accruing). */
    public synchronized Investment addInvestment(User u, String code, double amount) {
        return InvestApi.invest(this, u, project(code), amount, null, 2);
    }

    /** Repays every phase of every investment in the project and marks it settled (status 10). */
    public synchronized void repay(String code) {
        Project p = project(code);
        for (Investment i : p.invests) {
            if (i.plan.isEmpty()) {
                InvestApi.plan(i, day(0));
            }
            for (Phase ph : i.plan) {
                if (ph.status == 1) {
                    InvestApi.payPhase(this, i, ph);
                }
            }
        }
        p.status = 10;
    }

    /** Pays out every withdrawal still processing (the bank transfer is done). */
    public synchronized void completeWithdrawals() {
        for (User u : users) {
            for (FundRec f : u.records) {
                if (f.type == 2 && f.progressStatus == 1) {
                    u.frozen = r2(u.frozen + f.amount);
                    f.progressStatus = 2;
                    f.typeName = "提现成功";
                    f.doneTime = now();
                }
            }
        }
    }

    /** Points URLs in seed data at the running server. */
    synchronized void setBaseUrl(String url) {
        baseUrl = url;
        banners.clear();
        seedBanners();
    }

    private void seedBanners() {
        addBanner(2, "新手福利", "banner1", baseUrl + "activity/newbie", 0);
        addBanner(2, "邀请好友", "banner2", baseUrl + "activity/friends", 0);
        addBanner(2, "安全保障", "banner3", baseUrl + "wapNewSafety/getAboutUs", 0);
        addBanner(16, "幸运转盘", "float1", baseUrl + "activity/lottery", 1);
        addBanner(17, "投资分享有礼", "share", baseUrl + "activity/share", 0);
        addBanner(14, "邀请好友赚奖励", "banner2", baseUrl + "activity/friends", 0);
        addBanner(15, "活动", "banner1", baseUrl + "activity/newbie", 0);
        bulletin = new LinkedHashMap<String, Object>();
        bulletin.put("bannerName", "新手福利");
        bulletin.put("filePath", baseUrl + "img/advert.png");
        bulletin.put("linkAddress", baseUrl + "activity/newbie");
    }

    private void seed() {
        Project p = addProject("VL1001", "稳盈季享 1001期", 1, 8.0, 3, 4, 500000, 100, 100);
        p.remaining = 380000;
        p.rateBonus = 0.5;
        addProject("VL1002", "月月盈 1002期", 1, 9.6, 6, 2, 200000, 1000, 0);
        Project n = addProject("VL1003", "新手专享 30天", 1, 10.0, 30, 5, 100000, 100, 0);
        n.newbie = true;
        n.rateBonus = 2.0; // a newcomer project carries its newcomer bonus; the app titles it from the first rule
        addProject("EXP001", "新手体验标", 5, 12.0, 3, 5, 10000000, 100, 0).userGift = 0;
        addProject("WXB001", "微小宝 001期", 9, 7.2, 1, 1, 300000, 100, 0);
        addProject("WXB002", "微小宝 002期", 9, 7.5, 2, 1, 300000, 100, 0);
        Project done = addProject("VL0901", "稳盈季享 0901期", 1, 8.0, 3, 4, 300000, 100, 0);
        done.remaining = 0;
        done.status = 10;
        done.accrual = day(-120);

        User demo = addUser("13800000001", "Abc12345", "张三", 50000);
        demo.coin = 88;
        demo.experience = 5000;
        addCard(demo, "6222020200112233445", "ICBC");
        ticket(demo, 2, 20, 2000, "20元红包");
        ticket(demo, 1, 1.0, 1000, "1%加息券");
        message(demo, "欢迎加入", "欢迎您成为平台用户，祝您出借愉快。");

        addNotice(1, "平台系统升级公告", "<p>平台将于本周日凌晨进行系统升级。</p>");
        addNotice(1, "春节期间充值提现安排", "<p>春节期间提现将顺延至节后第一个工作日处理。</p>");
        addNotice(2, "媒体报道：网络借贷信息中介合规之路", "<p>媒体报道正文。</p>");
        addNotice(3, "行业资讯：监管细则发布", "<p>行业资讯正文。</p>");
        addNotice(4, "示例动态：平台上线三周年", "<p>示例动态正文。</p>");
        seedBanners();
    }
}

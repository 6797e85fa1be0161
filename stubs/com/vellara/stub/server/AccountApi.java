package com.vellara.stub.server;

import com.vellara.stub.server.Api.Req;
import com.vellara.stub.server.Store.User;

import java.util.Map;

/**
 * Stand-in for the platform's backend: accounts. SMS codes, sign-up, password and SMS log-in with
 * the new-device check (resultCode 65), password recovery, log-out, password, phone and email
 * changes, real-name verification, avatar and device registration.
 */
final class AccountApi {

    static Object handle(String fn, Req r) {
        Store s = r.store;
        if ("sendVerificateCode".equals(fn)) {
            return sendCode(r);
        } else if ("isRegisterUser".equals(fn)) {
            if (s.userByName(r.dec("userName")) == null) {
                throw Api.fail("该手机号尚未注册");
            }
            // The old phone screen reads data as an Integer.
            return 1;
        } else if ("register".equals(fn) || "fastRegister".equals(fn)) {
            return register(r, "register".equals(fn));
        } else if ("userLogin".equals(fn)) {
            return login(r);
        } else if ("checkVerificateCode".equals(fn)) {
            return checkCode(r);
        } else if ("findPwdByMobilePhone".equals(fn)) {
            User u = s.userByName(r.dec("mobilePhone"));
            if (u == null) {
                throw Api.fail("该手机号尚未注册");
            }
            code(r, u.phone, 14);
            String token = s.token();
            s.resetTokens.put(token, u);
            return Api.map("tokenID", token);
        } else if ("findPwdUpdateLoginPwd".equals(fn)) {
            User u = s.resetTokens.remove(r.str("tokenID"));
            if (u == null) {
                throw Api.fail("验证已失效，请重新验证手机号");
            }
            u.password = password(r.dec("newLoginPwd"));
            r.message = "密码重置成功，请使用新密码登录";
            return Api.map();
        } else if ("userOut".equals(fn)) {
            if (r.session != null) {
                s.sessions.remove(r.session.token);
            }
            r.loginID = "";
            r.message = "您已安全退出";
            return Api.map();
        } else if ("updateLoginPwd".equals(fn)) {
            User u = r.user();
            if (!u.password.equals(r.dec("oldLoginPwd"))) {
                throw new Api.Fail(24, "原密码错误");
            }
            String pwd = r.dec("newLoginPwd");
            if (pwd.equals(u.password) || !validPassword(pwd)) {
                throw new Api.Fail(25, "新密码须为6-16位字母和数字的组合，且不能与原密码相同");
            }
            u.password = pwd;
            r.message = "密码修改成功";
            return Api.map();
        } else if ("bindPhoneCode".equals(fn)) {
            return bindPhone(r);
        } else if ("emailCertificate".equals(fn)) {
            User u = r.user();
            if (!u.password.equals(r.dec(""))) {
                throw Api.fail("登录密码错误");
            }
            String email = r.dec("email");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw Api.fail("邮箱格式输入有误");
            }
            boolean first = u.checkEmail == 0;
            u.email = email;
            u.checkEmail = 1;
            if (first) {
                reward(s, u, 61, ContentApi.EMAIL_REWARD, "邮箱认证获得体验金");
            }
            r.message = "邮箱认证成功";
            return Api.map();
        } else if ("authenticateID".equals(fn)) {
            User u = r.user();
            String name = r.dec("realName"), id = r.dec("identityNo");
            if (!u.realName.isEmpty()) {
                throw Api.fail("您已完成实名认证");
            }
            if (name.trim().isEmpty() || !id.matches("\\d{17}[\\dXx]|\\d{15}")) {
                throw Api.fail("请输入正确的姓名和身份证号");
            }
            u.realName = name.trim();
            u.identityNo = id.toUpperCase();
            u.gender = id.length() == 18 && (id.charAt(16) - '0') % 2 == 0 ? "女" : "男";
            reward(s, u, 62, ContentApi.REALNAME_REWARD, "身份认证获得体验金");
            r.message = "实名认证成功";
            return Api.map();
        } else if ("saveUserDevicesInfo".equals(fn)) {
            // Push registration also runs logged out; only a session's own device is recorded.
            if (r.session != null) {
                r.session.user.devices.add(r.dec("uuid"));
            }
            return Api.map();
        } else if ("uploadUserHeadPortrait".equals(fn)) {
            User u = r.user();
            byte[] image;
            try {
                image = java.util.Base64.getMimeDecoder().decode(r.str("imageData"));
            } catch (RuntimeException e) {
                throw Api.fail("图片格式错误");
            }
            if (image.length == 0) {
                throw Api.fail("图片格式错误");
            }
            String name = u.id + "-" + s.nextId() + ".jpg";
            s.avatars.put(name, image);
            u.avatar = s.baseUrl + "avatar/" + name;
            return Api.map("headPortraitAddr", u.avatar);
        } else if ("getAuthorizeToken".equals(fn)) {
            User u = r.user();
            String token = s.token();
            s.webTokens.put(token, u);
            return Api.map("token", token);
        }
        return Api.NONE;
    }

    /** Sends a code: to sendTarget, else (withdraw, transfer, bind) to the session user's phone. */
    private static Object sendCode(Req r) {
        int type = r.num("verificateCodeType", 0);
        String phone = r.dec("sendTarget");
        if (phone.isEmpty() && r.session != null) {
            phone = r.session.user.phone;
        }
        if (!phone.matches("1\\d{10}")) {
            throw Api.fail("请输入正确的手机号");
        }
        User owner = r.store.userByName(phone);
        int purpose = Store.purpose(type);
        if (purpose == 16 && owner != null) {
            throw Api.fail("该手机号已注册，请直接登录");
        }
        if ((purpose == 14 || purpose == 18) && owner == null) {
            throw Api.fail("该手机号尚未注册");
        }
        if (purpose == 6 && owner != null && (r.session == null || owner != r.session.user)) {
            throw Api.fail("该手机号已被其他账户绑定");
        }
        if (purpose != 6 && purpose != 14 && purpose != 16 && purpose != 18 && purpose != 10 && purpose != 12) {
            throw Api.fail("验证码类型错误");
        }
        r.store.sendSms(phone, type);
        r.message = type % 2 == 1 && type < 18 ? "语音验证码已拨出，请注意接听" : "验证码已发送至" + Api.maskPhone(phone);
        return Api.map();
    }

    /** Checks verificateCode for phone and verificateCodeType, or refuses the request. */
    static void code(Req r, String phone, int purpose) {
        int type = r.num("verificateCodeType", 0);
        if (Store.purpose(type) != purpose || !r.store.checkSms(phone, type, r.str("verificateCode"))) {
            throw Api.fail("验证码错误或已过期");
        }
    }

    private static Object register(Req r, boolean withPassword) {
        Store s = r.store;
        String phone = r.dec("mobilePhone");
        if (!phone.matches("1\\d{10}")) {
            throw Api.fail("请输入正确的手机号");
        }
        if (s.userByName(phone) != null) {
            throw Api.fail("该手机号已注册，请直接登录");
        }
        String pwd = withPassword ? password(r.dec("userPassword")) : "";
        User referrer = null;
        if (r.has("recommendUser")) {
            referrer = s.userByName(r.dec("recommendUser").trim());
            if (referrer == null) {
                throw Api.fail("推荐人不存在");
            }
        }
        code(r, phone, 16);
        User u = s.addUser(phone, pwd, "", 0);
        u.referrer = referrer;
        u.devices.add(r.dec("uuid"));
        reward(s, u, 13, ContentApi.REGISTER_REWARD, "注册获得体验金");
        s.ticket(u, 2, 20, 2000, "20元注册红包");
        s.ticket(u, 1, 1.0, 1000, "1%注册加息券");
        s.message(u, "注册成功", "恭喜您注册成功，" + (int) ContentApi.REGISTER_REWARD + "元体验金和新手礼包已到账。");
        if (referrer != null) {
            s.message(referrer, "好友注册", "您推荐的好友" + Api.maskPhone(phone) + "已注册。");
        }
        return loggedIn(r, u);
    }

    private static Object login(Req r) {
        User u = r.store.userByName(r.dec("userName").trim());
        if (u == null || u.password.isEmpty() || !u.password.equals(r.dec("userPwd"))) {
            throw Api.fail("用户名或密码错误");
        }
        String uuid = r.dec("uuid");
        if (u.devices.isEmpty()) {
            u.devices.add(uuid);
        } else if (!u.devices.contains(uuid)) {
            throw new Api.Fail(65, "您正在新设备上登录，请验证手机号");
        }
        return loggedIn(r, u);
    }

    /** Type 18 logs in on a new device; types 6/7 verify the current phone before replacing it. */
    private static Object checkCode(Req r) {
        String phone = r.dec("sendTarget");
        if (r.num("verificateCodeType", 0) == 18) {
            User u = r.store.userByName(phone);
            if (u == null) {
                throw Api.fail("该手机号尚未注册");
            }
            code(r, phone, 18);
            r.store.displace(u);
            u.devices.add(r.dec("uuid"));
            return loggedIn(r, u);
        }
        User u = r.user();
        if (!u.phone.equals(phone)) {
            throw Api.fail("手机号与当前账户不符");
        }
        code(r, phone, 6);
        r.session.oldPhoneChecked = true;
        r.message = "原手机号验证成功";
        return Api.map();
    }

    private static Object bindPhone(Req r) {
        User u = r.user();
        String phone = r.dec("mobilePhone");
        if (!phone.matches("1\\d{10}")) {
            throw Api.fail("请输入正确的手机号");
        }
        if (u.checkPhone == 1 && !r.session.oldPhoneChecked) {
            throw Api.fail("请先验证原手机号");
        }
        User other = r.store.userByName(phone);
        if (other != null && other != u) {
            throw Api.fail("该手机号已被其他账户绑定");
        }
        code(r, phone, 6);
        if (u.userName.equals(u.phone)) {
            u.userName = phone;
        }
        u.phone = phone;
        u.checkPhone = 1;
        r.session.oldPhoneChecked = false;
        r.message = "手机号绑定成功，请重新登录";
        return Api.map();
    }

    static Object loggedIn(Req r, User u) {
        Store.Session session = r.store.login(u);
        r.loginID = session.token;
        return Api.map("asset", MoneyApi.asset(r.store, u), "baseInfo", userInfo(r.store, u), "loginID", session.token);
    }

    static String password(String pwd) {
        if (!validPassword(pwd)) {
            throw Api.fail("密码须为6-16位字母和数字的组合");
        }
        return pwd;
    }

    static boolean validPassword(String pwd) {
        return pwd.matches("[a-zA-Z0-9]{6,16}") && !pwd.matches("[a-z]+|[A-Z]+|[0-9]+");
    }

    static void reward(Store s, User u, int type, double amount, String title) {
        u.experience += amount;
        Store.FundRec rec = s.record(u, type, amount, title, title);
        rec.amountType = 3;
        rec.source = title;
        rec.validDate = Store.day(30);
    }

    /** UserInfo of the app's beans. */
    static Map<String, Object> userInfo(Store s, User u) {
        boolean invested = false;
        for (Store.Investment i : u.invests) {
            invested |= i.project.type != 5;
        }
        return Api.map("userName", u.userName, "headPortraitAddr", u.avatar, "realName", u.realName,
                "email", u.email, "isCheckEmail", u.checkEmail, "isCheckPhone", u.checkPhone,
                "mobilePhone", u.phone, "roleMark", 0, "identityNo", u.identityNo,
                "isCertify", u.realName.isEmpty() ? 0 : 1, "gender", u.gender, "isReducteFee", u.reduceFee,
                "shareUrl", s.baseUrl + "activity/friends?ref=" + u.id,
                "appShareUrl", s.baseUrl + "activity/friends?ref=" + u.id,
                "isBindingBankAccounts", u.cards.isEmpty() ? 0 : 1, "bindBankCardCount", u.cards.size(),
                "isRealInvestUser", invested ? 1 : 0, "userInvestType", u.investType);
    }
}

package com.vellara.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the platform's backend: the JSON API behind POST rest/post/. It checks signCode
 * (upper-case MD5 of every value except function and signCode, in body order, plus the secondary
 * key), decrypts AES fields (AES/ECB/PKCS5Padding under the primary key, upper-case hex), hands the
 * body to the area that knows its function and wraps the answer in the envelope
 * {result, resultCode, resultMessage, loginID, data} (getNewestVersion answers bare).
 */
final class Api {

    static final Object NONE = new Object();
    static final Gson GSON = new Gson();
    /** resultCode of a refused request; 5 is a missing or expired session, 65 a new device. */
    static final int CODE_FAIL = 12, CODE_BAD_REQUEST = 3, CODE_UNKNOWN = 4, CODE_SESSION = 5, CODE_DISPLACED = 45;

    static String primaryKey, secondaryKey;

    /** A refused request: result false with this code and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(CODE_FAIL, message);
    }

    /** One request: its body, the store, the session and what the reply adds to the envelope. */
    static final class Req {
        final JsonObject body;
        final Store store;
        final Store.Session session;
        String message = "", loginID = "";

        Req(Store store, JsonObject body) {
            this.store = store;
            this.body = body;
            this.session = store.session(str("loginID"));
            if (session != null) {
                loginID = session.token;
            }
        }

        boolean has(String key) {
            return body.has(key) && !body.get(key).isJsonNull() && !str(key).isEmpty();
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The decrypted value of an AES field; "" when absent. */
        String dec(String key) {
            String v = str(key);
            if (v.isEmpty()) {
                return "";
            }
            try {
                return decrypt(v);
            } catch (Exception e) {
                throw new Fail(CODE_BAD_REQUEST, "参数解密失败：" + key);
            }
        }

        double money(String key) {
            try {
                return Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                throw fail("请输入正确的金额");
            }
        }

        int num(String key, int def) {
            try {
                return has(key) ? (int) Double.parseDouble(str(key)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        Store.User user() {
            if (session == null && store.displaced.contains(str("loginID"))) {
                throw new Fail(CODE_DISPLACED, "您的账号已在其他设备登录，如非本人操作，请重新登录并及时修改密码");
            }
            if (session == null) {
                throw new Fail(CODE_SESSION, "登录超时，请重新登录");
            }
            return session.user;
        }

        Store.User optUser() {
            return session == null ? null : session.user;
        }
    }

    // ---------------------------------------------------------------- keys and crypto

    /** Reads the keys file: -Dvellara.keys, else $VELLARA_KEYS, else stubs/server/keys.properties. */
    static synchronized void loadKeys() {
        String path = System.getProperty("vellara.keys");
        if (path == null || path.isEmpty()) {
            path = System.getenv("VELLARA_KEYS");
        }
        if (path == null || path.isEmpty()) {
            path = "stubs/server/keys.properties";
        }
        Properties p = new Properties();
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(path), "UTF-8");
            p.load(in);
            in.close();
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in: cannot read keys file " + path, e);
        }
        primaryKey = p.getProperty("primaryKey");
        secondaryKey = p.getProperty("secondaryKey");
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                b.append(String.format("%02X", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String encrypt(String plain) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(primaryKey.getBytes("UTF-8"), "AES"));
        StringBuilder b = new StringBuilder();
        for (byte x : c.doFinal(plain.getBytes("UTF-8"))) {
            b.append(String.format("%02X", x & 0xff));
        }
        return b.toString();
    }

    static String decrypt(String hex) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(primaryKey.getBytes("UTF-8"), "AES"));
        return new String(c.doFinal(data), "UTF-8");
    }

    static boolean signed(JsonObject body) {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!"function".equals(e.getKey()) && !"signCode".equals(e.getKey())) {
                JsonElement v = e.getValue();
                b.append(v.isJsonNull() ? "null" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        }
        JsonElement sign = body.get("signCode");
        return sign != null && sign.isJsonPrimitive() && md5(b + secondaryKey).equalsIgnoreCase(sign.getAsString());
    }

    // ---------------------------------------------------------------- dispatch

    static String handle(Store store, String text) {
        Map<String, Object> env = new LinkedHashMap<String, Object>();
        try {
            JsonObject body;
            try {
                body = new JsonParser().parse(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail(CODE_BAD_REQUEST, "请求格式错误");
            }
            if (!signed(body)) {
                throw new Fail(CODE_BAD_REQUEST, "签名校验失败");
            }
            String function = body.has("function") ? body.get("function").getAsString() : "";
            Object data;
            Req r;
            synchronized (store) {
                r = new Req(store, body);
                data = AccountApi.handle(function, r);
                if (data == NONE) {
                    data = MoneyApi.handle(function, r);
                }
                if (data == NONE) {
                    data = InvestApi.handle(function, r);
                }
                if (data == NONE) {
                    data = ContentApi.handle(function, r);
                }
            }
            if (data == NONE) {
                throw new Fail(CODE_UNKNOWN, "未知的接口：" + function);
            }
            if ("getNewestVersion".equals(function)) {
                return GSON.toJson(data);
            }
            env.put("result", true);
            env.put("resultCode", 1);
            env.put("resultMessage", r.message);
            env.put("loginID", r.loginID);
            env.put("data", data);
        } catch (Fail f) {
            env.put("result", false);
            env.put("resultCode", f.code);
            env.put("resultMessage", f.getMessage());
            env.put("loginID", "");
        } catch (RuntimeException e) {
            e.printStackTrace();
            env.put("result", false);
            env.put("resultCode", CODE_UNKNOWN);
            env.put("resultMessage", "服务器出错啦，请稍后重试...");
            env.put("loginID", "");
        }
        return GSON.toJson(env);
    }

    // ---------------------------------------------------------------- reply helpers

    /** A map from alternating keys and values. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** The page pageNo (from 1) of pageNum items as {pageList, totalPages, totalRows}. */
    static Map<String, Object> page(Req r, List<?> all, int defNum) {
        int no = Math.max(1, r.num("pageNo", 1));
        int size = Math.max(1, r.num("pageNum", defNum));
        List<Object> list = new ArrayList<Object>();
        for (int i = (no - 1) * size; i < all.size() && i < no * size; i++) {
            list.add(all.get(i));
        }
        return map("pageList", list, "totalPages", (all.size() + size - 1) / size, "totalRows", all.size());
    }

    static String maskPhone(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}

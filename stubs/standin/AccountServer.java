package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

/**
 * Stand-in for the account server behind StandInServer: the client config, init and the account
 * paths of the SDK, with accounts kept in memory. Answers {"code":0|error,"msg":...,"obj":...}.
 * Mail is not sent: the last code for an address is printed and kept (mailCode).
 */
public final class AccountServer {
    private static final class Account {
        final String uid = UUID.randomUUID().toString();
        String token = "";
        String pp = "";
        String password = "";
        String type;
        String openId = "";
        final Map<String, String> binds = new LinkedHashMap<>();
    }

    /** Accounts by sign-in key: "try:", "fb:", "gg:" or "acc:" and the platform's id. */
    private static final Map<String, Account> BY_KEY = new HashMap<>();
    /** E-mail address to {code, emailKey}. */
    private static final Map<String, String[]> MAIL = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountServer() {
    }

    /** The last verification code mailed to the address, null when none is pending. */
    public static synchronized String mailCode(String email) {
        String[] mail = MAIL.get(email);
        return mail == null ? null : mail[0];
    }

    static void install(Map<String, BiFunction<Map<String, String>, String, String>> routes) {
        routes.put("/version/HWY_mys_mys/client/sdk_android_us/1/clientConf.json", (p, base) -> {
            JSONObject conf = new JSONObject();
            conf.put("accountDomain", base.substring(0, base.length() - 1));
            conf.put("isCloseGoogleLogin", "0");
            conf.put("facebookPermission", "public_profile,email");
            return conf.toJSONString();
        });
        routes.put("/gf/app/sdk/init.do", (p, base) -> {
            JSONObject obj = new JSONObject();
            obj.put("uuid", p.getOrDefault("uuid", UUID.randomUUID().toString()));
            obj.put("currAreaId", "1");
            obj.put("areaList", JSON.parseArray("[{\"areaId\":\"1\",\"areaName\":\"Asia\"},{\"areaId\":\"2\",\"areaName\":\"Europe\"}]"));
            obj.put("rn", "0");
            obj.put("gcState", "1");
            return ok(obj);
        });
        routes.put("/gf/app/sdk/appCheck.do", (p, base) -> appCheck(String.valueOf(p.get("version"))));
        routes.put("/gf/pp/sdk/trylogin.do", (p, base) -> signIn("try:" + p.get("uid"), "0", "", ""));
        routes.put("/gf/pp/sdk/facebooklogin.do", (p, base) -> signIn("fb:" + p.get("accessToken"), "1", p.get("accessToken"), "@fb"));
        routes.put("/gf/pp/sdk/googlelogin.do", (p, base) -> signIn("gg:" + p.get("id_token"), "2", p.get("id_token"), "@gg"));
        routes.put("/gf/pp/sdk/glologin.do", (p, base) -> login(p.get("userName"), p.get("password")));
        routes.put("/gf/pp/sdk/autoLogin.do", (p, base) -> autoLogin(p.get("token")));
        routes.put("/gf/pp/sdk/global/email.do", (p, base) -> mail(p.get("email"), false));
        routes.put("/gf/pp/sdk/global/reg/email.do", (p, base) -> mail(p.get("email"), false));
        routes.put("/gf/pp/sdk/globalEmailFindPwd.do", (p, base) -> mail(p.get("email"), true));
        routes.put("/gf/pp/sdk/global/reg.do", (p, base) -> register(p, null));
        routes.put("/gf/pp/sdk/global/reg/bind.do", (p, base) -> register(p, p.get("token")));
        routes.put("/gf/pp/sdk/globalEmailResetPwd.do", AccountServer::resetPassword);
        routes.put("/gf/pp/sdk/global/bind.do", AccountServer::bind);
        routes.put("/gf/pp/sdk/global/bind/list.do", (p, base) -> bindList(p.get("token")));
    }

    private static String ok(Object obj) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("msg", "");
        answer.put("obj", obj);
        return answer.toJSONString();
    }

    private static String error(int code, String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("obj", "");
        return answer.toJSONString();
    }

    /** Forces an update when the client's version is below the minimum, the system property standin.minVersion (unset: none). */
    private static String appCheck(String version) {
        String min = System.getProperty("standin.minVersion");
        JSONObject obj = new JSONObject();
        obj.put("isForceUpdate", min != null && compareVersions(version, min) < 0 ? 1 : 0);
        return ok(obj);
    }

    /** Compares dotted versions part by part as numbers ("1.10" after "1.9"); a missing part counts as 0. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** Starts a session: a new token, and the passport ("isFirst" for a new account). */
    private static String passport(Account account, boolean first) {
        account.token = UUID.randomUUID().toString();
        return currentPassport(account, first);
    }

    /** The passport of the account's session as it is: a bind keeps the session and its token. */
    private static String currentPassport(Account account, boolean first) {
        JSONObject passport = new JSONObject();
        passport.put("uid", account.uid);
        passport.put("token", account.token);
        passport.put("pp", account.pp);
        passport.put("isFirst", first ? "1" : "");
        passport.put("type", account.type);
        passport.put("openId", account.openId);
        passport.put("sp", "");
        return ok(passport);
    }

    private static Account byToken(String token) {
        for (Account account : BY_KEY.values()) {
            if (!account.token.isEmpty() && account.token.equals(token)) {
                return account;
            }
        }
        return null;
    }

    /** Guest and platform sign-in: the key's account, made on first use. */
    private static synchronized String signIn(String key, String type, String openId, String suffix) {
        Account account = BY_KEY.get(key);
        if (account == null) {
            account = new Account();
            account.type = type;
            account.openId = openId;
            account.pp = openId.isEmpty() ? "" : openId + suffix;
            BY_KEY.put(key, account);
            return passport(account, true);
        }
        return passport(account, false);
    }

    private static synchronized String login(String name, String password) {
        Account account = BY_KEY.get("acc:" + name);
        if (account == null || !account.password.equals(password)) {
            return error(25055, "Wrong account or password.");
        }
        return passport(account, false);
    }

    private static synchronized String autoLogin(String token) {
        Account account = byToken(token);
        return account == null ? error(10001, "Your login has expired, please log in again.") : passport(account, false);
    }

    /** Mails a code: to a registered address for a reset, else to an unused one. */
    private static synchronized String mail(String email, boolean registered) {
        if (BY_KEY.containsKey("acc:" + email) != registered) {
            return error(20001, registered ? "No account has this e-mail address." : "This e-mail address is already used.");
        }
        String[] mail = {String.format("%06d", RANDOM.nextInt(1000000)), UUID.randomUUID().toString()};
        MAIL.put(email, mail);
        System.out.println("stand-in mail to " + email + ": verification code " + mail[0]);
        JSONObject obj = new JSONObject();
        obj.put("emailKey", mail[1]);
        return ok(obj);
    }

    /** Takes the pending code of the address when code (and the key, if given) match. */
    private static boolean takeCode(String email, String code, String emailKey) {
        String[] mail = MAIL.get(email);
        if (mail == null || !mail[0].equals(code) || (emailKey != null && !mail[1].equals(emailKey))) {
            return false;
        }
        MAIL.remove(email);
        return true;
    }

    /** Registers the e-mail account, or with a token makes the signed-in account that e-mail account. */
    private static synchronized String register(Map<String, String> p, String token) {
        String email = p.get("email");
        Account account = token == null ? new Account() : byToken(token);
        if (account == null) {
            return error(10001, "Your login has expired, please log in again.");
        }
        if (BY_KEY.containsKey("acc:" + email)) {
            return error(20001, "This e-mail address is already used.");
        }
        if (!takeCode(email, p.get("code"), p.get("emailKey"))) {
            return error(20002, "Wrong verification code.");
        }
        if (token == null) {
            account.type = "10";
        } else {
            account.binds.put("10", email);
        }
        account.pp = email;
        account.password = p.get("password");
        BY_KEY.put("acc:" + email, account);
        return token == null ? passport(account, true) : currentPassport(account, false);
    }

    private static synchronized String resetPassword(Map<String, String> p, String base) {
        Account account = BY_KEY.get("acc:" + p.get("email"));
        if (account == null || !takeCode(p.get("email"), p.get("code"), null)) {
            return error(20002, "Wrong verification code.");
        }
        account.password = p.get("password");
        return ok(new JSONObject());
    }

    /** Binds a platform ("1" Facebook token, "2" "clientId`token", "10" "name`password") to the signed-in account. */
    private static synchronized String bind(Map<String, String> p, String base) {
        Account account = byToken(p.get("token"));
        if (account == null) {
            return error(10001, "Your login has expired, please log in again.");
        }
        String platform = p.get("platform");
        String credential = String.valueOf(p.get("credential"));
        String id = credential.substring(credential.indexOf('`') + 1);
        if ("10".equals(platform)) {
            id = credential.split("`")[0];
            Account named = BY_KEY.get("acc:" + id);
            if (named == null || !credential.equals(id + "`" + named.password)) {
                return error(25055, "Wrong account or password.");
            }
        }
        String key = ("1".equals(platform) ? "fb:" : "2".equals(platform) ? "gg:" : "acc:") + id;
        Account owner = BY_KEY.get(key);
        if (owner != null && owner != account) {
            return error(25300, "This account is already bound to another game account.");
        }
        if (account.binds.containsKey(platform)) {
            return error(25301, "This game account already has an account of this kind bound.");
        }
        account.binds.put(platform, id);
        BY_KEY.put(key, account);
        return currentPassport(account, false);
    }

    private static synchronized String bindList(String token) {
        Account account = byToken(token);
        if (account == null) {
            return error(10001, "Your login has expired, please log in again.");
        }
        JSONArray list = new JSONArray();
        account.binds.forEach((type, id) -> {
            JSONObject entry = new JSONObject();
            entry.put("type", type);
            entry.put("name", "10".equals(type) ? id : "");
            list.add(entry);
        });
        return ok(list);
    }
}

// Stand-in for the XWallet backend's account part: accounts (md5 passwords as the app sends them),
// tokens, e-mail/SMS verification codes (printed to stdout in place of the mail and SMS gateways,
// each good for one action), profile, nations and Google-Authenticator 2FA (TOTP of the secret it issues).
package backend;

import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import backend.BackendServer.ApiError;
import backend.BackendServer.Call;
import backend.BackendServer.Session;

/**
 * Keeps accounts, unused verification codes and one-time tickets in memory maps, and registers
 * every account endpoint on the shared BackendServer when it is constructed. A code is stored
 * under its channel and normalised contact, as in "mobile:15551234567", and a new send replaces
 * the old one; the step that finishes an action consumes it, while the verify and check endpoints
 * leave it in place. Tickets carry an account between the steps of two-step flows such as 2FA
 * login, password reset and authenticator binding, and the step that completes a flow removes its
 * ticket. Passwords are compared as the exact text the app sends.
 */
public class AccountEndpoints {
    static final int CODE_WRONG = 20002, ACCOUNT_TAKEN = 20003, LOGIN_FAILED = 20012, NO_CONTACT = 20021, BAD_PARAMS = 400, NICKNAME_TAKEN = 200002;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    /** One account. */
    public static class Account {
        public String userNum, email = "", mobile = "", countryType = "", loginPassword, payPassword;
        public String nickName = "", headImgUrl = "", legalUnit = "USD", otpSecret, pushToken;
        public int gender, otpAuthStatus, kycStatus = KycEndpoints.NOT_STARTED;

        /** The user-centre status: 0 until the details are written (a nickname; the first-time form), 1 after. */
        int status() {
            return nickName.isEmpty() ? 0 : 1;
        }
    }

    private static class Ticket {
        final Account account;
        final String secret;

        Ticket(Account account, String secret) {
            this.account = account;
            this.secret = secret;
        }
    }

    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** The release /v1/upgrade offers to older apps (UpDataFileBean fields), none by default: see publish. */
    public Map<String, Object> release;
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, Ticket> tickets = new ConcurrentHashMap<>();
    private final BackendServer server;

    AccountEndpoints(BackendServer s) {
        server = s;
        s.on("/v1/nation/get", false, c -> nations());
        s.on("/v1/upgrade", false, c -> release != null && Integer.parseInt(String.valueOf(release.get("versionCode")))
                > Integer.parseInt(c.param("apkVersion")) ? release : null);
        s.on("/v1/image/upload", true, c -> {
            String name = randomHex(8) + ".jpg";
            server.files.put(name, java.util.Base64.getMimeDecoder().decode(c.param("base64File").replaceAll("^data:[^,]*,", "")));
            Map<String, Object> data = one("fileName", server.url() + "/files/" + name); // the app loads it as the image's address
            data.put("image", data.get("fileName"));
            data.put("value", c.param("type"));
            return data;
        });
        // Any non-empty token passes here without being sent to Google's reCAPTCHA siteverify
        // service, which would check the token and reject one that is invalid or already used.
        s.on("/v1/recaptcha/siteVerify", false, c -> {
            if (c.param("recaptchaResponse").isEmpty()) {
                throw new ApiError(BAD_PARAMS, "recaptcha token required");
            }
            return true;
        });
        // verification codes
        s.on("/v1/verifyCode/sendEmailCodeByNotLoginWithRecaptcha", false, c -> codeResult(send("email", c.param("email"))));
        s.on("/v1/verifyCode/sendEmailCodeByEmailWithRecaptcha", false, c -> codeResult(send("email", c.param("email"))));
        s.on("/v1/verifyCode/sendMobileCodeByNotLoginWithRecaptcha", false, c -> codeResult(send("mobile", c.param("mobile"))));
        s.on("/v1/verifyCode/sendMobileCodeByMobileWithRecaptcha", false, c -> codeResult(send("mobile", c.param("mobile"))));
        s.on("/v1/emailCode/get", false, c -> send("email", c.param("email")));
        s.on("/v1/mobileCode/get", false, c -> {
            if ("1".equals(c.param("isAvailable")) && byContact(c.param("mobile")) != null) {
                throw new ApiError(ACCOUNT_TAKEN, "mobile already registered");
            }
            return send("mobile", c.param("mobile"));
        });
        s.on("/v1/verifyCode/sendEmailCodeByLogin", true, c -> codeResult(send("email", user(c).email)));
        s.on("/v1/verifyCode/sendMobileCodeByLogin", true, c -> codeResult(send("mobile", user(c).mobile)));
        s.on("/v1/sendMobileCode", true, c -> send("mobile", user(c).mobile));
        s.on("/v1/emailCode/verify", false, c -> check("email", c.param("email"), c.param("emailCode"), false));
        s.on("/v1/mobileCode/verify", false, c -> check("mobile", c.param("mobile"), c.param("mobileCode"), false));
        s.on("/v1/emailCode/check", false, c -> checked(byContact(c.param("email")), check("email", c.param("email"), c.param("emailCode"), false)));
        s.on("/v1/mobileCode/check", false, c -> checked(byContact(c.param("mobile")), check("mobile", c.param("mobile"), c.param("mobileCode"), false)));
        s.on("/v1/verifyCode/verifyEmailCodeByNotLogin", false, c -> ticketFor("email", c.param("email"), c.param("code")));
        s.on("/v1/verifyCode/verifyMobileCodeByNotLogin", false, c -> ticketFor("mobile", c.param("mobile"), c.param("code")));
        // account, login
        s.on("/v1/user/refactor/register", false, this::register);
        s.on("/v1/user/newRegister", false, this::register);
        s.on("/v1/user/refactor/login", false, this::login);
        s.on("/v1/user/refactor/loginByTicket", false, c -> {
            Ticket t = ticket(c.param("ticket"));
            checkTotp(t.account.otpSecret, c.param("googleAuthTicket"));
            tickets.remove(c.param("ticket"));
            return loginData(t.account, 0);
        });
        s.on("/v1/user/refreshToken", true, c -> {
            server.sessions.remove(c.session.token);
            Session fresh = server.newSession(c.session.userNum);
            Map<String, Object> data = new HashMap<>();
            data.put("token", fresh.token);
            data.put("key", fresh.key);
            return data;
        });
        s.on("/v1/user/loginOut", true, c -> server.sessions.remove(c.session.token) != null);
        s.on("/v1/user/refactor/searchUserInfo", true, c -> loginBean(user(c), c.session));
        s.on("/v1/user/refactor/searchUserSafeInfo", true, c -> {
            Map<String, Object> data = contacts(user(c));
            data.put("otpAuthStatus", user(c).otpAuthStatus);
            return data;
        });
        s.on("/v1/user/refactor/userInfo", true, c -> one("kycStatus", user(c).kycStatus));
        s.on("/v1/user/refactor/userCentre", true, c -> {
            Account a = user(c);
            Map<String, Object> data = one("nickName", a.nickName);
            data.put("gender", a.gender);
            data.put("headImgUrl", a.headImgUrl);
            data.put("status", a.status());
            return data;
        });
        s.on("/v1/user/refactor/verifyNickName", true, c -> {
            if (!nickNameFree(c.param("nickName"), user(c))) {
                throw new ApiError(NICKNAME_TAKEN, "nickname already used");
            }
            return one("result", 1);
        });
        s.on("/v1/user/refactor/modifyUserInfo", true, c -> {
            Account a = user(c);
            if (!c.param("nickName").isEmpty() && !nickNameFree(c.param("nickName"), a)) {
                throw new ApiError(NICKNAME_TAKEN, "nickname already used");
            }
            a.gender = c.param("gender").isEmpty() ? a.gender : Integer.parseInt(c.param("gender"));
            a.headImgUrl = c.param("headImgUrl").isEmpty() ? a.headImgUrl : c.param("headImgUrl");
            a.nickName = c.param("nickName").isEmpty() ? a.nickName : c.param("nickName");
            return one("result", 1);
        });
        s.on("/v1/legalUnit/update", true, c -> {
            user(c).legalUnit = c.param("legalUnit");
            return true;
        });
        s.on("/v1/user/loginPassword/update", true, c -> {
            Account a = user(c);
            if (!a.loginPassword.equals(c.param("oldPassword"))) {
                throw new ApiError(LOGIN_FAILED, "wrong password");
            }
            a.loginPassword = c.param("newPassword");
            return true;
        });
        s.on("/v1/user/payPasssword/update", true, c -> {
            Account a = user(c);
            if (!a.payPassword.equals(c.param("oldPayPassword"))) {
                throw new ApiError(LOGIN_FAILED, "wrong password");
            }
            a.payPassword = c.param("newPayPassword");
            return true;
        });
        s.on("/v1/refactor/pay/validatePwd", true, c -> {
            server.ledger.checkPayPassword(c.session.userNum, c.param("payPassWord"));
            return "success";
        });
        s.on("/v1/user/payPassword/newReset", true, c -> {
            Account a = user(c);
            checkContactCodes(a, c);
            a.payPassword = c.param("password");
            return true;
        });
        s.on("/v1/user/loginPassword/newReset", false, c -> {
            Account a = byContact(c.param("email").isEmpty() ? c.param("mobile") : c.param("email"));
            if (a == null) {
                throw new ApiError(LOGIN_FAILED, "no such account");
            }
            checkContactCodes(a, c);
            a.loginPassword = c.param("password");
            return true;
        });
        s.on("/v1/user/refactor/resetLoginPassword", false, c -> {
            Ticket t = ticket(c.param("ticket"));
            if (t.account.otpAuthStatus == 1) {
                checkTotp(t.account.otpSecret, c.param("gooleAuthCode"));
            }
            tickets.remove(c.param("ticket"));
            t.account.loginPassword = c.param("password");
            return codeResult(true);
        });
        s.on("/v1/user/pushToken/add", true, c -> {
            user(c).pushToken = c.param("pushToken");
            return true;
        });
        s.on("/v1/user/email/bind", true, c -> change(c, "email", "email", "emailCode", null, "mobileCode"));
        s.on("/v1/user/mobile/bind", true, c -> change(c, "mobile", "mobile", "mobileCode", null, "emailCode"));
        s.on("/v1/user/email/update", true, c -> change(c, "email", "newEmail", "newEmailCode", "oldEmailCode", null));
        s.on("/v1/user/mobile/update", true, c -> change(c, "mobile", "newMobile", "newMobileCode", "oldMobileCode", null));
        s.on("/v1/user/refactor/bindEmail", true, c -> one("result", change(c, "email", "email", "emailCode", null, "mobileCode") ? 1 : 0));
        s.on("/v1/user/refactor/bindMobile", true, c -> one("result", change(c, "mobile", "mobile", "mobileCode", null, "emailCode") ? 1 : 0));
        s.on("/v1/user/refactor/updateEmail", true, c -> one("result", change(c, "email", "email", "emailCode", "oldEmailCode", "mobileCode") ? 1 : 0));
        s.on("/v1/user/refactor/updateMobile", true, c -> one("result", change(c, "mobile", "mobile", "mobileCode", "oldMobileCode", "emailCode") ? 1 : 0));
        s.on("/v1/user/refactor/resetPayPassword/step1", true, c -> {
            Account a = user(c);
            if (a.otpAuthStatus == 1) {
                checkTotp(a.otpSecret, c.param("googleAuthCode"));
            }
            checkContactCodes(a, c);
            return one("ticket", newTicket(new Ticket(a, null)));
        });
        s.on("/v1/user/refactor/resetPayPassword/step2", true, c -> {
            Ticket t = ticket(c.param("ticket"));
            tickets.remove(c.param("ticket"));
            t.account.payPassword = c.param("password");
            return one("result", 1);
        });
        // 2FA
        s.on("/v1/userOtpAuthStatus", true, c -> {
            Map<String, Object> data = one("result", true);
            data.put("isVerifyOtp", user(c).otpAuthStatus);
            data.put("otpAuthStatus", user(c).otpAuthStatus);
            return data;
        });
        s.on("/v1/getQRBarcode", true, c -> {
            Account a = user(c);
            checkContactCodes(a, c);
            StringBuilder secret = new StringBuilder();
            for (int i = 0; i < 16; i++) {
                secret.append(BASE32.charAt(RANDOM.nextInt(32)));
            }
            String ticket = newTicket(new Ticket(a, secret.toString()));
            Map<String, Object> data = one("secret", secret.toString());
            data.put("qrBarcode", "otpauth://totp/XWallet:" + a.userNum + "?secret=" + secret + "&issuer=XWallet");
            data.put("ticket", ticket);
            data.put("userNum", a.userNum);
            return data;
        });
        s.on("/v1/verifyQRBarcode", true, c -> {
            Ticket t = ticket(c.param("ticket"));
            Map<String, Object> data = one("email", t.account.email);
            data.put("mobile", t.account.mobile);
            data.put("result", totpMatches(t.secret, c.param("code")) ? 1 : 0);
            data.put("ticket", c.param("ticket"));
            return data;
        });
        s.on("/v1/bindOtpAuth", true, c -> {
            Ticket t = ticket(c.param("ticket"));
            String code = c.param("code");
            if (!totpMatches(t.secret, code) && !useCode("email", t.account.email, code) && !useCode("mobile", t.account.mobile, code)) {
                throw new ApiError(CODE_WRONG, "verification code error");
            }
            tickets.remove(c.param("ticket"));
            t.account.otpSecret = t.secret;
            t.account.otpAuthStatus = 1;
            return one("result", 1);
        });
        s.on("/v1/closeOtpAuth/step1", true, c -> {
            checkContactCodes(user(c), c);
            return one("ticket", newTicket(new Ticket(user(c), null)));
        });
        s.on("/v1/closeOtpAuth/step2", true, c -> {
            Ticket t = ticket(c.param("ticket"));
            checkTotp(t.account.otpSecret, c.param("code"));
            tickets.remove(c.param("ticket"));
            t.account.otpSecret = null;
            t.account.otpAuthStatus = 0;
            return one("result", 1);
        });
    }

    /** Tells the stand-in of a newer release: /v1/upgrade offers it to older apps and its APK is served at the url it names. */
    public void publish(int versionCode, String versionName, String content, int force, byte[] apk) {
        String name = "XWallet-" + versionName + ".apk";
        server.files.put(name, apk);
        Map<String, Object> data = one("versionCode", String.valueOf(versionCode));
        data.put("versionName", versionName);
        data.put("content", content);
        data.put("force", force);
        data.put("url", server.url() + "/files/" + name);
        release = data;
    }

    /** The code last sent to an e-mail address or mobile number and not used yet (what its owner would read). */
    public String pendingCode(String contact) {
        String code = codes.get("email:" + norm(contact));
        return code != null ? code : codes.get("mobile:" + norm(contact));
    }

    /** Current Google-Authenticator code of a secret (RFC 6238: HMAC-SHA1, 30 s, 6 digits). */
    public static String totp(String secret, long timeMillis) {
        long bits = 0;
        int count = 0;
        ByteBuffer key = ByteBuffer.allocate(secret.length() * 5 / 8);
        for (char ch : secret.toUpperCase().toCharArray()) {
            bits = bits << 5 | BASE32.indexOf(ch);
            if ((count += 5) >= 8) {
                key.put((byte) (bits >> (count -= 8)));
            }
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.array(), "HmacSHA1"));
            byte[] h = mac.doFinal(ByteBuffer.allocate(8).putLong(timeMillis / 30000).array());
            int o = h[h.length - 1] & 0xf;
            int value = ((h[o] & 0x7f) << 24 | (h[o + 1] & 0xff) << 16 | (h[o + 2] & 0xff) << 8 | (h[o + 3] & 0xff)) % 1000000;
            return String.format("%06d", value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object register(Call c) throws ApiError {
        boolean byEmail = "1".equals(c.param("registerType"));
        String contact = byEmail ? c.param("email") : c.param("mobile");
        if (contact.isEmpty()) {
            throw new ApiError(NO_CONTACT, "email or mobile required");
        }
        if (byContact(contact) != null) {
            throw new ApiError(ACCOUNT_TAKEN, "account already registered");
        }
        check(byEmail ? "email" : "mobile", contact, byEmail ? c.param("emailCode") : c.param("mobileCode"), true);
        Account a = new Account();
        a.userNum = String.valueOf(10000000 + accounts.size() + 1);
        a.email = byEmail ? norm(contact) : "";
        a.mobile = byEmail ? "" : norm(contact);
        a.countryType = c.param("countryType");
        a.loginPassword = c.param("loginPassword");
        a.payPassword = c.param("payPassword");
        accounts.put(a.userNum, a);
        return loginBean(a, server.newSession(a.userNum));
    }

    private Object login(Call c) throws ApiError {
        Account a = byContact(c.param("loginName"));
        if (a == null || !a.loginPassword.equals(c.param("password"))) {
            throw new ApiError(LOGIN_FAILED, "wrong account or password");
        }
        return loginData(a, a.otpAuthStatus);
    }

    /** RecaptchaLoginBean: a token and key, or with 2FA on a ticket for loginByTicket. */
    private Map<String, Object> loginData(Account a, int verifyOtp) {
        Map<String, Object> data = one("isVerifyOtp", verifyOtp);
        data.put("idNum", a.userNum);
        if (verifyOtp == 1) {
            data.put("ticket", newTicket(new Ticket(a, null)));
        } else {
            Session session = server.newSession(a.userNum);
            data.put("loginToken", session.token);
            data.put("key", session.key);
            data.put("expireDt", session.startTime + 5L * 24 * 3600 * 1000);
        }
        return data;
    }

    private Map<String, Object> loginBean(Account a, Session session) {
        Map<String, Object> data = contacts(a);
        data.put("name", a.nickName);
        data.put("idNum", a.userNum);
        data.put("userNum", a.userNum);
        data.put("email", a.email);
        data.put("mobile", a.mobile);
        data.put("country", a.countryType);
        data.put("legalUnit", a.legalUnit);
        data.put("status", "1");
        data.put("loginToken", session.token);
        data.put("key", session.key);
        data.put("startTime", session.startTime);
        data.put("kycStatus", a.kycStatus);
        data.put("otpAuthStatus", a.otpAuthStatus);
        return data;
    }

    private Map<String, Object> contacts(Account a) {
        Map<String, Object> data = one("cryptEmail", a.email.isEmpty() ? "" : a.email.replaceAll("(?<=^.).*(?=@)", "***"));
        data.put("cryptMobile", a.mobile.length() < 7 ? a.mobile : a.mobile.substring(0, 3) + "****" + a.mobile.substring(a.mobile.length() - 3));
        return data;
    }

    List<Map<String, Object>> nations() {
        String[][] rows = {{"1", "United States", "US", "1", "America", "U", "$", "USD"},
                {"44", "United Kingdom", "GB", "44", "Europe", "U", "£", "GBP"},
                {"81", "Japan", "JP", "81", "Asia", "J", "¥", "JPY"},
                {"852", "Hong Kong", "HK", "852", "Asia", "H", "HK$", "HKD"}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] r : rows) {
            Map<String, Object> n = one("strId", Long.parseLong(r[0]));
            n.put("type", Integer.parseInt(r[0]));
            n.put("country", r[1]);
            n.put("countryCode", r[2]);
            n.put("mobileNum", r[3]);
            n.put("region", r[4]);
            n.put("sortLetters", r[5]);
            n.put("symbol", r[6]);
            n.put("unit", r[7]);
            list.add(n);
        }
        return list;
    }

    private boolean send(String channel, String contact) throws ApiError {
        if (contact == null || contact.isEmpty()) {
            throw new ApiError(NO_CONTACT, channel + " required");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        codes.put(channel + ":" + norm(contact), code);
        System.out.println("[backend " + channel + " gateway] code for " + contact + ": " + code);
        return true;
    }

    private boolean useCode(String channel, String contact, String code) {
        boolean ok = !code.isEmpty() && code.equals(codes.get(channel + ":" + norm(contact)));
        if (ok) {
            codes.remove(channel + ":" + norm(contact));
        }
        return ok;
    }

    private boolean check(String channel, String contact, String code, boolean use) throws ApiError {
        if (code.isEmpty() || !code.equals(codes.get(channel + ":" + norm(contact)))) {
            throw new ApiError(CODE_WRONG, "verification code error");
        }
        return !use || useCode(channel, contact, code);
    }

    /** The codes of the user's contacts that the call carries (emailCode, mobileCode): each given one must match, one at least. */
    private void checkContactCodes(Account a, Call c) throws ApiError {
        String emailCode = c.param("emailCode"), mobileCode = c.param("mobileCode");
        if (emailCode.isEmpty() && mobileCode.isEmpty()) {
            throw new ApiError(CODE_WRONG, "verification code required");
        }
        if (!emailCode.isEmpty()) {
            check("email", a.email, emailCode, false);
        }
        if (!mobileCode.isEmpty()) {
            check("mobile", a.mobile, mobileCode, false);
        }
        useCode("email", a.email, emailCode);
        useCode("mobile", a.mobile, mobileCode);
    }

    /** Sets a new e-mail/mobile: its code, the current one's code and the other contact's code when the call names them, the authenticator code when 2FA is on. */
    private boolean change(Call c, String channel, String newParam, String codeParam, String oldCodeParam, String otherCodeParam) throws ApiError {
        Account a = user(c);
        String contact = norm(c.param(newParam));
        String other = channel.equals("email") ? "mobile" : "email";
        if (contact.isEmpty()) {
            throw new ApiError(NO_CONTACT, channel + " required");
        }
        if (byContact(contact) != null) {
            throw new ApiError(ACCOUNT_TAKEN, channel + " already used");
        }
        if (a.otpAuthStatus == 1 && c.params.containsKey("googleAuthCode")) {
            checkTotp(a.otpSecret, c.param("googleAuthCode"));
        }
        check(channel, contact, c.param(codeParam), false);
        if (oldCodeParam != null) {
            check(channel, contactOf(a, channel), c.param(oldCodeParam), false);
        }
        if (otherCodeParam != null && !c.param(otherCodeParam).isEmpty()) {
            check(other, contactOf(a, other), c.param(otherCodeParam), false);
        }
        useCode(channel, contact, c.param(codeParam));
        useCode(channel, contactOf(a, channel), oldCodeParam == null ? "" : c.param(oldCodeParam));
        useCode(other, contactOf(a, other), otherCodeParam == null ? "" : c.param(otherCodeParam));
        if (channel.equals("email")) {
            a.email = contact;
        } else {
            a.mobile = contact;
            a.countryType = c.param("countryType").isEmpty() ? a.countryType : c.param("countryType");
        }
        return true;
    }

    private static String contactOf(Account a, String channel) {
        return channel.equals("email") ? a.email : a.mobile;
    }

    private Object ticketFor(String channel, String contact, String code) throws ApiError {
        Account a = byContact(contact);
        if (a == null) {
            throw new ApiError(LOGIN_FAILED, "no such account");
        }
        check(channel, contact, code, true);
        Map<String, Object> data = one("result", true);
        data.put("ticket", newTicket(new Ticket(a, null)));
        data.put("isVerifyOtp", a.otpAuthStatus);
        return data;
    }

    private Map<String, Object> checked(Account a, boolean ok) {
        Map<String, Object> data = one("next", ok);
        if (a != null) {
            data.put("email", a.email);
            data.put("mobile", a.mobile);
            data.put("mobileNum", a.countryType);
        }
        return data;
    }

    private static Map<String, Object> codeResult(boolean result) {
        return one("result", result);
    }

    static Map<String, Object> one(String key, Object value) {
        Map<String, Object> data = new HashMap<>();
        data.put(key, value);
        return data;
    }

    private Account user(Call c) {
        return accounts.get(c.session.userNum);
    }

    /** Mobile numbers as digits only (the screens send them with or without brackets, dashes, spaces). */
    private static String norm(String contact) {
        return contact.contains("@") ? contact.trim() : contact.replaceAll("[^0-9]", "");
    }

    private Account byContact(String contact) {
        contact = norm(contact);
        for (Account a : accounts.values()) {
            if (!contact.isEmpty() && (contact.equals(a.email) || contact.equals(a.mobile))) {
                return a;
            }
        }
        return null;
    }

    private boolean nickNameFree(String nickName, Account self) {
        for (Account a : accounts.values()) {
            if (a != self && nickName.equals(a.nickName)) {
                return false;
            }
        }
        return true;
    }

    private String newTicket(Ticket t) {
        String id = randomHex(16);
        tickets.put(id, t);
        return id;
    }

    private Ticket ticket(String id) throws ApiError {
        Ticket t = tickets.get(id);
        if (t == null) {
            throw new ApiError(CODE_WRONG, "ticket unknown or used");
        }
        return t;
    }

    private static boolean totpMatches(String secret, String code) {
        long now = System.currentTimeMillis();
        for (int step = -1; step <= 1 && secret != null; step++) {
            if (totp(secret, now + step * 30000L).equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static void checkTotp(String secret, String code) throws ApiError {
        if (!totpMatches(secret, code)) {
            throw new ApiError(CODE_WRONG, "authenticator code error");
        }
    }

    static String randomHex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", RANDOM.nextInt(256)));
        }
        return sb.toString();
    }
}

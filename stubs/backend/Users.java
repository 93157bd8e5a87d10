/*
 * Stand-in backend, sign-in (a plain stand-in for the sign-in service): accounts with phone, password and profile
 * kept while it runs, SMS codes that it writes to STORE/sms.log instead of sending, tokens it issues and checks,
 * and the files users upload.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.utils.aes.AES;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps accounts, passwords, tokens and SMS codes in maps that last as long as the process.
 * sendSms stores a random six-digit code under a new UUID (smsLsh) and appends it to SMS_LOG.
 * register and resetPwd go on only when codeMatches finds that smsLsh with the same phone and
 * code. Login hands out a UUID token mapped to the phone. route wraps each signed-in handler: it
 * resolves the Authorization header through phoneOf and answers code 358 when the token is unknown
 * or its account was removed. removeAccount drops the account, the password and every token of
 * that phone.
 */
public final class Users {
    /** Where the codes "sent" by SMS are written, one line each: phone code. */
    public static final File SMS_LOG = new File(Backend.STORE, "sms.log");
    /** The answer to a request without a valid token: sign in again. */
    static final int RELOGIN = 358;
    private static final Map<String, JsonObject> ACCOUNTS = new ConcurrentHashMap<>();
    private static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** smsLsh -> phone and code */
    private static final Map<String, String[]> SMS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Users() {
    }

    static void register() {
        Backend.route("/user/sendSms", request -> {
            JsonObject data = Backend.GSON.fromJson(AES.decryptString(request.query.get("data"), MyApp.aesKey),
                    JsonObject.class);
            String phone = data.get("userPhone").getAsString();
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            String smsLsh = UUID.randomUUID().toString();
            SMS.put(smsLsh, new String[]{phone, code});
            Files.write(SMS_LOG.toPath(), (phone + " " + code + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return Backend.ok(smsLsh);
        });
        Backend.route("/user/register", request -> {
            JsonObject body = request.json();
            String phone = body.get("userPhone").getAsString();
            if (!codeMatches(body, phone)) {
                return Backend.answer(400, "验证码错误");
            }
            if (ACCOUNTS.containsKey(phone)) {
                return Backend.answer(400, "该手机号已注册");
            }
            JsonObject user = new JsonObject();
            user.addProperty("userCode", "U" + Math.abs(phone.hashCode()));
            user.addProperty("userPhone", phone);
            user.addProperty("userName", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("userUrl", "");
            user.addProperty("vipState", "0");
            user.addProperty("vipTime", "");
            user.addProperty("vipDay", "0");
            user.addProperty("gender", body.has("gender") ? body.get("gender").getAsString() : "1");
            user.addProperty("birthDay", "");
            ACCOUNTS.put(phone, user);
            PASSWORDS.put(phone, body.get("userPassword").getAsString());
            return Backend.answer(200, "注册成功");
        });
        Backend.route("/user/userPhoneLogin", request -> {
            JsonObject body = request.json();
            String phone = body.get("userPhone").getAsString();
            if (!ACCOUNTS.containsKey(phone) || !PASSWORDS.get(phone).equals(body.get("passWord").getAsString())) {
                return Backend.answer(400, "手机号或密码错误");
            }
            String token = UUID.randomUUID().toString();
            TOKENS.put(token, phone);
            return userReply(token, phone);
        });
        route("/user/getUserData", (request, phone) -> userReply(request.header("Authorization"), phone));
        route("/user/updateUserData", (request, phone) -> {
            JsonObject body = request.json();
            JsonObject user = ACCOUNTS.get(phone);
            for (String key : new String[]{"userName", "gender", "birthDay", "userUrl"}) {
                // an empty userUrl keeps the stored avatar
                if (body.has(key) && !(key.equals("userUrl") && body.get(key).getAsString().isEmpty())) {
                    user.addProperty(key, body.get(key).getAsString());
                }
            }
            return Backend.answer(200, "修改成功");
        });
        route("/user/updatePwd", (request, phone) -> {
            PASSWORDS.put(phone, request.json().get("passWord").getAsString());
            return Backend.answer(200, "修改成功");
        });
        Backend.route("/user/resetPwd", request -> {
            JsonObject body = request.json();
            String phone = body.get("userPhone").getAsString();
            if (!codeMatches(body, phone)) {
                return Backend.answer(400, "验证码错误");
            }
            if (!ACCOUNTS.containsKey(phone)) {
                return Backend.answer(400, "该手机号未注册");
            }
            PASSWORDS.put(phone, body.get("newPassword").getAsString());
            return Backend.answer(200, "重置成功");
        });
        route("/user/removeAccount", (request, phone) -> {
            if (!phone.equals(request.json().get("userPhone").getAsString())) {
                return relogin();
            }
            ACCOUNTS.remove(phone);
            PASSWORDS.remove(phone);
            TOKENS.values().removeIf(phone::equals);
            return Backend.answer(200, "注销成功");
        });
        route("/file/uploadFile", (request, phone) -> {
            byte[] file = request.part("file");
            if (file == null) {
                return Backend.answer(400, "没有文件");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("fileUrl", Backend.store(file, "png"));
            JsonArray data = new JsonArray();
            data.add(entry);
            return Backend.ok(data);
        });
    }

    /** The phone of the signed-in user whose token the request carries, or null. */
    static String phoneOf(Backend.Request request) {
        String token = request.header("Authorization");
        String phone = token == null ? null : TOKENS.get(token);
        return phone != null && ACCOUNTS.containsKey(phone) ? phone : null;
    }

    /** A route for signed-in users: it is handed the user's phone. */
    interface SignedIn {
        Object handle(Backend.Request request, String phone) throws Exception;
    }

    /** Registers a route that answers a request without a valid token with relogin(). */
    static void route(String path, SignedIn route) {
        Backend.route(path, request -> {
            String phone = phoneOf(request);
            return phone == null ? relogin() : route.handle(request, phone);
        });
    }

    /** The answer to a request without a valid token: sign in again. */
    static JsonObject relogin() {
        return Backend.answer(RELOGIN, "登录已失效，请重新登录");
    }

    private static boolean codeMatches(JsonObject body, String phone) {
        String[] sent = SMS.get(body.get("smsLsh").getAsString());
        return sent != null && sent[0].equals(phone) && sent[1].equals(body.get("code").getAsString());
    }

    private static JsonObject userReply(String token, String phone) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("userInfo", ACCOUNTS.get(phone));
        return Backend.ok(data);
    }
}

/*
 * Stand-in backend, live recognition (a plain stand-in for the cloud speech service's accounts): temporary
 * credentials for the speech client (the client here is the AAI stand-in, which runs pocketsphinx and needs none),
 * the check before a live recognition starts, and the recognized time each user submits.
 */
package backend;

import com.google.gson.JsonObject;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.utils.aes.AES;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Realtime {
    /** phone -> the live recognition time the user submitted, in all (ms) */
    public static final Map<String, Long> RECOGNIZED_MILLIS = new ConcurrentHashMap<>();

    private Realtime() {
    }

    static void register() {
        // data: AES({"Credentials":{"Token","TmpSecretId","TmpSecretKey"},"ExpiredTime"}) with MyApp.aesKey
        Users.route("/task/getTencentFederationToken", (request, phone) -> {
            JsonObject credentials = new JsonObject();
            credentials.addProperty("Token", UUID.randomUUID().toString());
            credentials.addProperty("TmpSecretId", "local-" + UUID.randomUUID());
            credentials.addProperty("TmpSecretKey", UUID.randomUUID().toString());
            JsonObject data = new JsonObject();
            data.add("Credentials", credentials);
            data.addProperty("ExpiredTime", System.currentTimeMillis() / 1000 + 1800);
            return Backend.ok(AES.encryptString(data.toString(), MyApp.aesKey));
        });
        Users.route("/asrRealtime/checkBeforeAsrRealtime", (request, phone) -> Backend.answer(200, "success"));
        // body {"totalTime": AES(milliseconds)}
        Users.route("/asrRealtime/asrRealtimeResultSubmit", (request, phone) -> {
            long millis = Long.parseLong(AES.decryptString(request.json().get("totalTime").getAsString(),
                    MyApp.aesKey).trim());
            return Backend.ok(RECOGNIZED_MILLIS.merge(phone, millis, Long::sum));
        });
    }
}

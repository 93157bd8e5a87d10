package com.ls.audio2text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.aes.AES;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What the tests share: waiting on the app's threads, following screens, the backend, accounts, screens as text. */
public final class TestSupport {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient HTTP = new OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build();

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds: the app's network and worker threads post their answers to it. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 90_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts, as Android would, the screen the given one opened last; checks it is the expected one. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts a user sees under a view (on screen, not scrolled or paged away), in screen order. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown.toString().replace('\n', ' ')).append(" | ");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Writes a PNG of a window's views under target/screens/ (needs @GraphicsMode(NATIVE) on the test). */
    public static File shot(View root, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Stops or starts the backend stand-in that the test run started (it lives outside Robolectric's sandbox). */
    public static void backend(String startOrStop) throws Exception {
        ClassLoader system = ClassLoader.getSystemClassLoader();
        Class.forName("backend.Backend", true, system).getMethod(startOrStop).invoke(null);
    }

    /**
     * Makes an account with a new phone number through the backend as the app's registration does (SMS code read
     * back from the backend's SMS log), signs in and stores the user's keys as the sign-in screen does.
     */
    public static String signIn() throws Exception {
        String phone = "139" + String.format("%08d", (System.nanoTime() / 1000) % 100_000_000L);
        JSONObject sms = new JSONObject().put("userPhone", phone).put("msgNo", "2");
        String data = URLEncoder.encode(AES.encryptString(sms.toString(), MyApp.aesKey), "UTF-8");
        String smsLsh = post("http://server.example:8099/user/sendSms?data=" + data, null, new JSONObject())
                .getString("data");
        post("http://app.example:8099/user/register", null, new JSONObject().put("userPhone", phone)
                .put("userPassword", "secret1").put("smsLsh", smsLsh).put("code", smsCode(phone)));
        JSONObject login = post("http://app.example:8099/user/userPhoneLogin", null,
                new JSONObject().put("userPhone", phone).put("passWord", "secret1"));
        JSONObject user = login.getJSONObject("data").getJSONObject("userInfo");
        SPUtils.putString("tokenid", login.getJSONObject("data").getString("token"));
        for (String key : new String[]{"userCode", "userPhone", "userName", "userUrl", "vipState", "vipTime",
                "vipDay", "gender", "birthDay"}) {
            SPUtils.putString(key, user.optString(key));
        }
        return phone;
    }

    /** The last SMS code the backend "sent" to a phone, as the user reads it. */
    public static String smsCode(String phone) throws Exception {
        List<String> lines = Files.readAllLines(new File(System.getProperty("java.io.tmpdir"),
                "audio2text-backend/sms.log").toPath());
        String code = null;
        for (String line : lines) {
            if (line.startsWith(phone + " ")) {
                code = line.substring(phone.length() + 1);
            }
        }
        return code;
    }

    private static JSONObject post(String url, String token, JSONObject body) throws Exception {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString()));
        if (token != null) {
            request.addHeader("Authorization", token);
        }
        JSONObject reply = new JSONObject(HTTP.newCall(request.build()).execute().body().string());
        assertEquals(reply.toString(), 200, reply.getInt("code"));
        return reply;
    }
}

package com.ls.audio2text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.ls.audio2text.ui.main.MainAct;
import com.ls.audio2text.ui.main.WelcomeAct;
import com.ls.audio2text.ui.main.adapter.MainPageAdapter;
import com.ls.audio2text.ui.my.MyFrag;
import com.ls.audio2text.utils.SPUtils;
import com.ls.audio2text.utils.aes.AES;
import com.xzc.xyxtjlds.utils.UtilsKt;

import backend.Users;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * What the tests share: waiting on the app's threads, following screens, the backend, accounts, screens as text, and
 * the device's part (microphone, media store, media player) fed with audio made at test time.
 */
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
        return Robolectric.buildActivity(expected, started(from, expected)).setup().get();
    }

    private static Intent started(Activity from, Class<?> expected) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * A new user agrees to the privacy dialog and reaches the main screen; its controller, to bring it back. A signed-in
     * user's profile answer (it stores the token and the VIP state, or signs a stale token out) is waited for, so that it
     * lands in this test and not in the next one.
     */
    public static ActivityController<MainAct> start() {
        WelcomeAct welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        assertTrue("the privacy dialog", welcome.privacyDialog.isShowing());
        welcome.privacyDialog.findViewById(R.id.yes).performClick();
        waitFor("the main screen", welcome::isFinishing);
        ActivityController<MainAct> main =
                Robolectric.buildActivity(MainAct.class, started(welcome, MainAct.class)).setup();
        if (!SPUtils.preferences.getString("tokenid", "").isEmpty()) {
            MyFrag my = (MyFrag) ((MainPageAdapter) main.get().binding.fragmentContainer.getAdapter()).getItem(2);
            waitFor("the profile", () -> my.binding.textViewPhone.length() > 0
                    || SPUtils.preferences.getString("tokenid", "").isEmpty());
        }
        return main;
    }

    /** The texts of the dialog kept in UtilsKt.dialog while it shows, else "". */
    public static String dialogText() {
        ShadowLooper.idleMainLooper();
        return UtilsKt.dialog != null && UtilsKt.dialog.isShowing()
                ? texts(UtilsKt.dialog.getWindow().getDecorView()) : "";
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
        String smsLsh = post("https://server.example:8099/user/sendSms?data=" + data, new JSONObject())
                .getString("data");
        post("https://app.example:8099/user/register", new JSONObject().put("userPhone", phone)
                .put("userPassword", "secret1").put("smsLsh", smsLsh).put("code", smsCode(phone)));
        JSONObject login = post("https://app.example:8099/user/userPhoneLogin",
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
        List<String> lines = Files.readAllLines(Users.SMS_LOG.toPath());
        String code = null;
        for (String line : lines) {
            if (line.startsWith(phone + " ")) {
                code = line.substring(phone.length() + 1);
            }
        }
        return code;
    }

    /** Runs a program of this machine (ffmpeg, espeak-ng, ffprobe) for test data; answers its output. */
    public static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(String.join(" ", command) + "\n" + output, 0, process.waitFor());
        return output;
    }

    /** Speech made now: espeak-ng says the English text, ffmpeg makes a 16 kHz mono WAV with silence around it. */
    public static File speech(String text, File wav) throws Exception {
        File raw = File.createTempFile("espeak", ".wav");
        run("espeak-ng", "-v", "en-us", "-s", "130", "-w", raw.getPath(), text);
        wav.getParentFile().mkdirs();
        run("ffmpeg", "-loglevel", "error", "-y", "-i", raw.getPath(), "-af", "adelay=500,apad=pad_dur=0.8,loudnorm",
                "-ar", "16000", "-ac", "1", wav.getPath());
        raw.delete();
        return wav;
    }

    /** A media file's length in milliseconds (ffprobe). */
    public static long duration(File media) throws Exception {
        String seconds = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                media.getPath()).trim();
        return Math.round(Double.parseDouble(seconds) * 1000);
    }

    /**
     * The device's media, as the host provides it: MediaPlayer plays any file with its real length (ffprobe),
     * MediaMetadataRetriever knows the given files, and the media store lists them.
     */
    public static void device(File... media) throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                Field name = DataSource.class.getDeclaredField("dataSource");
                name.setAccessible(true);
                File file = new File((String) name.get(source));
                return new ShadowMediaPlayer.MediaInfo(file.isFile() ? (int) duration(file) : 10_000, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        for (File file : media) {
            if (file.getName().matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
                continue;
            }
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                    String.valueOf(duration(file)));
            ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO,
                    "yes");
        }
        MediaStoreProvider.files = Arrays.asList(media);
        MediaStoreProvider.cursors.clear();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Pauses and resumes a screen that lists the media store; answers how many entries its shown list held when the
     * screen read the media store again (off the main thread).
     */
    public static int shownWhileReadAgain(ActivityController<?> screen, List<?> shown) {
        MediaStoreProvider.shown = shown;
        MediaStoreProvider.held = -1;
        try {
            screen.pause().resume();
            waitFor("the media store to be read again", () -> MediaStoreProvider.held >= 0);
            return MediaStoreProvider.held;
        } finally {
            MediaStoreProvider.shown = null;
        }
    }

    /** The media store: the device's files by kind (audio, video, images), newest first as asked; one by _id=?. */
    public static class MediaStoreProvider extends ContentProvider {
        static List<File> files = new ArrayList<>();
        /** The cursors handed out, to see that the app closes them. */
        public static final List<Cursor> cursors = new CopyOnWriteArrayList<>();
        static List<?> shown;
        static volatile int held;
        private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "duration", "_size",
                "date_modified", "date_added", "mime_type"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (shown != null) {
                held = shown.size();
            }
            String kind = uri.getPath().contains("/audio/") ? "audio" : uri.getPath().contains("/video/") ? "video"
                    : "image";
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : COLUMNS);
            for (int i = 0; i < files.size(); i++) {
                File file = files.get(i);
                String name = file.getName();
                String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                if (type == null || !type.startsWith(kind) || "_id=?".equals(selection) && !args[0].equals(
                        String.valueOf(i + 1))) {
                    continue;
                }
                Map<String, Object> row = new HashMap<>();
                row.put("_id", i + 1);
                row.put("_data", file.getPath());
                row.put("_display_name", name);
                row.put("title", name.substring(0, name.lastIndexOf('.')));
                try {
                    row.put("duration", kind.equals("image") ? 0 : duration(file));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                row.put("_size", file.length());
                row.put("date_modified", file.lastModified() / 1000);
                row.put("date_added", file.lastModified() / 1000);
                row.put("mime_type", type);
                MatrixCursor.RowBuilder builder = cursor.newRow();
                for (String column : cursor.getColumnNames()) {
                    builder.add(row.get(column));
                }
            }
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The microphone hears a WAV's samples (16 kHz mono), at the pace of speech, then silence. */
    public static void microphone(File wav) throws Exception {
        byte[] bytes = Files.readAllBytes(wav.toPath());
        ByteBuffer pcm = ByteBuffer.wrap(bytes, 44, bytes.length - 44).slice().order(ByteOrder.LITTLE_ENDIAN);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = pcm.remaining() >= 2 ? pcm.getShort() : 0;
                }
                pace(size / 2);
                return size;
            }

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = pcm.hasRemaining() ? pcm.get() : 0;
                }
                pace(size / 4);
                return size;
            }

            private void pace(int samplesPerChannelHalf) {
                try {
                    Thread.sleep(samplesPerChannelHalf * 2L * 1000 / 16000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
    }

    /** The FFmpeg progress callback set last (mobile-ffmpeg keeps one for all runs), or null. */
    public static StatisticsCallback statisticsCallback() {
        try {
            Field callback = Config.class.getDeclaredField("statisticsCallback");
            callback.setAccessible(true);
            return (StatisticsCallback) callback.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether this JVM holds the file open (a stream the app left unclosed). */
    public static boolean isOpen(String path) throws Exception {
        String wanted = new File(path).getCanonicalPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).toString().equals(wanted)) {
                    return true;
                }
            } catch (java.io.IOException closedMeanwhile) {
                // a descriptor closed while listing
            }
        }
        return false;
    }

    private static JSONObject post(String url, JSONObject body) throws Exception {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toString())).build();
        JSONObject reply = new JSONObject(HTTP.newCall(request).execute().body().string());
        assertEquals(reply.toString(), 200, reply.getInt("code"));
        return reply;
    }
}

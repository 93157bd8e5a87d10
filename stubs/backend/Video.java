/*
 * Stand-in backend, videos and links: a pasted link is fetched (a video address is the video; a page gives its first
 * video source, or an image when it has no video). The link resolver answers the video's address; the recognizer
 * extracts the speech of the video (Speech: ffmpeg and pocketsphinx), answering a small file at once and a big one
 * by a task id that the app polls.
 */
package backend;

import com.google.gson.JsonObject;
import com.ls.audio2text.MyApp;
import com.ls.audio2text.utils.aes.AES;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Video {
    /** Videos above this size (KB) are recognized in the background and polled by task id. */
    static final long BIG_FILE_KB = 1024;
    private static final Pattern VIDEO = Pattern.compile(
            "<(?:video|source)\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    private static final Pattern IMAGE = Pattern.compile(
            "<img\\b[^>]*?\\bsrc\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    /** task id -> resultStatus ("0" running, "1" done, "2" failed), resultContext, failureReason */
    private static final Map<String, String[]> TASKS = new ConcurrentHashMap<>();

    private Video() {
    }

    static void register() {
        Users.route("/qushuiyin/videoQuShuiYinNew2", (request, phone) -> {
            Media media = resolve(link(request));
            if (media == null) {
                return Backend.answer(400, "链接解析失败");
            }
            JsonObject data = new JsonObject();
            data.addProperty("type", media.kind);
            data.addProperty("url", media.address);
            return Backend.ok(data);
        });
        Users.route("/video/videoOnlineFlashRecognizerAsync", (request, phone) -> {
            Media media = resolve(link(request));
            if (media == null || !"video".equals(media.kind)) {
                return Backend.answer(400, "该链接不包含视频");
            }
            byte[] video;
            try {
                video = media.bytes != null ? media.bytes : fetch(media.address).bytes;
            } catch (IOException e) {
                return Backend.answer(400, "视频下载失败");
            }
            long kb = (video.length + 1023) / 1024;
            JsonObject data = new JsonObject();
            data.addProperty("fileSize", String.valueOf(kb));
            if (kb > BIG_FILE_KB) {
                String taskId = UUID.randomUUID().toString();
                TASKS.put(taskId, new String[]{"0", "", ""});
                new Thread(() -> TASKS.put(taskId, recognize(video))).start();
                data.addProperty("wenanTaskId", taskId);
                data.addProperty("wenanResultText", "");
                data.addProperty("isBigFile", "1");
                return Backend.ok(data);
            }
            String[] result = recognize(video);
            if (!"1".equals(result[0])) {
                return Backend.answer(400, result[2]);
            }
            data.addProperty("wenanTaskId", "");
            data.addProperty("wenanResultText", result[1]);
            data.addProperty("isBigFile", "0");
            return Backend.ok(data);
        });
        Users.route("/video/videoOnlineFlashRecognizerAsyncQuery", (request, phone) -> {
            String[] task = TASKS.get(request.json().get("data").getAsString());
            if (task == null) {
                return Backend.answer(400, "任务不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("resultStatus", task[0]);
            data.addProperty("resultContext", task[1]);
            data.addProperty("failureReason", task[2]);
            return Backend.ok(data);
        });
    }

    /** The link of a request whose body is {data: AES({srcVideoUrl, ...})}. */
    private static String link(Backend.Request request) {
        String data = AES.decryptString(request.json().get("data").getAsString(), MyApp.aesKey);
        return Backend.GSON.fromJson(data, JsonObject.class).get("srcVideoUrl").getAsString();
    }

    /** The speech of a video as a task's state: done with its text, or failed with the reason. */
    private static String[] recognize(byte[] video) {
        try {
            return new String[]{"1", Speech.recognize(video), ""};
        } catch (Exception e) {
            return new String[]{"2", "", "视频中没有可识别的语音"};
        }
    }

    /** What a link holds, a video or an image; null when it can't be read or holds neither. */
    static Media resolve(String link) {
        Fetched page;
        try {
            page = fetch(link);
        } catch (IOException e) {
            return null;
        }
        if (page.html()) {
            String text = new String(page.bytes, StandardCharsets.UTF_8);
            for (Object[] kind : new Object[][]{{"video", VIDEO}, {"image", IMAGE}}) {
                Matcher matcher = ((Pattern) kind[1]).matcher(text);
                if (matcher.find()) {
                    try {
                        return new Media((String) kind[0], new URL(new URL(link), matcher.group(1)).toString(), null);
                    } catch (IOException e) {
                        return null;
                    }
                }
            }
            return null;
        }
        return new Media(page.image() ? "image" : "video", link, page.bytes);
    }

    private static Fetched fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(60_000);
        if (connection.getResponseCode() != 200) {
            throw new IOException(address + ": " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return new Fetched(connection.getContentType(), in.readAllBytes());
        }
    }

    /** A link's media: "video" or "image", its address, and its bytes when the link is the file itself (else null). */
    static final class Media {
        final String kind;
        final String address;
        final byte[] bytes;

        Media(String kind, String address, byte[] bytes) {
            this.kind = kind;
            this.address = address;
            this.bytes = bytes;
        }
    }

    /** A fetched address: its content type and bytes. */
    private static final class Fetched {
        final String type;
        final byte[] bytes;

        Fetched(String type, byte[] bytes) {
            this.type = type == null ? "" : type;
            this.bytes = bytes;
        }

        boolean html() {
            String start = new String(bytes, 0, Math.min(bytes.length, 64), StandardCharsets.UTF_8).trim();
            return type.contains("html") || start.startsWith("<");
        }

        boolean image() {
            String sniffed;
            try {
                sniffed = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
            } catch (IOException e) {
                sniffed = null;
            }
            return type.startsWith("image/") || sniffed != null && sniffed.startsWith("image/");
        }
    }
}

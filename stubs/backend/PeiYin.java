/*
 * Stand-in backend, dubbing (text to speech) and the report feedback: the anchors are espeak-ng voices, each with a
 * sample it speaks (mp3 by ffmpeg, stored and served under static.example); a make synthesizes the text with
 * espeak-ng in the anchor's voice at the asked speed, volume and pitch (pause tags #!500ms# become SSML breaks),
 * ffmpeg makes the mp3 before the make answers, and the query by id answers its address. Feedback is appended to
 * STORE/feedback.log.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PeiYin {
    /** Where the feedback is kept, one line each: phone, tab, text. */
    public static final File FEEDBACK_LOG = new File(Backend.STORE, "feedback.log");
    /** id, name, intro, espeak-ng voice, sample text */
    private static final String[][] ANCHORS = {
            {"1", "云晓", "普通话男声，沉稳", "cmn", "你好，我是云晓，欢迎使用文字配音。"},
            {"2", "云悦", "普通话女声，亲切", "cmn+f3", "你好，我是云悦，欢迎使用文字配音。"},
            {"3", "粤仔", "粤语男声", "yue", "你好，我是粤仔，欢迎使用文字配音。"},
            {"4", "Mike", "美式英语男声", "en-us", "Hello, I am Mike. Welcome to text dubbing."},
            {"5", "Anna", "英式英语女声", "en-gb+f2", "Hello, I am Anna. Welcome to text dubbing."},
    };
    private static final Map<String, String> SAMPLES = new ConcurrentHashMap<>();
    /** history id -> the make: content and its audio address */
    private static final Map<String, JsonObject> MAKES = new ConcurrentHashMap<>();

    private PeiYin() {
    }

    static void register() {
        // body {pageSize, pageNum (from 1)}: data is the page's anchors
        Users.route("/peiyin/getAliPeiyinZhuboList", (request, phone) -> {
            JsonObject body = request.json();
            int size = body.has("pageSize") ? body.get("pageSize").getAsInt() : 10;
            int page = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * size; i >= 0 && i < page * size && i < ANCHORS.length; i++) {
                String[] anchor = ANCHORS[i];
                JsonObject entry = new JsonObject();
                entry.addProperty("id", Integer.parseInt(anchor[0]));
                entry.addProperty("zhuboName", anchor[1]);
                entry.addProperty("zhuboIntro", anchor[2]);
                entry.addProperty("zhuboVoice", anchor[3]);
                entry.addProperty("zhuboImageUrl", "");
                entry.addProperty("isEnable", 1);
                entry.addProperty("reserve", SAMPLES.computeIfAbsent(anchor[0], id -> sample(anchor)));
                data.add(entry);
            }
            return Backend.ok(data);
        });
        // body {zhubo_id, make_content, make_speed (speed step x10, 50 normal), make_volume, make_intonation}
        Users.route("/peiyin/PeiYinMake", (request, phone) -> {
            JsonObject body = request.json();
            String[] anchor = Backend.find(ANCHORS, Backend.string(body, "zhubo_id"));
            String content = Backend.string(body, "make_content");
            if (anchor == null) {
                return Backend.answer(400, "主播不存在，请重新选择主播");
            }
            if (content.trim().isEmpty() || content.length() > 3000) {
                return Backend.answer(400, "配音内容需为1到3000字");
            }
            int speed = number(body, "make_speed", 50);
            int volume = number(body, "make_volume", 95);
            int pitch = number(body, "make_intonation", 50);
            String url;
            try {
                url = speak(anchor[3], ssml(content), 175 * (speed + 50) / 100, volume, pitch);
            } catch (Exception e) {
                return Backend.answer(500, "配音失败：" + e.getMessage());
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            JsonObject make = new JsonObject();
            make.addProperty("id", id);
            make.addProperty("zhuboId", anchor[0]);
            make.addProperty("makeContent", content);
            make.addProperty("resultAudioUrl", url);
            MAKES.put(id, make);
            return Backend.ok(id);
        });
        // body {history_id}: data {resultAudioUrl, makeContent, zhuboId}
        Users.route("/peiyin/PeiYinMakeQueryById", (request, phone) -> {
            JsonObject body = request.json();
            JsonObject make = MAKES.get(Backend.string(body, "history_id"));
            if (make == null) {
                return Backend.answer(404, "配音记录不存在");
            }
            return Backend.ok(make);
        });
        // body {opinionContent}
        Users.route("/own/submitOpinionFeedback", (request, phone) -> {
            JsonObject body = request.json();
            String text = Backend.string(body, "opinionContent").trim();
            if (text.isEmpty()) {
                return Backend.answer(400, "请填写内容");
            }
            Files.write(FEEDBACK_LOG.toPath(), (phone + "\t" + text.replaceAll("\\s+", " ") + "\n")
                    .getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            return Backend.answer(200, "提交成功");
        });
    }

    private static int number(JsonObject body, String name, int otherwise) {
        try {
            return body.has(name) ? Integer.parseInt(body.get(name).getAsString().trim()) : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String sample(String[] anchor) {
        try {
            return speak(anchor[3], ssml(anchor[4]), 175, 100, 50);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text as SSML: its pause tags (#!500ms#) become breaks. */
    static String ssml(String text) {
        String escaped = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<speak>" + escaped.replaceAll("#!(\\d+)ms#", "<break time=\"$1ms\"/>") + "</speak>";
    }

    /** espeak-ng speaks the SSML (words a minute, amplitude 0-100, pitch 0-99); ffmpeg makes the mp3; its address. */
    private static String speak(String voice, String ssml, int wordsPerMinute, int volume, int pitch)
            throws Exception {
        File wav = File.createTempFile("peiyin", ".wav", Backend.STORE);
        File mp3 = new File(wav.getPath().replace(".wav", ".mp3"));
        try {
            Speech.run("espeak-ng", "-v", voice, "-m", "-s", String.valueOf(Math.max(80, wordsPerMinute)),
                    "-a", String.valueOf(Math.max(0, Math.min(200, volume))),
                    "-p", String.valueOf(Math.max(0, Math.min(99, pitch))), "-w", wav.getPath(), ssml);
            Speech.run("ffmpeg", "-loglevel", "error", "-y", "-i", wav.getPath(), "-ar", "16000", "-ac", "1",
                    "-b:a", "64k", mp3.getPath());
            return Backend.store(Files.readAllBytes(mp3.toPath()), "mp3");
        } finally {
            wav.delete();
            mp3.delete();
        }
    }
}

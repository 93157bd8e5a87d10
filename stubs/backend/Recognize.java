/*
 * Stand-in backend, recognition of an uploaded recording (/video/flashRecognizer2): the multipart "file" goes
 * through Speech.recognize (ffmpeg, pocketsphinx); the answer's data is a JSON string with flash_result[0].text,
 * as the app reads it. A request without a valid token is told to sign in again.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

final class Recognize {
    private Recognize() {
    }

    static void register() {
        Backend.route("/video/flashRecognizer2", request -> {
            if (Users.phoneOf(request) == null) {
                return Backend.answer(Users.RELOGIN, "登录已失效，请重新登录");
            }
            byte[] upload = request.part("file");
            if (upload == null || upload.length == 0) {
                return Backend.answer(400, "没有文件");
            }
            File media = File.createTempFile("upload", ".audio", Backend.STORE);
            String text;
            try {
                Files.write(media.toPath(), upload);
                text = Speech.recognize(media);
            } catch (java.io.IOException e) {
                return Backend.answer(500, "音频识别失败");
            } finally {
                media.delete();
            }
            JsonObject sentence = new JsonObject();
            sentence.addProperty("text", text.isEmpty() ? "识别结果为空" : text);
            sentence.addProperty("channel_id", 0);
            JsonArray flashResult = new JsonArray();
            flashResult.add(sentence);
            JsonObject data = new JsonObject();
            data.add("flash_result", flashResult);
            return Backend.ok(data.toString());
        });
    }
}

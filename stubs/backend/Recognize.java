/*
 * Stand-in backend, recognition of an uploaded recording (/video/flashRecognizer2): the multipart "file" goes
 * through Speech.recognize (ffmpeg, pocketsphinx); the answer's data is a JSON string with flash_result[0].text,
 * as the app reads it. A request without a valid token is told to sign in again.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class Recognize {
    private Recognize() {
    }

    static void register() {
        Users.route("/video/flashRecognizer2", (request, phone) -> {
            byte[] upload = request.part("file");
            if (upload == null || upload.length == 0) {
                return Backend.answer(400, "没有文件");
            }
            String text;
            try {
                text = Speech.recognize(upload);
            } catch (java.io.IOException e) {
                return Backend.answer(500, "音频识别失败");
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

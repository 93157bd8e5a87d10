/*
 * Stand-in backend, text translation (a plain stand-in: no served package translates). /fanyi/transText answers
 * from a small Chinese-English word table: at each place the longest word or phrase of the table is replaced by its
 * counterpart, every other word is kept as it stands, and the same language on both sides keeps the whole text.
 * Any other language pair is refused with the translation service's error shape. data is a JSON string:
 * {"from","to","trans_result":[{"src","dst"}]} or {"error_code","error_msg"}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;

final class Translate {
    /** Chinese, English: the table, both ways. */
    private static final String[][] WORDS = {
            {"你好", "hello"}, {"世界", "world"}, {"谢谢", "thank you"}, {"早上好", "good morning"},
            {"晚上好", "good evening"}, {"再见", "goodbye"}, {"今天", "today"}, {"明天", "tomorrow"},
            {"天气", "weather"}, {"很好", "very good"}, {"我们", "we"}, {"我", "I"}, {"你", "you"},
            {"是", "is"}, {"朋友", "friend"}, {"音频", "audio"}, {"文字", "text"}, {"翻译", "translation"},
            {"语音", "voice"}, {"视频", "video"}, {"文件", "file"}, {"录音", "recording"}, {"会议", "meeting"},
            {"苹果", "apple"}, {"水", "water"}, {"猫", "cat"}, {"狗", "dog"}, {"爱", "love"},
            {"，", ","}, {"。", "."}, {"？", "?"}, {"！", "!"},
    };

    private Translate() {
    }

    static void register() {
        Users.route("/fanyi/transText", (request, phone) -> {
            JsonObject body = request.json();
            String text = Backend.string(body, "txt");
            String from = Backend.string(body, "from");
            String to = Backend.string(body, "to");
            JsonObject data = new JsonObject();
            boolean known = (from.equals("zh") || from.equals("en")) && (to.equals("zh") || to.equals("en"));
            if (text.trim().isEmpty() || !known) {
                data.addProperty("error_code", text.trim().isEmpty() ? "54000" : "58001");
                data.addProperty("error_msg", text.trim().isEmpty() ? "PARAM_FROM_TO_OR_Q_EMPTY"
                        : "UNSUPPORTED_LANGUAGE_PAIR " + from + "-" + to);
                return Backend.ok(data.toString());
            }
            JsonObject result = new JsonObject();
            result.addProperty("src", text);
            result.addProperty("dst", from.equals(to) ? text : translate(text, from.equals("zh")));
            JsonArray results = new JsonArray();
            results.add(result);
            data.addProperty("from", from);
            data.addProperty("to", to);
            data.add("trans_result", results);
            return Backend.ok(data.toString());
        });
    }

    /** Replaces the table's words, the longest at each place (English ones as whole words); other words stay. */
    static String translate(String text, boolean fromChinese) {
        StringBuilder out = new StringBuilder();
        int at = 0;
        while (at < text.length()) {
            String[] pair = match(text, at, fromChinese);
            int end = at + (pair != null ? key(pair, fromChinese).length() : 1);
            while (pair == null && end < text.length() && Character.isLetterOrDigit(text.charAt(end - 1))
                    && Character.isLetterOrDigit(text.charAt(end)) && match(text, end, fromChinese) == null) {
                end++;
            }
            String piece = pair != null ? pair[fromChinese ? 1 : 0] : text.substring(at, end);
            at = end;
            if (piece.trim().isEmpty()) {
                continue;
            }
            // English: a space before each word; Chinese: only between two words of Latin letters
            boolean space = out.length() > 0 && Character.isLetterOrDigit(piece.charAt(0)) && (fromChinese
                    || !chinese(piece.charAt(0)) && !chinese(out.charAt(out.length() - 1)));
            out.append(space ? " " : "").append(piece);
        }
        String dst = out.toString();
        return fromChinese && !dst.isEmpty() ? dst.substring(0, 1).toUpperCase(Locale.ROOT) + dst.substring(1) : dst;
    }

    /** The table's longest entry that the text holds at the index, or null. */
    private static String[] match(String text, int at, boolean fromChinese) {
        String[] best = null;
        for (String[] pair : WORDS) {
            String word = key(pair, fromChinese);
            if ((best == null || word.length() > key(best, fromChinese).length())
                    && text.regionMatches(!fromChinese, at, word, 0, word.length())
                    && (fromChinese || !joined(text, at - 1, word.charAt(0))
                    && !joined(text, at + word.length(), word.charAt(word.length() - 1)))) {
                best = pair;
            }
        }
        return best;
    }

    /** Whether the text's letter at the index runs on from the word's letter at that end (one English word). */
    private static boolean joined(String text, int index, char end) {
        return index >= 0 && index < text.length() && Character.isLetter(end) && Character.isLetter(text.charAt(index));
    }

    private static boolean chinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN || c >= '\uff00' || c == '\u3002';
    }

    /** The entry in the source language. */
    private static String key(String[] pair, boolean fromChinese) {
        return fromChinese ? pair[0] : pair[1];
    }
}

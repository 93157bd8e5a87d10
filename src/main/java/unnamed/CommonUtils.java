/*
 * Static helpers for building strings, reading trimmed EditText text, a linear value mapping, and
 * methods that throw. Most builders start from new StringBuilder(prefix), so the first string must
 * not be null, while an appended null becomes the text "null".
 */
package unnamed;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.umeng.commonsdk.debug.UMLogUtils;

public abstract class CommonUtils {
    /**
     * Computes (value - sourceStart) * sourceRange + targetStart, so sourceRange acts as a scale
     * factor rather than a span; for value 3, sourceStart 1, sourceRange 2 and targetStart 10 the
     * result is 2 * 2 + 10 = 14.
     */
    public static float mapRange(float value, float sourceStart, float sourceRange, float targetStart) {
        return ((value - sourceStart) * sourceRange) + targetStart;
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String concatInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatIntSuffix(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    /**
     * append(Object) uses the fragment's toString(), or the text null when fragment is null.
     */
    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String second2) {
        return new StringBuilder(first).append(second).append(second2).toString();
    }

    /**
     * Appends to the caller's builder, which stays changed afterwards, and returns the builder's
     * whole content, not only the part added here.
     */
    public static String appendUrl(String url, StringBuilder output) {
        return output.append(UMLogUtils.makeUrl(url)).toString();
    }

    public static String appendTwo(StringBuilder output, String first, String second) {
        return output.append(first).append(second).toString();
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder().append(first);
    }

    /**
     * throw null raises a NullPointerException; this method and the next three ignore their
     * parameters and never return normally.
     */
    public static void throwNull() {
        throw null;
    }

    public static void throwNullObject(Object object) {
        throw null;
    }

    public static void throwNullFloat(Object object, float value) {
        throw null;
    }

    public static void throwNullArray(String text, String[] textArray) {
        throw null;
    }

    public static String concatStrings(String first, String second) {
        return new StringBuilder(first)
            .append(second)
            .toString();
    }

}

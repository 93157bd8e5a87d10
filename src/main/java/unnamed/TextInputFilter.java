/*
 * Input filter that rewrites each inserted chunk of text according to its type code. Codes 0 to 4
 * strip emoji through Utils.removeEmoji, and any other code removes every character outside a
 * fixed allowed set.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.ls.audio2text.utils.Utils;

public final class TextInputFilter implements InputFilter {
    public final int type;

    public TextInputFilter(int type) {
        this.type = type;
    }

    @Override
    public final CharSequence filter(
            CharSequence source,
            int start,
            int end,
            Spanned dest,
            int dstart,
            int dend) {
        switch (this.type) {
            case 0:
                return Utils.removeEmoji(source.toString());
            case 1:
                return Utils.removeEmoji(source.toString());
            case 2:
                return Utils.removeEmoji(source.toString());
            case 3:
                return Utils.removeEmoji(source.toString());
            case 4:
                return Utils.removeEmoji(source.toString());
            default:
                // Keeps only CJK characters, letters, digits and underscores
                return source.toString().replaceAll("[^\\u4e00-\\u9fa5a-zA-Z0-9_]", "");
        }
    }
}

/*
 * Static helper that sets the MIME types of content an editor field accepts.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoUtils {

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] types) {

        editorInfo.contentMimeTypes = types;
    }
}

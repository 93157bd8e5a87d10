/*
 * Rejects a missing or empty argument by throwing IllegalArgumentException with the prompt
 * followed by " must be specified". The byte-level AES methods call it on their data and key.
 */
package com.ls.audio2text.utils.aes;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 验证方案
 */
public class CheckUtils {

    /**
     * 检查对象不为空，例如，方法的参数。
     *
     * @param obj              对象
     * @param prompt           提示信息
     */
    public static void checkNotEmpty(final Object obj, final String prompt) {
        if (obj == null) {
            throw new IllegalArgumentException(prompt.concat(" must be specified"));
        } else if (obj instanceof String && obj.toString().trim().length() == 0) {
            // A string of only whitespace counts as empty, because it is trimmed before its length
            // is checked.
            throw new IllegalArgumentException(prompt.concat(" must be specified"));
        } else if (obj.getClass().isArray() && Array.getLength(obj) == 0) {
            // Reflection covers primitive arrays such as byte[] as well as object arrays. Any
            // other non-null type passes without a check.
            throw new IllegalArgumentException(prompt.concat(" must be specified"));
        } else if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            throw new IllegalArgumentException(prompt.concat(" must be specified"));
        } else if (obj instanceof Map && ((Map) obj).isEmpty()) {
            throw new IllegalArgumentException(prompt.concat(" must be specified"));
        }
    }
}

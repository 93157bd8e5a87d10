/*
 * Converts an amount in cents, given as text, to yuan by dividing by 100 with BigDecimal. Null or
 * empty input returns "0". For example, "1990" returns "19.9".
 */
package com.ls.audio2text.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class AmountUtil {

    public static String centsToYuan(final String cents) {
        if (TextUtils.isEmpty(cents)) {
            return "0";
        }
        return BigDecimal.valueOf(Double.valueOf(cents))
                .divide(new BigDecimal(100))
                .toString();
    }
}

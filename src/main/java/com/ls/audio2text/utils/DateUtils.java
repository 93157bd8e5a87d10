/*
 * Calls Calendar.getInstance() once when the class loads and discards the result.
 */
package com.ls.audio2text.utils;

import java.util.Calendar;

public class DateUtils {
    static {
        Calendar.getInstance();
    }
}

/*
 * Returns the ICU TimeZone for UTC from a static helper.
 */
package unnamed;

import android.icu.util.TimeZone;

public abstract class TimeZoneHelper {
    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }
}

/*
 * Bridges a java.util.function.Consumer to an androidx Consumer by casting each accepted object to
 * Location; a non-Location argument throws ClassCastException.
 */
package unnamed;

import android.location.Location;

import java.util.function.Consumer;

public final class LocationConsumerAdapter implements Consumer {

    public final androidx.core.util.Consumer consumer;

    public LocationConsumerAdapter(androidx.core.util.Consumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object location) {
        consumer.accept((Location) location);
    }
}

package unnamed;

import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.android.HandlerContext;

/**
 * Disposing cancels the callback if it has not run yet; removing it again does nothing.
 */
public final class HandlerCallbackHandle implements DisposableHandle {

    public final HandlerContext context;
    public final Runnable callback;

    public HandlerCallbackHandle(HandlerContext context, Runnable callback) {

        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void dispose() {

        this.context.b.removeCallbacks(this.callback);
    }
}

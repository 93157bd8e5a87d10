package unnamed;

import android.view.Choreographer;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FrameContinuationCallback implements Choreographer.FrameCallback {

    public final CancellableContinuation continuation = null;

    @Override
    public final void doFrame(long frameTimeNanos) {

        // static reads that make sure the dispatcher classes are initialized
        int handlerDispatcherValue = HandlerDispatcherKt.a;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;

        Long frameTimeNanosLong = frameTimeNanos;
        // Resumes the waiting coroutine directly inside this frame callback, passing the frame
        // time in nanoseconds, instead of posting it back to the dispatcher.
        this.continuation.resumeUndispatched(mainDispatcher, frameTimeNanosLong);
    }
}

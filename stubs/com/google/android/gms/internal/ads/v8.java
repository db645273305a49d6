// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package com.google.android.gms.internal.ads;

import app.signals.ChainStep;
import app.touch.AsyncResult;
import app.touch.FailureForwarder;

import java.util.concurrent.Executor;

/** Builds results from results. */
public final class v8 {
    /** A result already completed with the value. */
    public static AsyncResult a(Object value) {
        AsyncResult result = new AsyncResult();
        result.complete(value);
        return result;
    }

    /** The input's outcome, except that a failure of the given type is replaced by the fallback's result. */
    public static AsyncResult m(AsyncResult input, Class<? extends Throwable> type, FailureForwarder fallback, Executor executor) {
        AsyncResult result = new AsyncResult();
        input.whenCompleteAsync((value, error) -> {
            try {
                if (error == null) {
                    result.complete(value);
                } else if (type.isInstance(error)) {
                    pipe(fallback.apply(error), result);
                } else {
                    result.completeExceptionally(error);
                }
            } catch (Throwable th) {
                result.completeExceptionally(th);
            }
        }, executor);
        return result;
    }

    /** The result of the step applied to the input's value; a failure of the input passes through. */
    public static AsyncResult o(AsyncResult input, ChainStep step, Executor executor) {
        AsyncResult result = new AsyncResult();
        input.whenCompleteAsync((value, error) -> {
            try {
                if (error == null) {
                    pipe(step.apply(value), result);
                } else {
                    result.completeExceptionally(error);
                }
            } catch (Throwable th) {
                result.completeExceptionally(th);
            }
        }, executor);
        return result;
    }

    private static void pipe(AsyncResult from, AsyncResult to) {
        from.whenComplete((value, error) -> {
            if (error == null) {
                to.complete(value);
            } else {
                to.completeExceptionally(error);
            }
        });
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

import app.signals.MultiHandler;

/** Hands an event, with the time it was posted, to the dispatcher's listener. */
public class TimedDispatch implements Runnable {
    private final MultiHandler dispatcher;
    private final Object event;
    private final long postedAt;

    public TimedDispatch(MultiHandler dispatcher, Object event, long postedAt) {
        this.dispatcher = dispatcher;
        this.event = event;
        this.postedAt = postedAt;
    }

    @Override
    public void run() {
        ((DispatchListener) dispatcher.secondary).onDispatch(event, postedAt);
    }
}

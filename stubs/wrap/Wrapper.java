// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package wrap;

/** Wraps an object to pass it to a remote interface. */
public class Wrapper<T> {
    public final T wrapped;

    public Wrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}

// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler, ArrayListCallback and UriListCallback use.
package app.touch;

/** Hears the outcome of an asynchronous step. */
public interface AsyncCallback {
    void onError(Throwable th);

    void onSuccess(Object obj);
}

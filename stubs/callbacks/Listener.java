// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package callbacks;

public interface Listener {
    void onFailure(Throwable th);

    void onSuccess(Object obj);
}

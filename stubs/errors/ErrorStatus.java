// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package errors;

/** A load error in the form sent to remote listeners. */
public class ErrorStatus {
    public final int code;
    public final String message;
    public final String domain;

    public ErrorStatus(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}

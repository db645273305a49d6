// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler and ads.wrapper.AdHandler use.
package errors;

/** Why a mediation adapter failed to load. */
public class MediationError {
    public int code;
    public String message;
    public String domain;

    public ErrorStatus toStatus() {
        return new ErrorStatus(code, message, domain);
    }
}

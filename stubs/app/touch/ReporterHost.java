// Stand-in for an internal type of the Google Mobile Ads SDK, with the members ads.wrapper.AdHandler uses.
package app.touch;

public class ReporterHost {
    public Reporter reporter;

    public interface Reporter {
        void reportSuccess(ReportEvent event);

        void reportFailure(ReportEvent event, Throwable th);
    }
}

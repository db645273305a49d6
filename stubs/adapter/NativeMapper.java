// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package adapter;

/** Maps an adapter's native ad to the SDK's native ad. */
public interface NativeMapper {
}

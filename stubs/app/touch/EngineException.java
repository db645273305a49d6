// Stand-in for an internal type of the Google Mobile Ads SDK, with the members app.signals.MultiHandler uses.
package app.touch;

public class EngineException extends Exception {
    public EngineException(String message) {
        super(message);
    }
}

package k6;

/**
 * Holder of the edit screen's editing state.
 */
public interface EditStateListener {
}

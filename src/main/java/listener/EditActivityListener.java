package listener;

/**
 * Marks the screen that owns the background list (EditActivity).
 */
public interface EditActivityListener {
}

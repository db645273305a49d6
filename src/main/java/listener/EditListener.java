package listener;

/**
 * Told which frame was picked in a frame list.
 */
public interface EditListener {

    /**
     * position is the index of the tapped entry in the frame list.
     */
    void onFrameSelected(int position);
}

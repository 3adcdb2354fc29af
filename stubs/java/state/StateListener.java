package state;

/**
 * Stands for a state listener of unknown origin that ObjectHolder implements (with no-op bodies).
 */
public interface StateListener {
    void onStateChanged(int state);

    void onStateReset(int state);
}

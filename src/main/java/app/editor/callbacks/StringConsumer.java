package app.editor.callbacks;

/**
 * Simple callback receiving a string value.
 */
public interface StringConsumer {
    /**
     * Implementations decide how to treat a null value.
     */
    void onValue(String value);
}

package config;

/**
 * Process-wide state object that MainActivity creates once.
 */
public class AppState {

    /**
     * Null until MainActivity creates it.
     */
    public static AppState instance;
}

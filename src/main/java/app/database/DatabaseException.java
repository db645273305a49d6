/*
 * Unchecked exception carrying a message and, optionally, the underlying cause of a database
 * failure.
 */
package app.database;

/**
 * Unchecked exception for database errors.
 */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }

    public DatabaseException(String message, Throwable cause) {
        super(message, cause);
    }
}

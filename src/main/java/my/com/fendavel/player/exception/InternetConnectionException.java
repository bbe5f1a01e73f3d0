/*
 * Checked exception built from a message alone; no cause is attached.
 */
package my.com.fendavel.player.exception;

public final class InternetConnectionException extends Exception {

    public InternetConnectionException(String message) {
        super(message);
    }
}

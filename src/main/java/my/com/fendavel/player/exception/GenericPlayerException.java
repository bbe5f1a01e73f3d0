/*
 * Checked exception that carries only a message string, with no cause.
 */
package my.com.fendavel.player.exception;

public final class GenericPlayerException extends Exception {

    public GenericPlayerException(String message) {
        super(message);
    }
}

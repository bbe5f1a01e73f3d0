package my.com.fendavel.player.exception;

/**
 * Checked exception for a stream whose DRM scheme the device cannot play.
 */
public final class UnsupportedDrmException extends Exception {

    public UnsupportedDrmException(String message) {
        super(message);
    }
}

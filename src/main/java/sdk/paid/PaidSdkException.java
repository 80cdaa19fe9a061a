package sdk.paid;

/**
 * Thrown by PaidSdk.start for a missing argument.
 */
public class PaidSdkException extends RuntimeException {

    public PaidSdkException(String message) {
        super(message);
    }
}

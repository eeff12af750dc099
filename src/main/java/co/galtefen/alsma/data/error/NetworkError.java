package co.galtefen.alsma.data.error;

/**
 * A request that failed for lack of a connection (unknown host, refused connection, timeout), as
 * opposed to an ApiError the server answered with.
 */
public class NetworkError extends Throwable {

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(String message) {
        super(message);
    }
}

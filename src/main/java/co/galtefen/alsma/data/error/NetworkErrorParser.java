/*
 * Turns a failed request's Throwable into a typed error. Unknown-host, connect and socket-timeout
 * failures are wrapped in NetworkError. An HttpException has its error body parsed into the
 * ApiError subclass the caller asks for, and its HTTP status is stamped onto the result. Anything
 * else, or any body that cannot be read or parsed, gives an empty Optional.
 */
package co.galtefen.alsma.data.error;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.adapter.rxjava.HttpException;

import timber.log.Timber;

public class NetworkErrorParser {

    private Gson mGson;

    public NetworkErrorParser(Gson gson) {
        mGson = gson;
    }

    private boolean isNetworkException(Throwable e) {
        return e != null && (e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof SocketTimeoutException);
    }

    private boolean isApiException(Throwable throwable) {
        return throwable != null && throwable instanceof HttpException;
    }

    @NonNull
    public <E extends ApiError> Optional<Throwable> parseNetworkError(Throwable e, @NonNull Class<E> errorAClass) {
        if (isNetworkException(e)) {
            return Optional.of(new NetworkError(e));
        } else if (isApiException(e)) {
            try {
                // Reads the whole error body as text; an empty body skips parsing and falls
                // through to the empty result.
                String rawResponse = ((HttpException) e).response().errorBody().string();
                if (!TextUtils.isEmpty(rawResponse)) {
                    E error = mGson.fromJson(rawResponse, errorAClass);
                    // The HTTP code from the response overwrites any status value that came from
                    // the JSON body.
                    error.setStatus(((HttpException) e).code());
                    return Optional.ofNullable(error);
                }
            } catch (IOException | JsonSyntaxException error) {
                // IO and JSON syntax failures are only logged, and the method then returns empty.
                Timber.e(error, "Error during parsing %s response", e.toString());
            }
        }
        return Optional.empty();
    }
}

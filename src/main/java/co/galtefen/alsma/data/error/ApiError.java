/*
 * Holds the error body that the API sends back with a failed request, as parsed by Gson into the
 * status, error, error_id and data fields. It is thrown as a Throwable. NetworkErrorParser sets
 * the HTTP status on it after parsing.
 */
package co.galtefen.alsma.data.error;

import android.support.annotation.Nullable;

import co.galtefen.alsma.data.error.data.IErrorData;

import java.util.Map;

public class ApiError extends Throwable {

    private int status;
    private String error;
    private Long error_id;
    private Map<String, IErrorData> data;

    public ApiError() {
    }

    public ApiError(int status, String message) {
        this.status = status;
        this.error = message;
    }

    @Nullable
    public Long getErrorId() {
        // Missing, zero and negative ids all come back as null, so callers test only for null.
        return error_id == null || error_id <= 0 ? null : error_id;
    }

    public String getErrorMessage() {
        return error;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    @Nullable
    public IErrorData getErrorData(final String code) {
        return data == null ? null : data.get(code);
    }
}

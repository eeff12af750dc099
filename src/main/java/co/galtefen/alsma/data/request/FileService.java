package co.galtefen.alsma.data.request;

import co.galtefen.alsma.data.response.BaseResponse;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * Retrofit interface for file uploads.
 */
public interface FileService {

    /**
     * The text parts (session_id) go in params, the file in its own part. The response's "id" is
     * the stored file's id.
     */
    @Multipart
    @POST("/api/file/upload")
    Observable<BaseResponse> upload(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}

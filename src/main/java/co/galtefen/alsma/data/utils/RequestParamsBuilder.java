/*
 * Builds OkHttp request parts for multipart uploads: plain-text fields and JPEG file parts.
 */
package co.galtefen.alsma.data.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RequestParamsBuilder {

    public static RequestBody getTextPlainRequestBody(Object value) {
        return RequestBody.create(MediaType.parse("text/plain"), String.valueOf(value));
    }

    public static MultipartBody.Part getImageMultipartBody(String filePath, String fileName) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // fileName becomes the form field name, while the file's own name is sent as the filename.
        return MultipartBody.Part.createFormData(fileName, file.getName(), requestBody);
    }
}

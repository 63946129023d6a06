/*
 * Collects URL, tag, headers and a body choice, then build turns them into a RequestCall. A string
 * body wins over params; with neither, no post is set and OkHttp's builder stays a GET.
 */
package network.http.client.request.builder;

import java.io.File;
import java.util.Map;

import network.http.client.core.BaseHeaders;
import network.http.client.request.RequestCall;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Builds a POST with a given body (mediaType + body) or with form params (File values as multipart parts); a GET otherwise. */
public class RequestBuilder {
    private final Request.Builder builder = new Request.Builder();
    private MediaType mediaType;
    private String body;
    private Map<String, Object> params;

    public RequestBuilder url(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder tag(String tag) {
        builder.tag(tag);
        return this;
    }

    public RequestBuilder headers(BaseHeaders headers) {
        for (Map.Entry<String, String> e : headers.getHeaders().entrySet()) {
            // header replaces any earlier value of the same name instead of adding a second one.
            builder.header(e.getKey(), e.getValue());
        }
        return this;
    }

    public RequestBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    public RequestBuilder body(String body) {
        this.body = body;
        return this;
    }

    public RequestBuilder params(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    public RequestCall build() {
        if (body != null) {
            builder.post(RequestBody.create(mediaType, body));
        } else if (params != null) {
            builder.post(formBody());
        }
        return new RequestCall(builder.build());
    }

    private RequestBody formBody() {
        boolean multipart = false;
        // A single File value makes the whole body multipart; otherwise every value goes in as a
        // plain form field.
        for (Object value : params.values()) {
            multipart |= value instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // String.valueOf turns a null value into the text "null" and any other object into
                // its toString.
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                // Each file part takes its file's name as the filename and a generic binary media
                // type, so params {name: "a", avatar: photo.png} give one text part and one part
                // named avatar with filename photo.png.
                form.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.get("application/octet-stream"), file));
            } else {
                form.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return form.build();
    }
}

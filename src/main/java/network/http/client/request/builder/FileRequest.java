package network.http.client.request.builder;

/** A download request for a URL. */
public interface FileRequest {
    void setUrl(String url);
}

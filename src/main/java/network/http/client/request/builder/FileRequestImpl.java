package network.http.client.request.builder;

import network.http.client.request.RequestCall;

/** A GET of the URL, started through call().enqueue(callback). */
public class FileRequestImpl implements FileRequest {
    private String url;

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    public RequestCall call() {
        return new RequestBuilder().url(url).build();
    }
}

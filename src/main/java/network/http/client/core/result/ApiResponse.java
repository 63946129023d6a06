package network.http.client.core.result;

/** The backend's envelope: code 200 is success. */
public class ApiResponse<T> {
    public int code;
    public String msg;
    public T data;

    public T getData() {
        return data;
    }
}

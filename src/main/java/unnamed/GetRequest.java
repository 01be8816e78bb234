package unnamed;

/**
 * A GET request that is ready to send: the response is parsed into responseType and handed to
 * the callback.
 */
public interface GetRequest {

    <T> void get(Class<T> responseType, ObjectCallback<T> responseCallback);
}

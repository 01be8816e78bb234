/*
 * Holds the options that the request builders share. Their defaults are no cache, no dialog, a
 * timeout of 30 * 1000 = 30000 ms, zero retries, a generated request id and the creation time as a
 * timestamp string. The self-typed parameter T lets setCache return the concrete subclass, so
 * chained calls keep subclass methods such as post().
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class RequestBuilder<T extends RequestBuilder> {

    protected String url;
    protected Context context;
    protected Map params;
    protected String body;
    protected boolean cache = false;
    protected boolean showDialog = false;
    protected int timeoutMillis = 30 * 1000;
    protected int retryCount = 0;
    protected int retryIndex = 0;
    protected List<Object> headers = new ArrayList<>();
    /**
     * Both the id and the timestamp are fixed once, when the builder instance is created.
     */
    protected String requestId = IdGenerator.generate();
    protected String timestamp = String.valueOf(System.currentTimeMillis());
    protected boolean allowRetry = true;
    protected boolean async = false;


    public T setCache(boolean cache) {
        this.cache = cache;
        // This unchecked cast is valid because each subclass passes its own type as T.
        return (T) this;
    }

    public T showLoading(boolean show) {
        return setCache(show);
    }

    public T showProgress(boolean show) {
        return setCache(show);
    }

    public T setShowLoading(boolean show) {
        return setCache(show);
    }


}

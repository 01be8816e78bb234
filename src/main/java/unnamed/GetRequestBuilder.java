/*
 * Starts GET requests that carry the URL, the parameters and the options collected in the base
 * builder. execute() is an alias for get(). get() and getNoCache() pass the same fields to
 * HttpUtils and differ only in calling requestObjectSilently instead of requestObject.
 */
package unnamed;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Map;

/**
 * 获取请求
 */

public class GetRequestBuilder extends RequestBuilder<GetRequestBuilder> implements GetRequest {

    public GetRequestBuilder(Context context, String url, Map<String, String> params) {
        this.url = url;
        this.context = context;
        this.params = params;
    }

    public <T> void get(Class<T> responseType, ObjectCallback<T> responseCallback) {
        HttpUtils.requestObject(context, RequestMethod.GET, params, url, showDialog, responseType, cache, body, timeoutMillis, retryCount, responseCallback);
    }

    public <T> void execute(Class<T> responseType, ObjectCallback<T> responseCallback) {
        get(responseType, responseCallback);
    }

    public <T> void getNoCache(Class<T> responseType, ObjectCallback<T> responseCallback) {
        HttpUtils.requestObjectSilently(context, RequestMethod.GET, params, url, showDialog, responseType, cache, body, timeoutMillis, retryCount, responseCallback);
    }

}

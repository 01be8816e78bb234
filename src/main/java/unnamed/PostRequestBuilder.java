/*
 * Starts POST requests from a URL and a parameter map plus the options in the base builder. The
 * four-argument constructor also sets showDialog, which otherwise stays false. post() with a
 * response type sends an object request through HttpUtils.requestObject, and execute() is an alias
 * for it. post(StringCallback) sends the same fields through requestString.
 */
package unnamed;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Map;

/**
 * Post请求
 */

public class PostRequestBuilder extends RequestBuilder<PostRequestBuilder> {

    public <T> PostRequestBuilder(Context context, String url, Map<String, String> params) {
        this.url = url;
        this.context = context;
        this.params = params;
    }

    public <T> PostRequestBuilder(Context context, String url, Map<String, String> params, boolean showDialog) {
        this.url = url;
        this.context = context;
        this.params = params;
        this.showDialog = showDialog;
    }

    public <T> void post(Class<T> responseType, ObjectCallback<T> responseCallback) {
        HttpUtils.requestObject(context, RequestMethod.POST, params, url, showDialog, responseType, cache, body, timeoutMillis, retryCount, responseCallback);
    }

    public <T> void execute(Class<T> responseType, ObjectCallback<T> responseCallback) {
        post(responseType, responseCallback);
    }

    public void post(StringCallback responseCallback) {
        HttpUtils.requestString(context, RequestMethod.POST, params, url, showDialog, cache, body, timeoutMillis, retryCount, responseCallback);
    }

}

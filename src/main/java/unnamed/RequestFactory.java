/*
 * Static entry points that create request builders. createPost and createGet construct the
 * builders. get, newGet and newRequest all delegate to createGet, while post, newPost and create
 * delegate to the three-argument createPost. Each call returns a fresh builder with default
 * options. createSimple builds a SimpleRequestBuilder from a URL and a file name.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * 网络请求工厂
 */

public class RequestFactory {

    public static <T> PostRequestBuilder createPost(Context context, String url, Map<String, String> params) {
        return new PostRequestBuilder(context, url, params);
    }

    /**
     * This is the only factory method that sets showDialog on the builder it returns.
     */
    public static <T> PostRequestBuilder createPost(Context context, String url, Map<String, String> params, boolean showDialog) {
        return new PostRequestBuilder(context, url, params, showDialog);
    }

    public static GetRequestBuilder createGet(Context context, String url, Map<String, String> params) {
        return new GetRequestBuilder(context, url, params);
    }

    public static GetRequestBuilder get(Context context, String url, Map<String, String> params) {
        return createGet(context, url, params);
    }

    public static GetRequestBuilder newGet(Context context, String url, Map<String, String> params) {
        return createGet(context, url, params);
    }

    public static GetRequestBuilder newRequest(Context context, String url, Map<String, String> params) {
        return createGet(context, url, params);
    }

    public static PostRequestBuilder post(Context context, String url, Map<String, String> params) {
        return createPost(context, url, params);
    }

    public static PostRequestBuilder newPost(Context context, String url, Map<String, String> params) {
        return createPost(context, url, params);
    }

    public static PostRequestBuilder create(Context context, String url, Map<String, String> params) {
        return createPost(context, url, params);
    }

    public static SimpleRequestBuilder createSimple(Context context, String url, String fileName) {
        return new SimpleRequestBuilder(context, url, fileName);
    }

}

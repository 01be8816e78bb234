/*
 * Optional request hooks with empty defaults, so subclasses override onStart or onResponse only as
 * needed.
 */
package unnamed;

/**
 * 响应回调
 */

public abstract class ResponseCallback<T> extends BaseListener {

    public void onStart() {

    }

    public void onResponse(int code, HttpResponse<T> response) {
    }

}

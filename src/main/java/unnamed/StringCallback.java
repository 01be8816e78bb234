/*
 * Callback for plain-text responses, where subclasses must implement onStringSuccess and the raw
 * ResponseCallback type is extended.
 */
package unnamed;

/**
 * 字符串回调
 */

public abstract class StringCallback extends ResponseCallback {

    public abstract void onStringSuccess(HttpResponse<String> response);
}

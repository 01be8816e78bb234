package unnamed;

/**
 * 对象回调
 */

public abstract class ObjectCallback<T> extends ResponseCallback<T> {

    /**
     * 请求成功
     *
     * @param response 实体回调
     */
    public abstract void onSuccess(HttpResponse<T> response);

}

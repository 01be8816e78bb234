package unnamed;

/**
 * 请求监听，全部在主线程回调：onStart，然后 onSucceed 或 onFailed，最后 onFinish
 */
public interface RequestListener<T> {

    void onStart(int what);

    void onSucceed(int what, HttpResponse<T> response);

    void onFailed(int what, HttpResponse<T> response);

    void onFinish(int what);
}

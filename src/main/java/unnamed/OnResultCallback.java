package unnamed;

import android.support.annotation.NonNull;

/**
 * 结果回调
 */
public interface OnResultCallback<T> {

    void onAction(@NonNull T result);
}

/*
 * Sends HTTP requests through one shared request queue and files through one shared download
 * queue, both built lazily through HttpFactory. Each request method builds a request and stamps it
 * with the app version and device id. It may show a LoadingDialog, then enqueues the request with
 * a listener that forwards onStart, onSuccess, onFailed and onFinish to the caller's callback.
 * Before onFailed is forwarded, the failure is reported to the user: a LoginException opens a
 * dialog that leads to LoginActivity, and other errors become toasts. Exceptions thrown by
 * callbacks are logged and never reach the queue.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.JsonSyntaxException;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.NotFoundCacheError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yuntian.commom.R;
import com.calnenex.dyhb.activity.LoginActivity;

import java.util.Map;

import javax.security.auth.login.LoginException;

import org.json.JSONObject;

public class HttpUtils {

    /**
     * Shared by requestObject, requestObjectSilently and requestString; cancelAll cancels
     * everything in it.
     */
    private static RequestQueue requestQueue;

    /**
     * Built with HttpFactory.createQueue(5) on the first call and reused by every later request.
     */
    static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            synchronized (HttpUtils.class) {
                requestQueue = HttpFactory.createQueue(5);
            }
        }
        return requestQueue;
    }

    private static DownloadQueue downloadQueue;

    /**
     * Built with HttpFactory.createDownloadQueue(5) on the first call; downloadFile and cancelAll
     * use it.
     */
    public static DownloadQueue getDownloadQueue() {
        if (downloadQueue == null) {
            synchronized (HttpUtils.class) {
                downloadQueue = HttpFactory.createDownloadQueue(5);
            }
        }
        return downloadQueue;
    }

    private HttpUtils() {

    }

    /**
     * Created eagerly. The request methods are static, so the instance is needed only to reach
     * cancelAll.
     */
    private static final HttpUtils instance = new HttpUtils();

    public static HttpUtils getInstance() {
        return instance;
    }

    /**
     * 取消所有未完成的请求和下载
     */
    public void cancelAll() {
        // Going through the getters creates a queue if none exists yet, so cancelAll works even
        // before any request was made.
        getRequestQueue().cancelAll();
        getDownloadQueue().cancelAll();
    }

    /**
     * 普通参数的请求
     * @param cancelable    true:请求未结束时可取消对话框，同时取消该请求
     * @param clazz         bean类型的class
     * @param ms            请求等待超时
     */
    public static <T> void requestObject(final Context context, RequestMethod method, Map<String, Object> map, String url, final boolean cancelable,
                                         final Class<T> clazz,
                                         final boolean showDialog, String message,
                                         int ms, int rms, final ObjectCallback<T> callback) {

        // Built with the caller's clazz, so the response handed to onSucceed is an
        // HttpResponse<T>.
        final HttpRequest<T> request = new LoginRequest<T>(context,url, method, clazz);
        request.setConnectTimeout(ms);
        // For POST the version and device id go into the caller's map, which is changed in place
        // and sent with the other parameters below; with a null map neither value is sent. Other
        // methods add ver as a parameter and device as a header.
        if(method == RequestMethod.POST) {
            if(map != null) {
                map.put("ver", SignUtils.getVersion(context));
                map.put("device", DeviceUtils.getDeviceId());
            }

        } else {
            request.add("ver", SignUtils.getVersion(context));
            request.addHeader("device", DeviceUtils.getDeviceId());
        }
        if(map != null) {
            // For POST this also sends the ver and device entries put into the map above.
            request.add(map);
        }
        // Created even when showDialog is false; onStart and onFinish show or dismiss it only when
        // showDialog is true.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        if(!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        // With cancelable true the back key closes the dialog, and the cancel listener then
        // cancels the request too; with false the back key closes neither.
        loadingDialog.setBackCancelable(cancelable);
        if (cancelable) {
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    request.cancel();
                }
            });
        }
        request.setConnectTimeout(ms);
        // rms bounds reading the response, separately from the connect timeout ms.
        request.setReadTimeout(rms);
        request.setContext(context);
        request.setTag(context);
        // Every request is queued with what 0, so the what passed back to callbacks doesn't tell
        // requests apart.
        getRequestQueue().add(0, request, new RequestListener<T>() {

            @Override
            public void onStart(int what) {
                // Shows the dialog only when it was asked for and isn't already visible, then
                // tells the caller the request has started.
                if (loadingDialog != null && !loadingDialog.isShowing() && showDialog) {
                    loadingDialog.show();
                }
                if (callback != null) {
                    // A throwing callback is only logged here, so the exception doesn't propagate
                    // into the queue's dispatch.
                    try {
                        callback.onStart();
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }
            }

            @Override
            public void onSucceed(int what, HttpResponse<T> response) {
                if (callback != null) {
                    try {
                        callback.onSuccess(response);
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }

            }

            @Override
            public void onFailed(int what, HttpResponse<T> response) {
                // The response's exception decides what the user sees before the callback runs.
                final Exception exception = response.getException();
                //错误信息提示
                if (exception instanceof LoginException) {
                    // A LoginException, the javax.security.auth.login type, shows a one-button
                    // dialog that back and outside taps can't close; its button opens
                    // LoginActivity with the exception message as extra msg. If the context
                    // doesn't resolve to an Activity, nothing is shown, but the callback still
                    // gets onFailed.
                    Activity activity = getActivity(context);
                    if (activity != null) {
                        OneButtonDialogBuilder oneButtonDialogBuilder = new OneButtonDialogBuilder(activity);
                        oneButtonDialogBuilder.build();
                        oneButtonDialogBuilder.setMessage(exception.getMessage());
                        oneButtonDialogBuilder.setCancelable(false);
                        oneButtonDialogBuilder.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, LoginActivity.class).putExtra("msg", exception.getMessage()));
                            }
                        });
                        oneButtonDialogBuilder.show();
                    }
                } else {
                    // Known NoHttp errors and Gson's JsonSyntaxException map to string resources,
                    // checked in this order with the first match winning; any other exception
                    // shows its own message.
                    if (exception instanceof NetworkError) {
                        ToastUtils.show(context, R.string.error_please_check_network);
                    } else if (exception instanceof TimeoutError) {
                        ToastUtils.show(context, R.string.error_timeout);
                    } else if (exception instanceof UnKnownHostError) {
                        ToastUtils.show(context, R.string.error_not_found_server);
                    } else if (exception instanceof URLError) {
                        ToastUtils.show(context, R.string.error_url_error);
                    } else if (exception instanceof NotFoundCacheError) {
                        ToastUtils.show(context, R.string.error_not_found_cache);
                    } else if(exception instanceof JsonSyntaxException) {
                        ToastUtils.show(context, R.string.error_json_error);
                    } else {
                        ToastUtils.show(context, exception.getMessage());
                    }
                }
                // Every failure is logged under tag http before the caller's onFailed receives the
                // same what and response.
                Log.e("http", "错误："+exception.getMessage());
                if (callback != null) {
                    try {
                        callback.onFailed(what, response);
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }

            }

            @Override
            public void onFinish(int what) {
                // Dismisses the dialog only when showDialog is true and it is showing, then calls
                // the caller's onFinish.
                if (loadingDialog != null && loadingDialog.isShowing() && showDialog) {
                    loadingDialog.dismiss();
                }
                if (callback != null) {
                    try {
                        callback.onFinish();
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }

            }
        });

    }

    /**
     * Same request setup, failure reporting and callbacks as requestObject, but no LoadingDialog
     * is created, so nothing appears on screen until a failure toast or dialog.
     */
    public static <T> void requestObjectSilently(final Context context, RequestMethod method, Map<String, Object> map, String url, final boolean cancelable,
                                         final Class<T> clazz,
                                         final boolean showDialog, String message,
                                         int ms, int rms, final ObjectCallback<T> callback) {

        final HttpRequest<T> request = new LoginRequest<T>(context,url, method, clazz);
        request.setConnectTimeout(ms);
        // Version and device id are stamped as in requestObject: into the map for POST, as a
        // parameter and a header otherwise.
        if(method == RequestMethod.POST) {
            if(map != null) {
                map.put("ver", SignUtils.getVersion(context));
                map.put("device", DeviceUtils.getDeviceId());
            }

        } else {
            request.add("ver", SignUtils.getVersion(context));
            request.addHeader("device", DeviceUtils.getDeviceId());
        }
        if(map != null) {
            request.add(map);
        }
        request.setConnectTimeout(ms);
        request.setReadTimeout(rms);
        request.setContext(context);
        request.setTag(context);
        // Queued with what 0, like the other request methods.
        getRequestQueue().add(0, request, new RequestListener<T>() {

            @Override
            public void onStart(int what) {
                // Without a dialog, each listener method only forwards to the callback, guarding
                // against both a null callback and a throwing one.
                if (callback != null) {
                    try {
                        callback.onStart();
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }
            }

            @Override
            public void onSucceed(int what, HttpResponse<T> response) {
                if (callback != null) {
                    try {
                        callback.onSuccess(response);
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }

            }

            @Override
            public void onFailed(int what, HttpResponse<T> response) {
                // Failures are reported as in requestObject: the login dialog for LoginException
                // and toasts for the rest, then logged under tag TAG.
                final Exception exception = response.getException();
                //错误信息提示
                if (exception instanceof LoginException) {
                    Activity activity = getActivity(context);
                    if (activity != null) {
                        OneButtonDialogBuilder oneButtonDialogBuilder = new OneButtonDialogBuilder(activity);
                        oneButtonDialogBuilder.build();
                        oneButtonDialogBuilder.setMessage(exception.getMessage());
                        oneButtonDialogBuilder.setCancelable(false);
                        oneButtonDialogBuilder.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, LoginActivity.class).putExtra("msg", exception.getMessage()));
                            }
                        });
                        oneButtonDialogBuilder.show();
                    }
                } else {
                    if (exception instanceof NetworkError) {
                        ToastUtils.show(context, R.string.error_please_check_network);
                    } else if (exception instanceof TimeoutError) {
                        ToastUtils.show(context, R.string.error_timeout);
                    } else if (exception instanceof UnKnownHostError) {
                        ToastUtils.show(context, R.string.error_not_found_server);
                    } else if (exception instanceof URLError) {
                        ToastUtils.show(context, R.string.error_url_error);
                    } else if (exception instanceof NotFoundCacheError) {
                        ToastUtils.show(context, R.string.error_not_found_cache);
                    } else if(exception instanceof JsonSyntaxException) {
                        ToastUtils.show(context, R.string.error_json_error);
                    } else {
                        ToastUtils.show(context, exception.getMessage());
                    }
                }
                Log.e("TAG", "错误："+exception.getMessage());
                if (callback != null) {
                    try {
                        callback.onFailed(what, response);
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }

            }

            @Override
            public void onFinish(int what) {
                if (callback != null) {
                    try {
                        callback.onFinish();
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }

            }
        });

    }

    /**
     * 参数转成json作为请求体的请求
     * @param cancelable    true:请求未结束时可取消对话框，同时取消该请求
     * @param ms            请求等待超时
     */
    public static void requestString(final Context context, RequestMethod method, Map<String, Object> map, String url, final boolean cancelable,
                                         final boolean showDialog, String message,
                                         int ms, int rms, final StringCallback callback) {
        // The request carries raw String results, which are not parsed into a bean; success
        // reaches the callback as onStringSuccess.
        final HttpRequest<String> request = HttpFactory.createRequest(url, method);
        request.setConnectTimeout(ms);
        // Version and device id are stamped as in requestObject; for POST they end up inside the
        // JSON body below.
        if(method == RequestMethod.POST) {
            if(map != null) {
                map.put("ver", SignUtils.getVersion(context));
                map.put("device", DeviceUtils.getDeviceId());
            }

        } else {
            request.add("ver", SignUtils.getVersion(context));
            request.addHeader("device", DeviceUtils.getDeviceId());
        }
        if(map != null) {
            // Instead of form parameters, the map becomes a JSON object body: {a=1} on POST is
            // sent as {"a":1,"ver":...,"device":...}, with no fixed key order. On other methods
            // the body is set as well, while ver stays a parameter and device a header. A null map
            // sends no body.
            request.setBody(new JSONObject(map).toString());
        }
        // Dialog handling matches requestObject: it is shown and dismissed only when showDialog is
        // true, and the back key cancels the request only when cancelable is true.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        if(!TextUtils.isEmpty(message)) {
            loadingDialog.setMessage(message);
        }
        loadingDialog.setBackCancelable(cancelable);
        if (cancelable) {
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    request.cancel();
                }
            });
        }
        request.setConnectTimeout(ms);
        request.setReadTimeout(rms);
        request.setContext(context);
        request.setTag(context);
        // Queued with what 0 and the same listener structure as requestObject.
        getRequestQueue().add(0, request, new RequestListener<String>() {

            @Override
            public void onStart(int what) {
                if (loadingDialog != null && !loadingDialog.isShowing() && showDialog) {
                    loadingDialog.show();
                }
                if (callback != null) {
                    try {
                        callback.onStart();
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }
            }

            @Override
            public void onSucceed(int what, HttpResponse<String> response) {
                if (callback != null) {
                    try {
                        // Successful String responses go to onStringSuccess rather than onSuccess.
                        callback.onStringSuccess(response);
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }

            }

            @Override
            public void onFailed(int what, HttpResponse<String> response) {
                final Exception exception = response.getException();
                //错误信息提示
                if (exception instanceof LoginException) {
                    Activity activity = getActivity(context);
                    if (activity != null) {
                        OneButtonDialogBuilder oneButtonDialogBuilder = new OneButtonDialogBuilder(activity);
                        oneButtonDialogBuilder.build();
                        oneButtonDialogBuilder.setMessage(exception.getMessage());
                        oneButtonDialogBuilder.setCancelable(false);
                        oneButtonDialogBuilder.setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(context, LoginActivity.class).putExtra("msg", exception.getMessage()));
                            }
                        });
                        oneButtonDialogBuilder.show();
                    }
                } else {
                    if (exception instanceof NetworkError) {
                        ToastUtils.show(context, R.string.error_please_check_network);
                    } else if (exception instanceof TimeoutError) {
                        ToastUtils.show(context, R.string.error_timeout);
                    } else if (exception instanceof UnKnownHostError) {
                        ToastUtils.show(context, R.string.error_not_found_server);
                    } else if (exception instanceof URLError) {
                        ToastUtils.show(context, R.string.error_url_error);
                    } else if (exception instanceof NotFoundCacheError) {
                        ToastUtils.show(context, R.string.error_not_found_cache);
                    } else if(exception instanceof JsonSyntaxException) {
                        ToastUtils.show(context, R.string.error_json_error);
                    } else {
                        ToastUtils.show(context, exception.getMessage());
                    }
                }
                Log.e("TAG", "错误："+exception.getMessage());
                if (callback != null) {
                    try {
                        callback.onFailed(what, response);
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }

            }

            @Override
            public void onFinish(int what) {
                if (loadingDialog != null && loadingDialog.isShowing() && showDialog) {
                    loadingDialog.dismiss();
                }
                if (callback != null) {
                    try {
                        callback.onFinish();
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }

            }
        });

    }

    /**
     * Creates a download request from the folder, file name, rangeEnable and deleteOnError flags
     * and queues it under the caller's what, so one listener can tell several downloads apart.
     * Every event is relayed to listener; only onCancel checks it for null, so the other events
     * need a non-null listener.
     */
    public static void downloadFile(final Context context, String url, final int what, String fileFolder, String fileName, boolean rangeEnable, boolean deleteOnError, final DownloadListener listener) {
        DownloadRequest downloadRequest = HttpFactory.createDownloadRequest(url, fileFolder, fileName, rangeEnable, deleteOnError);
        // All downloads share the tag down.
        downloadRequest.setTag("down");
        getDownloadQueue().add(what, downloadRequest, new DownloadListener() {

            @Override
            public void onDownloadError(int objectCallback, Exception exception) {
                listener.onDownloadError(objectCallback, exception);
            }

            @Override
            public void onStart(int objectCallback, boolean isResume, long rangeSize, FileInfo fileInfo, long allCount) {
                listener.onStart(objectCallback, isResume, rangeSize, fileInfo, allCount);
            }

            @Override
            public void onProgress(int objectCallback, int progress, long fileCount, long speed) {
                listener.onProgress(objectCallback, progress, fileCount, speed);
            }

            @Override
            public void onFinish(int objectCallback, String filePath) {
                listener.onFinish(objectCallback, filePath);
            }


            @Override
            public void onCancel(int what) {
                if(listener != null) {
                    listener.onCancel(what);
                }
            }
        });
    }


    /**
     * Unwraps nested ContextWrappers through getBaseContext until an Activity turns up; a
     * ContextThemeWrapper around an Activity, for instance, yields that Activity. A chain whose
     * innermost context is not an Activity, such as the application context, yields null.
     */
    public static Activity getActivity(Context context) {
        if(context instanceof Activity) {
            return (Activity)context;
        } else if(context instanceof ContextWrapper) {
            return getActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}

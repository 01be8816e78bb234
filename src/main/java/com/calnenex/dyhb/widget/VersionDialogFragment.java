/*
 * Downloads an update file from a url and version while showing a horizontal progress dialog, then
 * hands the saved path to a VersionCallback. Create it through newInstance, which stores url and
 * version in arguments that onCreate reads back. onResume starts the download only while filePath
 * is empty, so returning after a finished download does not restart it. Listener callbacks set
 * progress, toast a mapped error message, and dismiss the dialog. onDestroy cancels every request
 * on the shared HttpUtils instance. An activity result with request code 10086 shows a prompt to
 * enable installing from unknown sources.
 */
package com.calnenex.dyhb.widget;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.calnenex.dyhb.R;

import unnamed.AlertDialogBuilder2;
import unnamed.DownloadListener;
import unnamed.FileInfo;
import unnamed.HttpUtils;
import unnamed.LogUtils2;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.ToastUtils;

public class VersionDialogFragment extends DialogFragment {
    public static int DEFAULT_REQUEST_CODE = 33333;
    private String url;
    private String version;
    private String filePath;
    private VersionCallback callback;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to run before the dialog's content is set, which DialogFragment does
        // in super.onActivityCreated, so this order matters.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
    }

    public static VersionDialogFragment newInstance(String url, String version) {
        VersionDialogFragment fragment = new VersionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("ver", version);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was built with newInstance, and then this
        // line throws.
        url = getArguments().getString("url");
        version = getArguments().getString("ver");
    }



    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ProgressDialog pdialog = new ProgressDialog(getActivity());
        pdialog.setTitle("正在下载...");
        pdialog.setCanceledOnTouchOutside(true);
        pdialog.setCancelable(false);
        // With a max of 100, values passed to setProgress are read as percentages.
        pdialog.setMax(100);
        pdialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the search key so it has no effect on the dialog; every other key goes
                // to default handling.
                if (keyCode == event.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        return pdialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // filePath is set only in onFinish, so this check blocks a second download after success.
        if (TextUtils.isEmpty(filePath)) {
            startDownload();
        }
    }

    public void startDownload() {
        RequestFactory.createSimple(getActivity(), url, version).execute(new DownloadListener() {

            @Override
            public void onDownloadError(int what, Exception exception) {
                // This default is always overwritten by one of the branches below; the final else
                // covers any exception type not listed.
                String errorInfo = getString(R.string.download_error); // 错误类型。

                if (exception instanceof ServerError) {
                    errorInfo = getString(R.string.download_error_server);

                } else if (exception instanceof NetworkError) {
                    errorInfo = getString(R.string.download_error_network);

                } else if (exception instanceof StorageReadWriteError) {
                    errorInfo = getString(R.string.download_error_storage);

                } else if (exception instanceof StorageSpaceNotEnoughError) {
                    errorInfo = getString(R.string.download_error_space);

                } else if (exception instanceof TimeoutError) {
                    errorInfo = getString(R.string.download_error_timeout);

                } else if (exception instanceof UnKnownHostError) {
                    errorInfo = getString(R.string.download_error_un_know_host);

                } else if (exception instanceof URLError) {
                    errorInfo = getString(R.string.download_error_url);

                } else {

                    errorInfo = getString(R.string.download_error_un);
                }

                ToastUtils.show(getActivity(), errorInfo);
                // Closes the progress dialog after any error, so a failed download leaves no
                // dialog open.
                dismiss();


            }

            // Computes progress as byteCount * 100 / speed, guarding against speed being zero. For
            // example, 250 and 1000 give 25. Multiplying before dividing keeps integer division
            // from truncating to 0.
            @Override
            public void onStart(int what, boolean isRanging, long byteCount, FileInfo fileInfo, long speed) {
                //进度
                final int progress = speed != 0 ? (int) ((byteCount * 100) / speed) : 0;
                // Logs speed minus byteCount.
                Log.e("TAG", "下载大小：" + (speed - byteCount));

                ((ProgressDialog) getDialog()).setProgress(progress);
            }

            @Override
            public void onProgress(int what, int progress, long diffValue, long allCount) {
                Log.e("TAG", "下载速度：" + allCount);
                ((ProgressDialog) getDialog()).setProgress(progress);
            }

            @Override
            public void onFinish(int what, String filePath) {
                dismiss();

                // Storing the path stops onResume from starting the download again.
                VersionDialogFragment.this.filePath = filePath;
                LogUtils2.log("filePath===" + filePath);
                // The callback is optional; without one, the downloaded path is only logged.
                if (callback != null) {
                    callback.onDownloaded(filePath);
                }
            }

            @Override
            public void onCancel(int what) {
                dismiss();

            }
        });
    }

    public interface VersionCallback {
        void onDownloaded(String filePath);
    }

    public void setCallback(VersionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        // Cancels all requests on the shared instance, not only this fragment's download.
        HttpUtils.getInstance().cancelAll();
        super.onDestroy();
    }

    /**
     * 显示开启未知来源权限的提示对话框
     */
    private void showUnknownSourceDialog() {
        AlertDialogBuilder2.with(getActivity())
                .setTitle("提示")
                .setCancelable(false)
                .setMessage("安装应用需要打开未知来源权限，请去设置中开启权限")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // The click handler is marked as needing API 26 for the install-permission
                    // request.
                    @RequiresApi(api = Build.VERSION_CODES.O)
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the path saved by onFinish; it is null if no download has finished.
                        SignUtils.requestInstallPermission(getActivity(),filePath);
                    }
                })
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10086 triggers the prompt. This is a different value from
        // DEFAULT_REQUEST_CODE.
        if (requestCode == 10086) {
            showUnknownSourceDialog();
        }
    }
}

package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calnenex.dyhb.MyJni;
import com.yuntian.commom.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * 签名及零散的系统操作（版本、拨号、剪贴板、安装、图片、输入限制）
 */
public class SignUtils {

    /**
     * 打开“安装未知应用”设置页的请求码，回来后再装一次
     */
    public static final int REQUEST_INSTALL = 10086;

    /**
     * 头像等相对路径图片的主机
     */
    private static final String IMAGE_HOST = "https://cloud-portal.example";

    /**
     * 两次点击的最短间隔（毫秒）
     */
    private static final long CLICK_INTERVAL = 1000;

    private static long lastClickTime;

    private SignUtils() {
    }

    /**
     * 签名：SHA-256(s + 签名密钥)，小写十六进制
     */
    public static String sign(String s) {
        return CryptoUtils.sha256(s + MyJni.getSignkey(BaseApplication.getContext()));
    }

    // ---------- 版本 ----------

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.print(e);
            return null;
        }
    }

    /**
     * 版本号 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static int getAppVersion(Context context) {
        return getVersionCode(context);
    }

    /**
     * 请求参数 ver 的值（versionCode）
     */
    public static String getVersion(Context context) {
        return String.valueOf(getVersionCode(context));
    }

    /**
     * 版本名 versionName，取不到时为空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    // ---------- 系统操作 ----------

    /**
     * 打开拨号界面
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 复制到剪贴板（不提示）
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    public static void copyToClipboard(Context context, String text) {
        copyText(context, text);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 距上次调用不到 1 秒时返回 true（防重复点击）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    /**
     * 界面为日间模式时用强调色文字
     */
    public static boolean useAccentColor(Context context) {
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night != Configuration.UI_MODE_NIGHT_YES;
    }

    // ---------- 安装 ----------

    /**
     * 安装 apk。Android 8.0 起没有“安装未知应用”权限时先去设置页开启（回来用 REQUEST_INSTALL 再装）。
     * Android 7.0 起用 FileProvider（authority：包名 + ".fileprovider"）。
     */
    public static void installApk(Activity activity, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            requestInstallPermission(activity, apkPath);
            return;
        }
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * 打开本应用的“安装未知应用”设置页，结果以 REQUEST_INSTALL 回到 activity
     *
     * @param apkPath 待安装的文件，回来后由调用方再传给 installApk
     */
    public static void requestInstallPermission(Activity activity, String apkPath) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_INSTALL);
    }

    // ---------- 图片 ----------

    /**
     * 相对路径补上图片主机，完整地址原样返回
     */
    public static String getImageUrl(String path) {
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return IMAGE_HOST + path;
    }

    public static String toImageUrl(String path) {
        return getImageUrl(path);
    }

    /**
     * 把 view 当前的样子画成图片，view 还没有大小时返回 null
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewToBitmap(View view) {
        return captureView(view);
    }

    /**
     * 圆角图片，角外透明
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * 存成 PNG 放到相册（Pictures 目录）并通知媒体库，提示保存结果
     */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("无法创建目录：" + folder);
            }
            OutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            LogUtils.print(e);
            ToastUtils.show(context, "保存失败");
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.show(context, "已保存到相册");
    }

    public static void saveImage(Context context, Bitmap bitmap) {
        saveBitmap(context, bitmap);
    }

    /**
     * 读出文件全部内容，读不了时返回空数组
     */
    public static byte[] readBytes(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            LogUtils.print(e);
            return new byte[0];
        }
    }

    public static byte[] toBytes(File file) {
        return readBytes(file);
    }

    // ---------- 文字 ----------

    /**
     * 手机号中间四位换成 *，如 138****1234；不足 7 位原样返回
     */
    public static String hidePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * 非空且全是汉字
     */
    public static boolean isChinese(String text) {
        return text != null && text.matches("[\\u4e00-\\u9fa5]+");
    }

    /**
     * 输入框只接受汉字（保留原有的过滤器，如长度限制）
     */
    public static void setInputFilter(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (c >= '\u4e00' && c <= '\u9fa5') {
                    kept.append(c);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        });
    }

    public static void limitInput(EditText editText) {
        setInputFilter(editText);
    }

    /**
     * 数字输入框最多 digits 位小数
     */
    public static void setInputLimit(EditText editText, final int digits) {
        addFilter(editText, (source, start, end, dest, dstart, dend) -> {
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            int dot = result.indexOf('.');
            if (dot >= 0 && result.length() - dot - 1 > digits) {
                return dest.subSequence(dstart, dend);
            }
            return null;
        });
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}

/*
 * Builds and runs an image picker over the public Pictures folder. The setters fill in fields,
 * then start lists the images, shows them by file name in an AlertDialog and hands the chosen
 * ones, as AlbumFile objects, to every callback that has been set. A single choice, or a multiple
 * choice with checkable off, closes on the first tapped item and delivers only that one. A
 * multiple choice with checkboxes gathers ticks in a shared array and delivers them on confirm.
 * All setters must run before start, because the dialog is built from limit and checkable at that
 * point.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 相册选图：列出系统图片目录（Pictures）中的图片，新的在前，以对话框列出文件名；
 * 选定后把图片（AlbumFile）交给结果回调。
 */
public class AlbumChoice {

    /**
     * Matched against the text after the last dot, lower-cased, so IMG.JPG counts.
     */
    private static final List<String> IMAGE_SUFFIXES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private final Context context;
    private final boolean multiple;
    /**
     * Defaults to true, so a multiple choice shows checkboxes unless this is turned off.
     */
    private boolean checkable = true;
    /** 多选时最多张数，0 为不限 */
    private int limit;
    /**
     * Any or all of the three callbacks may be set; deliver calls each one that is non-null.
     */
    private AlbumAction<ArrayList<AlbumFile>> action;
    private AlbumListener<ArrayList<AlbumFile>> listener;
    private AlbumResultListener<ArrayList<AlbumFile>> resultListener;

    /**
     * Package-private; AlbumLoader.multipleChoice and AlbumPicker.singleChoice build instances
     * through it.
     */
    AlbumChoice(Context context, boolean multiple) {
        this.context = context;
        this.multiple = multiple;
    }

    /** 界面样式（对话框使用系统样式，不另外设置） */
    public AlbumChoice widget(Widget widget) {
        return this;
    }

    /** 列表首项是否为拍照（这里只从图片目录选择，不提供拍照） */
    public AlbumChoice camera(boolean camera) {
        return this;
    }

    /** 列表列数（对话框为单列文件名） */
    public AlbumChoice columnCount(int count) {
        return this;
    }

    /** 选中后是否裁剪（这里不裁剪，整张图片交给回调） */
    public AlbumChoice setCrop(boolean crop) {
        return this;
    }

    /** 多选时最多张数（单选时总是一张） */
    public AlbumChoice setLimit(int count) {
        this.limit = count;
        return this;
    }

    /** 多选时最多张数（单选时总是一张） */
    public AlbumChoice setLimitCount(int count) {
        return setLimit(count);
    }

    /** 多选时列表项是否带勾选框；不带时点一项即选定这一张 */
    public AlbumChoice setCheckable(boolean checkable) {
        this.checkable = checkable;
        return this;
    }

    public AlbumChoice onResult(AlbumAction<ArrayList<AlbumFile>> action) {
        this.action = action;
        return this;
    }

    public AlbumChoice onResult(AlbumListener<ArrayList<AlbumFile>> listener) {
        this.listener = listener;
        return this;
    }

    public AlbumChoice onResult(AlbumResultListener<ArrayList<AlbumFile>> listener) {
        this.resultListener = listener;
        return this;
    }

    /** 打开选择对话框，图片目录中没有图片时只提示 */
    public void start() {
        // listImages returns an empty list when the folder is missing or can't be read, so that
        // case also ends at the toast.
        final List<File> images = listImages(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        if (images.isEmpty()) {
            Toast.makeText(context, "相册中没有图片", Toast.LENGTH_SHORT).show();
            return;
        }
        // names and images share indexes, so the position the dialog reports picks the matching
        // File.
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setNegativeButton("取消", null);
        if (multiple && checkable) {
            // Shared by the checkbox listener and the confirm button; all false at first, so the
            // dialog opens with nothing ticked.
            final boolean[] checked = new boolean[names.length];
            builder.setTitle(limit > 0 ? "选择图片（最多" + limit + "张）" : "选择图片")
                    .setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                            checked[which] = isChecked;
                            // A tick past the limit is undone both in the array and in the
                            // dialog's ListView, which keeps the two in step. For example, with a
                            // limit of 2 and two items already ticked, a third tick is cleared
                            // again and the toast shows. Unticking is never blocked.
                            if (isChecked && limit > 0 && count(checked) > limit) {
                                checked[which] = false;
                                ((AlertDialog) dialog).getListView().setItemChecked(which, false);
                                Toast.makeText(context, "最多选择" + limit + "张", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArrayList<AlbumFile> result = new ArrayList<>();
                            for (int i = 0; i < checked.length; i++) {
                                if (checked[i]) {
                                    result.add(new AlbumFile(images.get(i).getAbsolutePath()));
                                }
                            }
                            // Confirming with nothing ticked closes the dialog without calling any
                            // callback.
                            if (!result.isEmpty()) {
                                deliver(result);
                            }
                        }
                    });
        } else {
            builder.setTitle("选择图片")
                    .setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ArrayList<AlbumFile> result = new ArrayList<>();
                            result.add(new AlbumFile(images.get(which).getAbsolutePath()));
                            deliver(result);
                        }
                    });
        }
        builder.show();
    }

    /**
     * The callbacks are called in the order action, listener, resultListener, and all receive the
     * same list object, so a change one callback makes is seen by the next.
     */
    private void deliver(ArrayList<AlbumFile> result) {
        if (action != null) {
            action.onAction(result);
        }
        if (listener != null) {
            listener.onResult(result);
        }
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    private static int count(boolean[] checked) {
        int n = 0;
        for (boolean b : checked) {
            if (b) {
                n++;
            }
        }
        return n;
    }

    /** 目录中的图片文件，按修改时间新的在前 */
    private static List<File> listImages(File dir) {
        List<File> images = new ArrayList<>();
        // listFiles returns null when the path is not a directory or can't be read; both cases
        // give an empty list.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return images;
        }
        for (File file : files) {
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            // dot > 0 rejects names with no dot and names whose only dot comes first, such as
            // .png.
            if (file.isFile() && dot > 0
                    && IMAGE_SUFFIXES.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                images.add(file);
            }
        }
        Collections.sort(images, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Subtracting a from b puts newer files first. The long difference is mapped to 1,
                // -1 or 0 rather than cast, because a cast to int could flip its sign.
                long diff = b.lastModified() - a.lastModified();
                return diff > 0 ? 1 : diff < 0 ? -1 : 0;
            }
        });
        return images;
    }
}

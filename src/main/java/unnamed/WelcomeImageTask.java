/*
 * Downloads launch-screen images in the background and records where they are stored.
 * doInBackground hands the WelcomeImgBean list given to execute to downloadImages. That method
 * synchronously fetches the image of each bean without a local path and returns the files in the
 * same order as the beans. onPostExecute then writes each downloaded file's path into its bean and
 * caches the whole list under the key welcome in DataCache. welcomeImages carries the list from
 * the background step to the post step.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.calnenex.dyhb.model.WelcomeImgBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WelcomeImageTask extends AsyncTask{

    private Context context;
    private List<WelcomeImgBean> welcomeImages;

    public WelcomeImageTask(Context context) {
        this.context = context;
    }

    /**
     * 下载启动页图片
     * list<WelcomeImgBean>
     * @return 与列表对应的本地图片文件，已有本地路径的项为null；下载失败返回null
     */
    protected ArrayList<File> downloadImages(List<WelcomeImgBean>...list) {
        ArrayList<File> lst = new ArrayList<>();    //本地启动页路径
        // Kept so saveLocalPaths can pair each file with the bean at the same index.
        welcomeImages = list[0];    //拿到启动页对象
        try {
            for (WelcomeImgBean bean : welcomeImages) {
                if (TextUtils.isEmpty(bean.getLocalPath())) {
                    // get() blocks until the file is ready; this runs on the background thread.
                    File imageFile = ImageLoader.with(context).load(bean.getNetPath()).size(Integer.MIN_VALUE, Integer.MIN_VALUE).get();   //同步模式
                    lst.add(imageFile); 
                } else {
                    lst.add(null);  //防止少图片
                }

            }
            return lst;
        } catch(Exception e) {
            // Any failure drops every result, including images already fetched, and nothing is
            // saved.
            return null;
        }
    }

    /**
     * 下载完图片后立即保存
     */
    protected void saveLocalPaths(ArrayList<File> list) {
        if (list == null) {
            return;
        }
        if (null != list && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                File file = list.get(i);
                // Index i lines up because downloadImages adds exactly one entry per bean.
                WelcomeImgBean localImageBean = welcomeImages.get(i);
                if(file != null) {
                    localImageBean.setLocalPath(file.getPath()); //设置本地路径
                }
            }
            //保存本地启动页缓存
            DataCache.getInstance(context).put("welcome", (Serializable) welcomeImages);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // execute must receive the bean list as its first argument; it is passed on as the single
        // element of the varargs array.
        return this.downloadImages((List<WelcomeImgBean>) params[0]);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.saveLocalPaths((ArrayList<File>) result);
    }
}

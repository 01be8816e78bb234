package unnamed;

import com.google.zxing.Result;

/**
 * 图片中二维码的识别结果
 */
public interface DecodeCallback {

    /** 识别成功 */
    void onDecodeSuccess(Result result);

    /** 图片读取失败或没有识别出码 */
    void onDecodeFailed();
}

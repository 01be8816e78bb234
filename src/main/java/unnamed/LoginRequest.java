/*
 * Parses a login response into responseType and turns server error bodies and non-2xx statuses
 * into exceptions. A 2xx body containing the marker "F104:" or either of two Chinese error phrases
 * is read as an AccountBean, and its message becomes a LoginException. Any other 2xx body is
 * parsed from JSON into responseType. Status codes from 400 to 499, from 500 upward, and every
 * other non-2xx code each throw a plain Exception with a Chinese message.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yuntian.commom.model.AccountBean;

import javax.security.auth.login.LoginException;

/**
 * 网络请求类
 */

public class LoginRequest<T> extends HttpRequest2<T> {

    private Class<T> responseType;
    private Context context;

    public LoginRequest(Context context, String url, RequestMethod method, Class<T> responseType) {
        super(url, method);
        this.responseType = responseType;
        this.context = context;
    }

    @Override
    public T parseResponse(FileInfo fileInfo, byte[] data) throws Exception {
        // The body is decoded before the status is checked, so the decoded string is available to
        // every branch.
        String respString = ResponseDecoder.decode(fileInfo, data);
        Log.e("TAG", "login response received, code: " + fileInfo.getStatusCode());
        int code = fileInfo.getStatusCode();

        // 请求成功
        if (code >= 200 && code < 300) {

            // 服务器数据异常
            if (!TextUtils.isEmpty(respString) && (respString.contains("F104:") || respString.contains("无效的请求") || respString.contains("用户未通过验证"))) {
                // A parse failure and a missing message both end in the same default "login
                // timeout" exception.
                AccountBean errorResponse = null;
                try {
                    errorResponse = JsonUtil.fromJson(respString, AccountBean.class);
                } catch (Exception e) {

                    // 解析不了，抛出登录异常
                    throw new LoginException("登录超时");
                }
                String msg = "登录超时";
                if (errorResponse == null || TextUtils.isEmpty(errorResponse.getMsg())) {
                    // 解析不了，抛出登录异常
                    throw new LoginException("登录超时");
                }
                msg = errorResponse.getMsg();

                // 去掉 "F104:" 前缀
                if (msg.contains("F104:")) {
                    // replace removes every occurrence of the marker, so "F104:abc" becomes "abc".
                    // When only the marker was present, the default text is used.
                    msg = msg.replace("F104:", "");

                    // 如果没有异常信息，则默认抛出登录超时异常
                    if (TextUtils.isEmpty(msg)) {
                        msg = "登录超时";
                    }

                    // 抛出登录超时或错误信息提示用户
                    throw new LoginException(msg);
                }

                // Without the marker, only the text after the first colon is kept. "E1:denied" has
                // index 2 and length 9, and 8 > 2, so it gives "denied". "E1:" has length 3, and 2
                // > 2 is false, so it falls back to the default. "denied" gives index -1 and also
                // falls back to the default.
                int index = msg.indexOf(":");

                // 不存在":"
                if (index == -1) {
                    msg = "登录超时";
                }
                // 字符串够长，取 ":" 后的字符串
                else if (msg.length() - 1 > index) {
                    msg = msg.substring(index + 1);
                }
                // 字符串格式有问题，不存在":"后的字符串
                else {
                    // 默认抛出登录超时异常
                    msg = "登录超时";
                }

                // 如果没有异常信息，则默认抛出登录超时异常
                if (TextUtils.isEmpty(msg)) {
                    msg = "登录超时";
                }

                // 抛出登录超时或错误信息提示用户
                throw new LoginException(msg);
            }


            // Only a 2xx body with none of the error markers reaches JSON parsing.
            return JsonUtil.fromJson(respString, responseType);
        }

        // 客户端错误
        else if (code >= 400 && code < 500) {
            // For example, 404 gives the message ending "Code：404".
            throw new Exception("发生未知异常，Code：" + code);

        }

        // 服务器返回错误
        else if (code >= 500) {
            throw new Exception("服务器错误！");
        }

        // 其他状态码
        else {
            // Reached for codes below 200 and for 300 to 399, since every other range is handled
            // above.
            throw new Exception("请求发生错误，稍后尝试，Code：" + code);
        }
    }
}

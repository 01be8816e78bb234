/*
 * Unit tests of LoginRequest.parseResponse, called directly on one request, with FileInfo objects
 * that carry only a status code and headers. For 2xx codes the body is unzipped according to
 * Content-Encoding, decoded with the Content-Type charset and parsed into Item. A 2xx body
 * carrying a login marker instead fails with LoginException, whose message is the msg text after
 * its first colon, or the default timeout text when there is none. Other codes fail with plain
 * exceptions whose message depends on the code range.
 */
package unnamed;

import com.yanzhenjie.nohttp.RequestMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import javax.security.auth.login.LoginException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * LoginRequest.parseResponse 的规则：2xx 正常解析、登录失效标记、各类状态码
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    /**
     * Parse target; JSON fields map onto these fields by name.
     */
    static class Item {
        String name;
        int count;
    }

    private final LoginRequest<Item> request =
            new LoginRequest<>(RuntimeEnvironment.getApplication(), "https://api.example/yfapi/x", RequestMethod.POST, Item.class);

    @Test
    public void plainBodyOf2xxIsDecodedAndParsed() throws Exception {
        Item item = request.parseResponse(info(200, "application/json; charset=utf-8", null),
                "{\"name\":\"张三\",\"count\":2}".getBytes("UTF-8"));
        assertEquals("张三", item.name);
        assertEquals(2, item.count);

        // 先按响应头解压、按 charset 解码，再解析
        Item gbk = request.parseResponse(info(201, "application/json; charset=GBK", "gzip"),
                gzip("{\"name\":\"李四\",\"count\":3}".getBytes("GBK")));
        assertEquals("李四", gbk.name);
        assertEquals(3, gbk.count);
    }

    @Test
    public void f104MessageLosesItsPrefix() {
        assertLogin("token expired", 200, "{\"status\":\"0\",\"msg\":\"F104:token expired\"}");
        assertLogin("登录超时", 200, "{\"status\":\"0\",\"msg\":\"F104:\"}");
    }

    @Test
    public void otherMarkedMessagesKeepTheTextAfterTheFirstColon() {
        assertLogin("无效的请求", 200, "{\"msg\":\"E1:无效的请求\"}");
        // Only the first colon splits: "a:b:c" keeps "b:c". The marker also counts when it sits
        // before other text in msg.
        assertLogin("b:c", 200, "{\"msg\":\"用户未通过验证 a:b:c\"}");
        // 冒号后为空、没有冒号、没有 msg：都是登录超时
        assertLogin("登录超时", 200, "{\"msg\":\"E1:\",\"note\":\"无效的请求\"}");
        assertLogin("登录超时", 200, "{\"msg\":\"用户未通过验证\"}");
        // Even without any msg field the call fails with LoginException, so a marker anywhere in
        // the body is enough to trigger it; the message then falls back to the default.
        assertLogin("登录超时", 200, "{\"note\":\"F104:\"}");
    }

    @Test
    public void unparseableMarkedBodyFallsBackToTimeout() {
        assertLogin("登录超时", 200, "<html>用户未通过验证</html>");
        // 299 is the upper end of the 2xx range, and a body that is only a marker, with no JSON,
        // still counts.
        assertLogin("登录超时", 299, "F104:");
    }

    @Test
    public void non2xxCodesGiveTheirOwnMessages() {
        // 标记只在 2xx 时才算登录失效
        assertPlainFailure("发生未知异常，Code：404", 404, "{\"msg\":\"F104:token expired\"}");
        // 4xx gives the unknown-error text with the code, 5xx the server-error text, and any other
        // code (1xx, 3xx) the request-error text with the code; the body is not consulted.
        assertPlainFailure("发生未知异常，Code：400", 400, "");
        assertPlainFailure("服务器错误！", 500, "{\"msg\":\"F104:x\"}");
        assertPlainFailure("服务器错误！", 503, "");
        assertPlainFailure("请求发生错误，稍后尝试，Code：302", 302, "");
        assertPlainFailure("请求发生错误，稍后尝试，Code：101", 101, "");
    }

    private void assertLogin(String message, int code, String body) {
        Exception e = failure(code, body);
        assertTrue("应为 LoginException：" + e, e instanceof LoginException);
        assertEquals(message, e.getMessage());
    }

    private void assertPlainFailure(String message, int code, String body) {
        Exception e = failure(code, body);
        assertFalse("不应为 LoginException：" + e, e instanceof LoginException);
        assertEquals(message, e.getMessage());
    }

    private Exception failure(int code, String body) {
        try {
            request.parseResponse(info(code, "application/json; charset=utf-8", null), body.getBytes("UTF-8"));
        } catch (Exception e) {
            return e;
        }
        // fail throws, so the null return is never reached; a call that doesn't throw ends the
        // test here.
        fail("状态码 " + code + " 应当抛出异常");
        return null;
    }

    /**
     * Content-Encoding is added only when given, so a null value tests the path without it.
     */
    private static FileInfo info(int code, String contentType, String contentEncoding) {
        Map<String, List<String>> headers = new HashMap<>();
        headers.put("Content-Type", Arrays.asList(contentType));
        if (contentEncoding != null) {
            headers.put("Content-Encoding", Arrays.asList(contentEncoding));
        }
        return new FileInfo(code, headers);
    }

    private static byte[] gzip(byte[] data) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        // Closing the stream writes the gzip trailer; toByteArray before close would give an
        // incomplete stream.
        gzip.close();
        return out.toByteArray();
    }
}

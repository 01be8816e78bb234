package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

/**
 * 把响应体字节解码成字符串
 */
public class ResponseDecoder {

    private ResponseDecoder() {
    }

    /**
     * Content-Encoding 含 gzip 时先解压；字符集取 Content-Type 的 charset，没有则按 UTF-8。
     */
    public static String decode(FileInfo fileInfo, byte[] data) throws IOException {
        if (data == null || data.length == 0) {
            return "";
        }
        String encoding = fileInfo.getContentEncoding();
        if (encoding != null && encoding.toLowerCase().contains("gzip")) {
            data = gunzip(data);
        }
        return new String(data, charsetOf(fileInfo.getContentType()));
    }

    private static Charset charsetOf(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String item = part.trim();
                if (item.toLowerCase().startsWith("charset=")) {
                    String name = item.substring("charset=".length()).trim().replace("\"", "");
                    try {
                        return Charset.forName(name);
                    } catch (Exception e) {
                        LogUtils.print(e);
                    }
                }
            }
        }
        return Charset.forName("UTF-8");
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        InputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}

/*
 * Wraps the status code and header map of a connection, as built in DownloadQueue, and answers
 * header lookups by name.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/**
 * 响应头信息：状态码和响应头
 */
public class FileInfo {

    private final int statusCode;
    private final Map<String, List<String>> headers;

    /**
     * @param headers 响应头，名字不区分大小写（可为 null）
     */
    public FileInfo(int statusCode, Map<String, List<String>> headers) {
        this.statusCode = statusCode;
        this.headers = headers;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * 取某个响应头的第一个值，没有时返回 null
     */
    public String getHeader(String name) {
        if (headers == null) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // Linear, case-insensitive scan: a null key, such as HttpURLConnection's status-line
            // entry, never matches, and an entry with no values is skipped so the scan continues.
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public String getContentType() {
        return getHeader("Content-Type");
    }

    public String getContentEncoding() {
        return getHeader("Content-Encoding");
    }
}

/*
 * Download builder that stores fileName in the inherited timestamp field. execute() passes it,
 * with the retry and async settings, to HttpUtils.downloadFile.
 */
package unnamed;

import android.content.Context;

/**
 * 普通请求
 */

public class SimpleRequestBuilder extends RequestBuilder<SimpleRequestBuilder> {

    public SimpleRequestBuilder(Context context, String url, String fileName) {
        this.url = url;
        this.context = context;
        this.timestamp = fileName;
    }

    public void execute(DownloadListener listener) {
        HttpUtils.downloadFile(context, url, retryIndex, requestId, timestamp, allowRetry, async, listener);
    }

}

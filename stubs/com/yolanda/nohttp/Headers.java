// Stand-in for the NoHttp library's Headers (com.yolanda.nohttp.Headers): the response headers handed to DownloadListener.onStart.
package com.yolanda.nohttp;

import java.util.List;
import java.util.Map;

/**
 * Response header fields as the connection reported them.
 */
public class Headers {

    final Map<String, List<String>> fields;

    public Headers(Map<String, List<String>> fields) {
        this.fields = fields;
    }
}

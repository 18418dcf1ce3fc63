// Stand-in for the NoHttp library's DownloadRequest (com.yolanda.nohttp.download.DownloadRequest): what to fetch and where to put it.
package com.yolanda.nohttp.download;

public class DownloadRequest {

    final String url;
    final String fileFolder;
    final String filename;
    final boolean isRange;
    final boolean isDeleteOld;
    private volatile boolean canceled;

    /**
     * isRange resumes a partial download left in the folder; isDeleteOld replaces a finished file
     * of the same name, which otherwise is reported as finished at once. A null or empty filename
     * takes the last segment of the url.
     */
    public DownloadRequest(String url, String fileFolder, String filename, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.filename = filename;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }
}

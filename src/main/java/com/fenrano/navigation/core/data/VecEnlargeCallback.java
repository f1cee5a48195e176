/*
 * Forwards a vector enlarge reply unchanged. On success the raw bytes go to onVecSuccess along
 * with the url, id and level given at construction, and on failure the network code goes to
 * onFail. Nothing is cached or written here, and a null callback drops the result.
 */
package com.fenrano.navigation.core.data;

class VecEnlargeCallback extends DataDownloader.NetCallback {
    final DataDownloader downloader;
    final IDownloader.DownloaderCallback callback;
    final String url;
    final String id;
    final int level;

    VecEnlargeCallback(DataDownloader downloader, IDownloader.DownloaderCallback callback,
                       String url, String id, int level) {
        downloader.super();
        this.downloader = downloader;
        this.callback = callback;
        this.url = url;
        this.id = id;
        this.level = level;
    }

    @Override
    void handleFailure(int i, Exception exception) {
        if (callback != null) {
            callback.onFail(i);
        }
    }

    @Override
    void handleSuccess(byte[] bytes) {
        if (callback != null) {
            callback.onVecSuccess(url, id, bytes, level);
        }
    }
}

/*
 * Passes plain download replies straight to the caller: raw bytes to onSuccess and the error code
 * to onFail. callback is not null-checked, so it must be non-null.
 */
package com.fenrano.navigation.core.data;

class DownloaderCallbackAdapter extends DataDownloader.NetCallback {
    final DataDownloader downloader;
    final IDownloader.DownloaderCallback callback;

    DownloaderCallbackAdapter(DataDownloader downloader, IDownloader.DownloaderCallback callback) {
        downloader.super();
        this.downloader = downloader;
        this.callback = callback;
    }

    @Override
    void handleFailure(int i, Exception exception) {
        callback.onFail(i);
    }

    @Override
    void handleSuccess(byte[] bytes) {
        callback.onSuccess(bytes);
    }
}

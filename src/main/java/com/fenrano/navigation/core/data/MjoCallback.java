/*
 * Installs a downloaded mjo archive. It clears the temp and unzip directories, writes the bytes to
 * a file named by KeyUtils.toFileKey(url), unzips that into the unzip directory and copies the
 * result into the mjo directory. It then removes the intermediates and records a preference flag
 * under the same key. Any failed step ends the method quietly.
 */
package com.fenrano.navigation.core.data;

import com.didi.hawaii.utils.FileUtils;
import com.didi.hawaii.utils.IoUtils;
import com.didi.hawaii.utils.KeyUtils;
import com.fenrano.navigation.utils.HWLogWrapper;
import com.fenrano.navigation.utils.ZipUtil;

import java.io.File;

class MjoCallback extends DataDownloader.NetCallback {
    final DataDownloader downloader;
    final String tempDirName;
    final String unzipDirName;
    final String url;
    final String mjoDirName;

    MjoCallback(DataDownloader downloader, String tempDirName, String unzipDirName, String url,
                String mjoDirName) {
        downloader.super();
        this.downloader = downloader;
        this.tempDirName = tempDirName;
        this.unzipDirName = unzipDirName;
        this.url = url;
        this.mjoDirName = mjoDirName;
    }

    @Override
    void handleFailure(int i, Exception exception) {
    }

    @Override
    void handleSuccess(byte[] bytes) {
        String tempPath = downloader.dirPath(tempDirName);
        String unzipPath = downloader.dirPath(unzipDirName);

        // Deleting first keeps an earlier install from mixing with this one. The deletion runs
        // even when bytes is null.
        File tempDir = new File(tempPath);
        FileUtils.delete(tempDir);
        FileUtils.delete(new File(unzipPath));
        if (bytes == null) {
            return;
        }
        try {
            if (!tempDir.exists() && !tempDir.mkdirs()) {
                return;
            }
            String fileKey = KeyUtils.toFileKey(url);
            String zipPath = tempPath + File.separator + fileKey;
            File tempFile = new File(tempPath);
            if (!tempFile.exists() && !tempFile.mkdir()) {
                return;
            }
            int length = IoUtils.writeBytes(bytes, zipPath, false);
            HWLogWrapper.log("mvp_DataDownloader", "download " + zipPath + ", length=" + length);
            // A zero-length write or a failed unzip skips the copy and the flag, which leaves the
            // unzip directory as the unzip left it.
            if (length != 0 && ZipUtil.unzipFile(zipPath, unzipPath + File.separator)) {
                String mjoPath = downloader.dirPath(mjoDirName);
                File mjoDir = new File(mjoPath);
                if (!mjoDir.exists() && !mjoDir.mkdirs()) {
                    return;
                }
                File unzipFile = new File(unzipPath);
                HWLogWrapper.log("mvp_DataDownloader", "copy file to mjo native path:" + mjoPath);
                FileUtils.copy(unzipFile, mjoDir);
                FileUtils.delete(unzipFile);
                FileUtils.delete(tempFile);
                // The flag is set last, so it is recorded only after the copy into the mjo
                // directory has run.
                downloader.putFlag(fileKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

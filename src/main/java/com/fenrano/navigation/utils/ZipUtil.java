/*
 * Static helpers that extract a zip archive into a directory and pack a folder, or a single file,
 * into a zip archive. unzipFile streams each entry into a file under the target directory.
 * zipFolder opens the output stream and hands it to the recursive zipFiles, which walks the tree
 * and writes one entry per file plus one per empty directory. deleteDirAndSub removes a tree from
 * the bottom up.
 */
package com.fenrano.navigation.utils;

import androidx.annotation.Keep;

import com.didi.hawaii.utils.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

@Keep
public final class ZipUtil {
    public static final String TAG = "ZipUtil";

    private ZipUtil() {
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory. A missing path counts as success, and the first failed delete stops the walk and
     * returns false.
     */
    private static boolean deleteDirAndSub(File dir) {
        if (!dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            for (File child : dir.listFiles()) {
                if (!deleteDirAndSub(child)) {
                    return false;
                }
            }
            return dir.delete();
        }
        return dir.delete();
    }

    /**
     * Returns true only when every entry is extracted. An entry name containing "../" or "..\"
     * throws SecurityException, which is not an IOException, so it escapes to the caller after the
     * finally block runs.
     */
    public static boolean unzipFile(String zipFilePath, String descDir) {
        File pathFile = new File(descDir);
        // The target directory is created if it is absent; if mkdirs fails, the call returns false
        // before the archive is opened.
        if (!pathFile.exists() && !pathFile.mkdirs()) {
            return false;
        }
        byte[] buffer = new byte[1024];
        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(zipFilePath);
            zis = new ZipInputStream(fis);
            ZipEntry zipEntry = zis.getNextEntry();
            while (zipEntry != null) {
                if (zipEntry.getName().contains("../") || zipEntry.getName().contains("..\\")) {
                    throw new SecurityException("invalid file " + zipEntry.getName());
                }
                String fileName = zipEntry.getName();
                // Paths are joined by plain concatenation, so descDir needs a trailing separator:
                // "/data/out/" + "a.txt" gives /data/out/a.txt, while "/data/out" would give
                // /data/outa.txt.
                File newFile = new File(descDir + fileName);
                if (!fileName.endsWith("/")) {
                    // createNewFile returns false for an existing file, so extracting over earlier
                    // output fails. The file's parent must already exist, which relies on
                    // directory entries coming before their files; otherwise an IOException is
                    // caught and false is returned.
                    if (!newFile.createNewFile()) {
                        return false;
                    }
                    FileOutputStream fos = new FileOutputStream(newFile);
                    while (true) {
                        // read signals the end of the current entry, so this loop copies exactly
                        // one entry's bytes.
                        int len = zis.read(buffer);
                        if (len <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, len);
                    }
                    fos.close();
                    zis.closeEntry();
                    zipEntry = zis.getNextEntry();
                } else if (!newFile.mkdirs()) {
                    return false;
                } else {
                    zis.closeEntry();
                    zipEntry = zis.getNextEntry();
                }
            }
            zis.closeEntry();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        } finally {
            e_2.f(zis);
            e_2.f(fis);
        }
    }

    /**
     * Each entry is named by folderPath, the path relative to baseFolderPath, so the archive keeps
     * the structure below the base.
     */
    private static void zipFiles(String baseFolderPath, String folderPath, ZipOutputStream zipOutputSteam) throws Exception {
        FileInputStream fileInputStream = null;
        if (zipOutputSteam == null) {
            return;
        }
        File file = new File(baseFolderPath + folderPath);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(folderPath);
            try {
                fileInputStream = new FileInputStream(file);
                zipOutputSteam.putNextEntry(zipEntry);
                if (zipEntry.getName().contains("../") || zipEntry.getName().contains("..\\")) {
                    throw new SecurityException("invalid file " + zipEntry.getName());
                }
                byte[] buffer = new byte[4096];
                while (true) {
                    int byteCount = fileInputStream.read(buffer);
                    if (byteCount == -1) {
                        break;
                    }
                    zipOutputSteam.write(buffer, 0, byteCount);
                }
                zipOutputSteam.closeEntry();
            } catch (Exception e) {
                HWLogWrapper.logDebug("", e.getMessage());
            } finally {
                e_2.f(fileInputStream);
            }
        } else {
            String[] fileList = file.list();
            // An empty directory gets its own entry ending in a separator so it is kept in the
            // archive; directories with contents appear only through their files.
            if (fileList.length <= 0) {
                zipOutputSteam.putNextEntry(new ZipEntry(folderPath + File.separator));
                zipOutputSteam.closeEntry();
            }
            for (String fileName : fileList) {
                zipFiles(baseFolderPath, folderPath + File.separator + fileName, zipOutputSteam);
            }
        }
    }

    public static void zipFolder(String srcFileString, String zipFileString) throws Exception {
        ZipOutputStream outZip = new ZipOutputStream(new FileOutputStream(zipFileString));
        File file = new File(srcFileString);
        // Using the parent as base makes the source's own name the first path element: zipping
        // /sdcard/logs yields entries like logs/a.txt, and a plain file becomes a single entry
        // under its name.
        zipFiles(file.getParent() + File.separator, file.getName(), outZip);
        // finish writes the archive's central directory before close; both run only if zipFiles
        // returned without throwing.
        outZip.finish();
        outZip.close();
    }
}

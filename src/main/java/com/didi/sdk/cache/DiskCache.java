/*
 * Keeps CacheRecords as files in one directory, a file a key (named by the key's hex digest).
 * put writes the bytes at once; when the directory grows past maxSize bytes, the least recently
 * written files are deleted until it fits. flush has nothing buffered to write.
 */
package com.didi.sdk.cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Each key is kept in its own file under dir. The directory's total file size is held to at most
 * maxSize bytes after every successful put.
 */
public class DiskCache {
    private final File dir;
    private final long maxSize;

    /**
     * The result of mkdirs is ignored. If the directory cannot be made, each later write fails and
     * put removes the key instead.
     */
    public DiskCache(File dir, int maxSize) {
        this.dir = dir;
        this.maxSize = maxSize;
        dir.mkdirs();
    }

    /**
     * Returns a new record read fresh from disk, or null when no file exists for the key or the
     * read fails.
     */
    public synchronized CacheRecord get(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try {
            CacheRecord record = new CacheRecord();
            record.data = Files.readAllBytes(file.toPath());
            return record;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A null record, or a record with null data, deletes the key's file instead of writing one.
     * Writing to a key that already has a file replaces its bytes.
     */
    public synchronized void put(String key, CacheRecord record) {
        if (record == null || record.data == null) {
            remove(key);
            return;
        }
        try (FileOutputStream out = new FileOutputStream(fileOf(key))) {
            out.write(record.data);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write may leave a partial file, so it is deleted. A later get then finds
            // nothing rather than truncated bytes.
            remove(key);
            return;
        }
        trim();
    }

    public synchronized void remove(String key) {
        fileOf(key).delete();
    }

    public synchronized void flush() {
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        // Files are sorted oldest first by modification time, so the file just written comes last
        // and is deleted only if all older files are gone and the total is still too large.
        // Example: with maxSize 100 and files of 60 (old), 30 and 50 (new) bytes, the total is
        // 140; deleting the 60-byte file leaves 80, and the loop stops.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; total > maxSize && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    /**
     * The file name is the MD5 digest of the key's UTF-8 bytes as 32 lowercase hex digits. Any key
     * string therefore maps to a plain file name inside dir.
     */
    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b));
            }
            return new File(dir, name.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

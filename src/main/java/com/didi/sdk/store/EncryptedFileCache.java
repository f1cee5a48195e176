/*
 * Stores byte records in a DiskCache under filesDir/name, encrypting data with a Crypto built on
 * an AndroidKeyChain before writing and decrypting it after reading. If the directory already
 * exists, the DiskCache opens at construction. Otherwise the first read, write, flush or remove
 * creates the directory and the DiskCache. All public methods synchronize on the instance, so disk
 * access through one cache is serialized.
 */
package com.didi.sdk.store;

import android.content.Context;

import com.didi.sdk.cache.CacheRecord;
import com.didi.sdk.cache.DiskCache;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.util.SystemNativeCryptoLibrary;

import java.io.File;
import java.io.IOException;

import keychain.AndroidKeyChain;

public class EncryptedFileCache {

    private Crypto crypto;
    private DiskCache diskCache;
    private boolean initialized;
    private File cacheDir;


    /**
     * Same as the three-argument constructor, except that it builds its own
     * SystemNativeCryptoLibrary.
     */
    public EncryptedFileCache(Context context, String name) {
        crypto = new Crypto(new AndroidKeyChain(context), new SystemNativeCryptoLibrary());
        cacheDir = new File(context.getFilesDir().getAbsolutePath(), name);
        if (cacheDir.exists()) {
            // Set before flush because flush calls ensureInitialized, which would otherwise create
            // the directory and DiskCache again.
            initialized = true;
            diskCache = new DiskCache(cacheDir, 2097152);
            flush();
        }
    }

    public EncryptedFileCache(Context context, String name, SystemNativeCryptoLibrary cryptoLibrary) {
        crypto = new Crypto(new AndroidKeyChain(context), cryptoLibrary);
        cacheDir = new File(context.getFilesDir().getAbsolutePath(), name);
        if (cacheDir.exists()) {
            initialized = true;
            diskCache = new DiskCache(cacheDir, 2097152);
            flush();
        }
    }

    private void initStorage() {
        // Set first for the same reason: flush below calls ensureInitialized and would otherwise
        // re-enter initStorage.
        initialized = true;
        cacheDir.mkdirs();
        diskCache = new DiskCache(cacheDir, 2097152);
        flush();
    }

    private void ensureInitialized() {
        if (!initialized) {
            initStorage();
        }
    }

    public static class StoreValue extends CacheRecord {

    }

    /**
     * Returns null for a null key, an unavailable Crypto, a missing record, data that is null or
     * at most one byte long, or any decryption failure, including UnsatisfiedLinkError. On success
     * the DiskCache's record has its data replaced in place with the plaintext.
     */
    public synchronized CacheRecord read(String key) {
        ensureInitialized();
        if (key == null) {
            return null;
        }
        if (!crypto.isAvailable()) {
            return null;
        }
        CacheRecord record = diskCache.get(key);
        if (record == null) {
            return null;
        }
        byte[] encrypted = record.data;
        if (encrypted == null || encrypted.length <= 1) {
            return null;
        }
        try {
            byte[] plain = crypto.decrypt(encrypted, new Entity(""));
            record.data = plain;

        } catch (KeyChainException e) {
            e.printStackTrace();
            return null;
        } catch (CryptoInitializationException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            return null;
        }
        return record;
    }

    public synchronized void flush() {
        ensureInitialized();
        diskCache.flush();
    }

    /**
     * A null key or record, or an unavailable Crypto, drops the write silently. The caller's
     * record.data is overwritten with ciphertext before storing, so passing the same record again
     * would encrypt it twice. Failures are only printed.
     */
    public synchronized void write(String key, CacheRecord record) {
        ensureInitialized();
        if (key == null || record == null) {
            return ;
        }
        if (!crypto.isAvailable()) {
            return;
        }
        try {
            record.data = crypto.encrypt(record.data, new Entity(""));
            diskCache.put(key, record);
        } catch (KeyChainException e) {
            e.printStackTrace();
        } catch (CryptoInitializationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

    }

    /**
     * May create the directory if this is the first call.
     */
    public synchronized void remove(String key) {
        ensureInitialized();
        diskCache.remove(key);
    }



}

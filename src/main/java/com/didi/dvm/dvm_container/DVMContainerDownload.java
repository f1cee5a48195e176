/*
 * Handles the "downloadAndUnzipPatch" call on a worker thread and answers it on the main thread.
 * The work runs in this order: fetch the URL, write the body to savePath/id, hash it with MD5 and
 * check an RSA signature over that hex string, then unzip it into savePath. Download and
 * verification get two attempts, 500 ms apart, and either failure causes a retry. The Flutter
 * result gets exactly one string back. That string is "101" when verification fails or the retry
 * sleep is interrupted, "102" when unzipping fails, or the archive's path on success.
 */
package com.didi.dvm.dvm_container;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.didichuxing.foundation.net.rpc.http.HttpClient;
import com.didichuxing.foundation.net.rpc.http.HttpRequest;
import com.didichuxing.foundation.net.rpc.http.HttpResponse;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didiglobal.driver.core.support.util.hook.ThreadHookUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class DVMContainerDownload {

    /**
     * Bound to the main looper so every reply to the Flutter result is posted back from the worker
     * thread onto the main thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always returns an empty, newly created file: an existing file is deleted first, and
     * otherwise the parent directories are created. The result is truncated before each download
     * attempt.
     */
    public static File createFile(String savePath, String id) throws IOException {
        File file = new File(savePath, id);
        if (file.exists()) {
            file.delete();
        } else {
            file.getParentFile().mkdirs();

        }
        file.createNewFile();
        return file;
    }


    public static void downloadAndUnzip(Context context, @NonNull MethodCall methodCall, @NonNull MethodChannel.Result result) {
        // Returns at once; the spawned thread answers the result later.
        ThreadHookUtils.newHookThread("com.didi.dvm.dvm_container.DVMContainerDownload:51", "ThreadSingle", () -> downloadInBackground(methodCall, context, result)).start();
    }

    /**
     * Streams the file in 1 KB chunks and returns the digest as 32 lowercase hex characters. A
     * zero-length file yields the digest of no input.
     */
    public static String computeMd5(File file) throws NoSuchAlgorithmException, IOException {
        MessageDigest md = MessageDigest.getInstance("MD5");
        FileInputStream fis = new FileInputStream(file);
        try {
            byte[] dataBytes = new byte[1024];
            int bytesRead = 0;
            do {
                bytesRead = fis.read(dataBytes);
                if (bytesRead > 0) {
                    md.update(dataBytes, 0, bytesRead);
                }
            } while (bytesRead != -1);
        } finally {
            fis.close();
        }
        byte[] mdbytes = md.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < mdbytes.length; i++) {
            // Adding 0x100 forces three hex digits so substring(1) keeps a zero-padded pair. For
            // example, byte 0x0a gives 10 + 256 = 266, which is "10a", which becomes "0a".
            hexString.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
        }

        return hexString.toString();

    }

    /**
     * Compares canonical paths, so ".." segments and symlinks in an entry name are resolved before
     * the check. Appending the separator stops a sibling directory from matching. With base
     * "/d/x", the target "/d/xy/f" fails because it does not start with "/d/x/".
     */
    private static boolean isInsideDirectory(String basePath, File target) throws IOException {
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * Uses the same "101" code as replyInterrupted, so the caller cannot tell the two cases apart.
     */
    private static void replyVerifyFailed(MethodChannel.Result result) {
        result.success("101");
    }

    private static void replyInterrupted(MethodChannel.Result result) {
        result.success("101");
    }

    private static void replySuccess(MethodChannel.Result result, String savePath, String id) {
        // Reports the downloaded archive's path, not the extraction directory.
        result.success(savePath + "/" + id);
    }

    private static void replyDownloadFailed(MethodChannel.Result result) {
        result.success("102");
    }

    private static void downloadInBackground(MethodCall methodCall, Context context, MethodChannel.Result result) {
        String url = methodCall.argument("url");
        String savePath = methodCall.argument("savePath");
        String signature = methodCall.argument("signature");
        String id = methodCall.argument("id");

        File file = null;
        File desFile = null;
        boolean verify = false;

        // Runs at most two attempts. Success breaks out with verify true. A failure on attempt 0
        // sleeps and loops. A failure on attempt 1 cleans up and returns. So whenever the loop
        // ends without returning, verify is true.
        for (int i = 0; i <= 1; i++) {
            try {
                RpcClient rpcClient = new RpcClient(context);
                HttpClient client = (HttpClient) rpcClient.getClient("http");
                HttpRequest httpRequest = new HttpRequest.HttpRequestBuilder().setUrl(url).build();
                HttpResponse response = client.newCall(httpRequest).execute();
                int httpCode = response.getStatus();
                if (!response.isSuccessful()) {
                    // Non-success statuses are turned into an exception so that they take the same
                    // retry path as network errors.
                    throw new RuntimeException("http code is not 200,code is " + httpCode);
                }
                byte[] buffer = new byte[10 * 1024];
                desFile = new File(savePath);
                if (!desFile.exists()) {
                    desFile.mkdirs();
                }
                file = createFile(savePath, id);
                // Both streams are closed before hashing, so the MD5 covers the complete written
                // body.
                try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
                     InputStream inputStream = response.getEntity().getContent()) {
                    int curReadBytes = 0;
                    while ((curReadBytes = inputStream.read(buffer)) > 0) {
                        randomAccessFile.write(buffer, 0, curReadBytes);
                    }
                }

                try {
                    String fileSig = computeMd5(file);
                    verify = verifySignature(fileSig, signature);
                    if (!verify) {
                        throw new RuntimeException("verify failed");
                    } else {

                        break;
                    }
                } catch (Exception e) {
                    // Any verification exception, including a malformed key or signature, is
                    // rethrown so that the outer catch treats it like a download failure and
                    // retries.
                    throw new RuntimeException("verify failed");
                }
            } catch (Exception e) {
                // On the final attempt, the partial file and the save directory are removed before
                // replying.
                if (i == 1) {
                    if (file != null) {
                        file.delete();
                    }
                    if (desFile != null) {
                        desFile.delete();
                    }
                    mainHandler.post(() -> {
                        replyVerifyFailed(result);
                    });
                    return;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ee) {
                    ee.printStackTrace();
                    mainHandler.post(() -> {
                        replyInterrupted(result);
                    });
                    return;
                }
            }
        }
        if (verify) {
            InputStream is = null;
            ZipInputStream zis = null;
            int success = 0;
            try {
                is = new FileInputStream(file);
                zis = new ZipInputStream(new BufferedInputStream(is));

                ZipEntry ze;
                byte[] buffer = new byte[1024];
                if (!desFile.exists()) {
                    desFile.mkdirs();
                }
                // Canonicalised once here so that each entry's canonical path can be compared
                // against it.
                String basePath = desFile.getCanonicalPath();
                while ((ze = zis.getNextEntry()) != null) {
                    String fileName = ze.getName();
                    File rf = new File(desFile, fileName);
                    // Entries whose resolved path falls outside savePath are skipped silently
                    // rather than failing the whole extraction.
                    if (!isInsideDirectory(basePath, rf)) {
                        continue;
                    }
                    if (ze.isDirectory()) {
                        rf.mkdirs();
                    } else { //file
                        rf.getParentFile().mkdirs();
                        rf.createNewFile();
                        try (FileOutputStream fos = new FileOutputStream(rf)) {
                            // Reads until the end of the current entry. The variable success only
                            // holds the byte count of each read.
                            while ((success = zis.read(buffer)) != -1) {
                                fos.write(buffer, 0, success);
                            }
                        }
                        zis.closeEntry();
                    }
                }
            } catch (Exception e) {
                // Any extraction error removes the archive and the save directory and replies
                // "102".
                file.delete();
                desFile.delete();
                mainHandler.post(() -> {
                    replyDownloadFailed(result);
                });
                return;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (zis != null) {
                    try {
                        zis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            mainHandler.post(() -> {
                replySuccess(result, savePath, id);
            });
        }

    }


    /**
     * Base64 text of the X.509-encoded RSA public key that verifySignature checks against.
     */
    private static String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAx6oloMEp9h7qUdMJZy/9\n" + "d9jXnim+Ss2N2oueTm2F4N6bWBJLKE2UNLahA0vJvJp25cZIWJX97p2qI3cuvb3G\n" + "HcLFmXvkAkRHrU88daphkl91YioijAq0Qp0t5ftdLj4t8ecm5fg6FS2Wa9gSvihY\n" + "RoZ4bD4jGTSBj7pRs0MkA3qNNs0LlZLB4fuM0sfs/vC7MBldLOHVrDakg7lIYz8z\n" + "VkjiCrvoEz/R05Gl5sMAej0ZtGwNgryQ+XWq3dJ7h7nCrXFZcvbPsunyoqPbfpMJ\n" + "fRPqxs0bLjesuN3bDzB79YGmPZQy1oCliywSwEueZc0RbxKPrEcJInc8O5NAcUs1\n" + "KwIDAQAB";


    /**
     * Verifies a SHA256withRSA signature over the bytes of originalContent in the platform default
     * charset. Here originalContent is the hex MD5 string. sign must be Base64. A mismatch returns
     * false, while a key or encoding problem throws.
     */
    public static boolean verifySignature(String originalContent, String sign) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, BadPaddingException, IllegalBlockSizeException, InvalidKeyException, UnsupportedEncodingException, NoSuchProviderException, SignatureException {

        Signature signature = Signature.getInstance("SHA256withRSA");
        KeyFactory kf = KeyFactory.getInstance("RSA");
        PublicKey rsaPublicKey = kf.generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        signature.initVerify(rsaPublicKey);
        signature.update(originalContent.getBytes());
        boolean flag = signature.verify(Base64.decode(sign, Base64.DEFAULT));
        return flag;
    }

}

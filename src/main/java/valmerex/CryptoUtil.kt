/*
 * Encrypts strings with AES (ECB or CBC) or an RSA public key and returns Base64 text, and
 * generates random hex strings and AES keys through toHex. Each encryption method catches any
 * exception, prints it and returns an empty string, so "" signals failure.
 */
package valmerex

import android.util.Base64
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtil {

    private fun toHex(bs: ByteArray): String {
        val sb = StringBuffer()
        for (b in bs) {
            val s = Integer.toHexString(b.toInt())
            when {
                // Negative bytes sign-extend to eight digits, e.g. -100 gives "ffffff9c", so only
                // the last two, "9c", are kept; 0 to 15 give one digit, e.g. 5 gives "5", padded
                // to "05".
                s.length > 3 -> {
                    sb.append(s.substring(6))
                }
                s.length < 2 -> {
                    sb.append("0$s")
                }
                else -> {
                    sb.append(s)
                }
            }
        }

        return sb.toString()
    }

    /**
     * AES 加密
     */
    fun encryptAes(data: String, secretKey: String): String {
        return try {
            // The key is the UTF-8 bytes of secretKey, so it must be 16, 24 or 32 bytes long or
            // init throws and "" is returned.
            val key = SecretKeySpec(secretKey.toByteArray(), "AES/ECB/PKCS7Padding")
            val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encodedBytes = cipher.doFinal(data.toByteArray())
            Base64.encodeToString(encodedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun encryptAesCbc(data: String, secretKey: String, iv: ByteArray): String {
        return try {
            val key = SecretKeySpec(secretKey.toByteArray(), "AES/CBC/PKCS5Padding")
            // iv must be 16 bytes for AES-CBC, or init throws and "" is returned.
            val ivParameterSpec = IvParameterSpec(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, ivParameterSpec)
            val encodedBytes = cipher.doFinal(data.toByteArray())
            Base64.encodeToString(encodedBytes, Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun encryptRsa(
        clearText: String,
        publicKey: String
    ): String {
        val bytes = try {
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            val keyData: ByteArray = Base64.decode(
                publicKey.trim { it <= ' ' }.toByteArray(),
                Base64.DEFAULT
            )
            val publicKey_ = keyFactory.generatePublic(X509EncodedKeySpec(keyData))
            val cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey_)
            // The plaintext is Base64-encoded before encryption, so decrypting yields Base64 text;
            // PKCS1 padding caps input at key bytes minus 11, e.g. 245 for a 2048-bit key, which
            // fits about 183 original bytes.
            val data = Base64.encode(clearText.toByteArray(), Base64.NO_WRAP)
            val encryptedData = cipher.doFinal(data)
            Base64.encode(encryptedData, Base64.NO_WRAP)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ByteArray(0)
        }
        return String(bytes).replace(Regex("(\\r|\\n)"), "")
    }

    /**
     * 生成随机16进制数
     */
    fun generateRandomHex(): String {
        val random = SecureRandom()
        val bytes = ByteArray(8)
        random.nextBytes(bytes)
        // 8 random bytes give 16 hex characters.
        return toHex(bytes)
    }

    /**
     * 生成AES密钥
     */
    fun generateAesKey(): String {
        return try {
            val keyGen = KeyGenerator.getInstance("AES")
            keyGen.init(128)
            // A 128-bit key gives 16 bytes, hence 32 hex characters; passed to encryptAes as
            // secretKey, those characters become a 32-byte key.
            toHex(keyGen.generateKey().encoded)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

}

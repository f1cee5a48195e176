/*
 * Encrypts a password with a fresh AES key on every call, then encrypts that key with the embedded
 * RSA public key. After encryptPwd, callers read encryptedPwd and encryptedKey.
 */
package com.didiglobal.pay.paysecure.prepaidcard

import valmerex.CryptoUtil

/**
 * 加解密工具
 */
class PwdEncryptor {
    private val publicKey =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4hfVVnxS7jU8nop/u4uO+RlQu4QhBgs9VnAwIIk3lsmLkrdOO1tfCkm+JCTbkifjxGevVND69CuunKj0woTIveXfe/C/d1AUzdYDIgUDUeW5g/tOneSyMk/j4eYCn+1IxftO8IL3y/IdjVeGWZS7jdydwZz422ed8YWNZ2EEcwIDAQAB"
    private var randomKey: String? = null
    private var iv: String? = null
    var encryptedPwd: String? = null
        private set
    var encryptedKey: String? = null
        private set

    /**
     * Each call overwrites both outputs, so read them before calling again.
     */
    fun encryptPwd(pwd: String) {
        randomKey = CryptoUtil.generateAesKey()
        iv = CryptoUtil.generateRandomHex()
        encryptedPwd = CryptoUtil.encryptAes(pwd, randomKey!!)
        encryptedKey = CryptoUtil.encryptRsa(randomKey!!, publicKey)
    }
}

/*
 * Keeps the membership session values (country code, fuid, fintech token, phone number) in memory
 * and backs them with this BaseStore. Setters write the memory field and the BaseStore entry.
 * Getters answer from memory first, then from BaseStore, and last from PrefsStore. The clear
 * methods wipe all three layers. An empty string always means "not loaded", so the getters retry
 * the lookup while a value stays empty. The getters are synchronized but the setters are not.
 */
package app.config4

import android.content.Context
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.utils.ApolloConfigUtils
import com.didi.global.fintech.membership.utils.CountryManager
import com.didi.global.fintech.membership.utils.PrefsStore
import com.didi.sdk.store.BaseStore

object MembershipSessionStore : BaseStore("com.didi.sdk.login.c.j") {
    /**
     * Stays null until the first isProcessGrayEnabled call, then holds the result for the life of
     * the process.
     */
    private var processGrayFlag: Boolean? = null
    private var fintechToken: String = ""

    private var countryCode: String = ""

    /**
     * Every setter falls back to the application context when context is null and never writes
     * PrefsStore, which is only read as a last fallback.
     */
    fun setCountryCode(code: String, context: Context?) {
        this.countryCode = code
        putString(
            context ?: Membership.application,
            "membership_country_code",
            code
        )
    }

    fun setFuid(fuid: String, context: Context?) {
        this.fuid = fuid
        putString(
            context ?: Membership.application,
            "membership_fuid",
            fuid
        )
    }

    fun setFintechToken(fintechToken: String, context: Context?) {
        this.fintechToken = fintechToken
        putString(
            context ?: Membership.application,
            "membership_fintech_token",
            fintechToken,
        )
    }

    private var fuid: String = ""

    fun setPhoneNumber(phone: String, c: Context? = null) {
        this.phoneNumber = phone
        putString(c ?: Membership.application, "membership_phone_number", phone)
    }

    /**
     * The key is removed from BaseStore and PrefsStore is overwritten with "", so the next getFuid
     * finds nothing anywhere and returns "".
     */
    fun clearFuid(c: Context? = null) {
        fuid = ""
        remove("membership_fuid")
        PrefsStore.setStringPref(c ?: Membership.application, "membership_fuid", "")
    }

    fun clearFintechToken(c: Context? = null) {
        fintechToken = ""
        remove("membership_fintech_token")
        PrefsStore.setStringPref(c ?: Membership.application, "membership_fintech_token", "")
    }

    /**
     * The config value is compared to "1", so the default "0" or any other string gives false. The
     * check is not synchronized, so two first calls may both read the config.
     */
    fun isProcessGrayEnabled(): Boolean {
        if (processGrayFlag == null) {
            val config = ApolloConfigUtils.getConfigValue(
                "RETRIEVE_PROCESS_GRAY_FLAG",
                "newVersion",
                "0"
            )
            processGrayFlag = config == "1"
        }
        return processGrayFlag ?: false
    }

    private var phoneNumber: String = ""

    @Synchronized
    fun getCountryCode(c: Context?): String {
        // Lookup example: memory is empty and the BaseStore key is missing, so readStoredValue
        // gives "". PrefsStore is then read with CountryManager.getPhoneCode() as its default, and
        // the result is cached if it is non-empty.
        if (countryCode.length > 0) {
            return countryCode
        }
        countryCode = readStoredValue("membership_country_code", c)
        if (countryCode.length == 0) {
            countryCode = PrefsStore.getStringPref(
                c ?: Membership.application,
                "membership_country_code",
                CountryManager.getPhoneCode()
            )
        }
        return countryCode
    }

    @Synchronized
    fun getFuid(c: Context? = null): String {
        if (fuid.length > 0) {
            return fuid
        }
        fuid = readStoredValue("membership_fuid", c)
        if (fuid.length == 0) {
            fuid = PrefsStore.getStringPref(c ?: Membership.application, "membership_fuid", "")
        }
        return fuid
    }

    @Synchronized
    fun getFintechToken(c: Context? = null): String {
        if (fintechToken.length > 0) {
            return fintechToken
        }
        // Same three-layer lookup as getFuid, but PrefsStore defaults to "", so a token that is
        // never set makes every call repeat both reads.
        fintechToken = readStoredValue("membership_fintech_token", c)
        if (fintechToken.length == 0) {
            fintechToken =
                PrefsStore.getStringPref(
                    c ?: Membership.application,
                    "membership_fintech_token",
                    ""
                )
        }
        return fintechToken
    }

    @Synchronized
    fun getPhoneNumber(c: Context? = null): String {
        if (phoneNumber.length > 0) {
            return phoneNumber
        }
        phoneNumber = readStoredValue("membership_phone_number", c)
        if (phoneNumber.length == 0) {
            phoneNumber =
                PrefsStore.getStringPref(
                    c ?: Membership.application,
                    "membership_phone_number",
                    ""
                )
        }
        return phoneNumber
    }

    /**
     * A missing key gives "". A ByteArray is decoded as UTF-8 and anything else is cast to String,
     * which throws ClassCastException if the stored value has another type.
     */
    private fun readStoredValue(key: String, c: Context?): String {
        val raw = get(c ?: Membership.application, key) ?: return ""
        return if (raw is ByteArray) raw.toString(Charsets.UTF_8) else raw as String
    }
}

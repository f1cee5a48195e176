/*
 * Keeps wallet home v4 state in a private SharedPreferences file that is opened lazily on first
 * use. The animated asset card value and the per-card closed flags are keyed by the current user's
 * UID, so each account sees its own values, while the bulletin board id uses one shared key.
 * Writes use commit and so finish synchronously, returning the success flag, or null when sp is
 * null.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v4

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.didi.payment.base.exts.ApplicationContextProvider
import com.didi.payment.base.utils.WalletCommonParamsUtil
import com.didiglobal.driver.core.support.util.hook.SharedPreferencesHookUtils

class HomeSpUtilV4 {

    companion object {

        private const val homeV4SpName = "wallet_home_v4"
        private const val animAssetCardKey = "animAssetCard"
        private const val bulletinBoardIdKey = "bulletinBoardId"

        /**
         * Created once, on the first access of sp, from the application context; every later read
         * reuses that instance.
         */
        private val spLazy = lazy {
            SharedPreferencesHookUtils.openPreferences(
                ApplicationContextProvider.context, homeV4SpName, Context.MODE_PRIVATE
            )
        }
        private val sp: SharedPreferences?
            get() = spLazy.value


        fun getPreAnimAssetCard() = sp?.getString("${animAssetCardKey}_${WalletCommonParamsUtil.getUID(ApplicationContextProvider.context)}", null)

        @SuppressLint("ApplySharedPref")
        fun saveAnimAssetCard(anim: String?) = sp?.edit()?.putString(
            "${animAssetCardKey}_${WalletCommonParamsUtil.getUID(ApplicationContextProvider.context)}",
            anim
        )?.commit()

        @SuppressLint("ApplySharedPref")
        fun saveAssetCardClose(assetCard: String?) {
            // The key is the card string plus the UID, so cardA with UID 123 gives cardA_123. Null
            // or empty cards are ignored.
            if (assetCard.isNullOrEmpty()) return
            sp?.edit()?.putBoolean(
                "${assetCard}_${WalletCommonParamsUtil.getUID(ApplicationContextProvider.context)}",
                true
            )?.commit()
        }

        @SuppressLint("ApplySharedPref")
        fun removeAssetCardClose(assetCard: String?) {
            if (assetCard.isNullOrEmpty()) return
            sp?.edit()?.remove(
                "${assetCard}_${WalletCommonParamsUtil.getUID(ApplicationContextProvider.context)}"
            )?.commit()
        }

        /**
         * Returns true only when a flag was saved for this card and user. A null or empty card, a
         * missing key or a null sp all give false.
         */
        fun isAssetCardClose(assetCard: String?): Boolean {
            if (assetCard.isNullOrEmpty()) return false
            return sp?.getBoolean(
                "${assetCard}_${WalletCommonParamsUtil.getUID(ApplicationContextProvider.context)}",
                false
            ) ?: false
        }

        @SuppressLint("ApplySharedPref")
        fun saveBulletinBoardId(bulletinBoardId: String?) =
            sp?.edit()?.putString(bulletinBoardIdKey, bulletinBoardId)?.commit()

        fun getBulletinBoardId() = sp?.getString(bulletinBoardIdKey, null)

    }
}

/*
 * Describes a wallet dialog's texts, button highlighting, close icon and top picture, where each
 * text can be a literal string or a string resource and the resolve methods choose one when given
 * a Context. The companion holds preset configs, each built lazily on first access and then
 * shared, so assigning to a preset's var fields changes it for every later user. fromPopUpDisplay
 * builds a fresh config per call from server data, filling only the literal fields and leaving
 * every resource id null.
 */
package com.didi.global.fintech.membership.ui.dialog

import android.content.Context
import androidx.annotation.StringRes
import com.didi.global.fintech.membership.Membership
import com.didi.global.fintech.membership.R
import com.didi.global.fintech.membership.net.membershipResp.displayModel.PopUpDisplay
import com.didi.global.fintech.membership.ui.widget.MmbRichInfo
import java.io.Serializable

/**
 * By default the positive button is highlighted, the negative one is not, and there is no close
 * icon; the resource ids are vals, so only the literal texts and flags can change after
 * construction.
 */
open class WalletDialogConfig(
    open var title: String? = null,
    @StringRes
    open val titleRes: Int? = null,
    open var subTitle: String? = null,
    @StringRes
    open val subTitleRes: Int? = null,
    open var positiveText: String? = null,
    @StringRes
    open val positiveTextRes: Int? = null,
    open var negativeText: String? = null,
    @StringRes
    open val negativeTextRes: Int? = null,
    open var posHighLight: Boolean = true,
    open var negHighLight: Boolean = false,
    open var showCloseIcon: Boolean = false,
    open var topPic: String? = null,
    open var subTitleTextLink: MmbRichInfo? = null
) : MembershipDialogBaseConfig(), Serializable {

    // A non-empty literal text takes precedence over the string resource.
    fun resolveTitle(context: Context): String? {
        // When title is null or empty and titleRes is also null, the result is null; a resource id
        // that does not exist makes getString throw Resources.NotFoundException.
        return if (!title.isNullOrEmpty()) title else titleRes?.let {
            context.resources.getString(it)
        }
    }

    fun resolveSubTitle(context: Context): String? {
        return if (!subTitle.isNullOrEmpty()) subTitle else subTitleRes?.let {
            context.resources.getString(it)
        }
    }

    fun resolvePositiveText(context: Context): String? {
        return if (!positiveText.isNullOrEmpty()) positiveText else positiveTextRes?.let {
            context.resources.getString(it)
        }
    }

    fun resolveNegativeText(context: Context): String? {
        // Example: negativeText "" with negativeTextRes set returns the resource text, because an
        // empty literal counts as absent, as in the other resolve methods.
        return if (!negativeText.isNullOrEmpty()) negativeText else negativeTextRes?.let {
            context.resources.getString(it)
        }
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first reads still create a
         * single shared instance.
         */
        val platformPromptConfig by lazy { createPlatformPromptConfig() }
        private fun createPlatformPromptConfig(): WalletDialogConfig {
            return WalletDialogConfig(
                titleRes = R.string.Fintech_Payment_Platform_ynYx_fVAF,

                subTitleRes = R.string.Fintech_Payment_Platform_nwpo_kXCb,

                positiveTextRes = R.string.Fintech_Payment_Platform_uEfJ_KJmq,

                negativeTextRes = R.string.Fintech_Payment_Platform_iBKv_EeJa
            )
        }

        val platformConfig by lazy { createPlatformConfig() }

        private fun createPlatformConfig(): WalletDialogConfig {
            return WalletDialogConfig(
                titleRes = R.string.Fintech_Payment_Platform_ZbXl_BYgy,

                positiveTextRes = R.string.Fintech_Payment_Platform_pZmg_naYC,

                showCloseIcon = true
            )
        }

        val additionalConfig by lazy { createAdditionalConfig() }

        private fun createAdditionalConfig(): WalletDialogConfig {
            return WalletDialogConfig(
                titleRes = R.string.Fintech_Payment_additional_iKuU_QLhD,

                positiveTextRes = R.string.Fintech_Payment_additional_tUJK_LOwk,

                negativeTextRes = R.string.Fintech_Payment_login_LUiW_MhRe
            )
        }

        val loginConfig by lazy { createLoginConfig() }

        private fun createLoginConfig(): WalletDialogConfig {
            // Title and positive text are formatted here, with another resource string as the
            // format argument, so they are fixed on first access from the application's resources
            // at that moment; Membership.application must already return the application by
            // then.
            return WalletDialogConfig(
                title = Membership.application.getString(
                    R.string.Fintech_Payment_login_PLCq_wZvt,
                    Membership.application.getString(R.string.Fintech_Payment_login_LRdo_zASn)
                ),

                positiveText = Membership.application.getString(R.string.Fintech_Payment_login_UzZC_nbXh,
                    Membership.application.getString(R.string.Fintech_Payment_login_LRdo_zASn)
                ),

                negativeTextRes = R.string.Fintech_Payment_login_LUiW_MhRe
            )
        }

        val loginHighlightConfig by lazy { createLoginHighlightConfig() }

        private fun createLoginHighlightConfig(): WalletDialogConfig {
            // The subtitle is one formatted string immediately followed by a second resource
            // string, with nothing inserted between them.
            return WalletDialogConfig(
                title = Membership.application.getString(R.string.Fintech_Payment_login_FiaT_nEJI,
                    Membership.application.getString(R.string.Fintech_Payment_login_SHwW_mkDc)
                ),

                subTitle = Membership.application.getString(R.string.Fintech_Payment_login_TgqU_GHfd,
                    Membership.application.getString(R.string.Fintech_Payment_login_SHwW_mkDc)
                ) + Membership.application.getString(R.string.Fintech_Payment_login_msxR_TFzo),

                positiveTextRes = R.string.Fintech_Payment_login_CjIc_KCyh,

                negativeTextRes = R.string.Fintech_Payment_login_LUiW_MhRe,

                showCloseIcon = true
            )
        }

        val contractConfig by lazy { createContractConfig() }

        private fun createContractConfig(): WalletDialogConfig {
            return WalletDialogConfig(
                titleRes = R.string.Fintech_Payment_contract_AMbS_RxPR,

                positiveTextRes = R.string.Fintech_Payment_contract_ooAe_oNbZ,

                negativeTextRes = R.string.Fintech_Payment_contract_APXz_fvBA
            )
        }


        fun fromPopUpDisplay(display: PopUpDisplay?): WalletDialogConfig {
            // With a null display every text stays null, posHighLight stays true, negHighLight
            // stays false and showCloseIcon is false.
            return WalletDialogConfig().also { config ->
                config.title = display?.title
                config.subTitle = display?.subtitle
                config.topPic = display?.topPic
                config.showCloseIcon = display?.hasClose ?: false
                // The first button is the positive one, the second the negative one.
                config.positiveText = display?.buttons?.getOrNull(0)?.text
                config.posHighLight = display?.buttons?.getOrNull(0)?.highlight ?: true
                // Example: a buttons list with one entry supplies only the positive text and
                // leaves negativeText null; entries after the second are ignored.
                config.negativeText = display?.buttons?.getOrNull(1)?.text
                config.negHighLight = display?.buttons?.getOrNull(1)?.highlight ?: false
            }
        }

        /**
         * Bottom dialog of the code page when no SMS arrived: get a voice call or change the
         * number; the caller fills the subtitle with the masked phone. A fresh config per call.
         */
        fun notReceivedConfig(): WalletDialogConfig {
            return WalletDialogConfig(
                titleRes = R.string.mmb_code_not_received_title,
                positiveTextRes = R.string.mmb_code_not_received_voice,
                negativeTextRes = R.string.mmb_code_not_received_change,
                showCloseIcon = true
            )
        }

        /**
         * Center dialog confirming that a voice code call is to be placed.
         */
        fun voiceCodeConfig(): WalletDialogConfig {
            return WalletDialogConfig(
                titleRes = R.string.mmb_code_voice_title,
                subTitleRes = R.string.mmb_code_voice_content,
                positiveTextRes = R.string.mmb_code_voice_ok,
                negativeTextRes = R.string.mmb_code_voice_cancel
            )
        }
    }
}

/*
 * Describes the account block of the wallet home response: KYC and authentication states, account
 * status, several kinds of freeze and restriction details, the holder's name and appeal data.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v3.resp

import com.didi.payment.base.service.ISkuFreezeService
import com.didi.payment.base.service.IWalletService
import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData
import com.didi.payment.wallet.global.wallet.penalty.resp.GovernanceInfo
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.DisposalSection
import java.io.Serializable

/**
 * Every field has a default, so missing values come out null, zero or false; the last three are
 * var and can be changed after construction.
 */
data class Account(
    val kycStatus: String? = null,
    val fullKycStatus: String? = null,
    val authenticationStatus: Int = 0,
    val supportFullKyc: Boolean = false,
    val accountStatus: IWalletService.AccountInfo? = null,
    val freezeInfo: AccountFreezeData? = null,
    val disposalInfo: DisposalSection? = null,
    val skuFreezeInfo: ISkuFreezeService.SkuFreezeInfo? = null,
    val governanceInfo: GovernanceInfo? = null,
    val name: String? = null,
    var phoneNumAppealLinkedUrl: String? = null,
    var accountRetrievable: Boolean? = null,
    var allServiceRestrictionPopup: ServiceRestrictionPopupInfo? = null,
    ) : Serializable

/*
 * Serves as the single access point that resolves membership implementations through ServiceLoader
 * and hands them out. The required MembershipService and MembershipDevice, plus the optional
 * KYC, event and channel providers, are resolved as soon as the object is first touched, while the
 * initializer is resolved later by init. Callers must call init first: every getter except
 * getChannelProvider throws until an initializer has been stored. Repeated init calls are logged
 * and ignored.
 */
package membership2

import android.app.Application
import com.didi.membershiplogin.membership_user.ThemeType
import com.didichuxing.foundation.spi.ServiceLoader
import logging.Logger2

object MembershipFacade {
    // Service Approach
    private val TAG = "MembershipFacade"

    /**
     * Properties load eagerly in declaration order on first access to the facade, even before
     * init, so a missing required provider fails that first use.
     */
    private val membershipService: MembershipService = loadService(MembershipService::class.java)

    // The service table registers the membership user service under MembershipDevice.
    private val userService: MembershipDevice = loadService(MembershipDevice::class.java)

    private val kycCenter: KycCenterLauncher? = loadOptionalService(KycCenterLauncher::class.java)

    private val eventProvider: EventSource? = loadOptionalService(EventSource::class.java)

    private val channelProvider: ChannelProvider? = loadOptionalService(ChannelProvider::class.java)

    private fun ensureInitialized() {
        if (initializer == null) {
            throw NullPointerException("MembershipFacade service must be initialized, please init it before use.")
        }
    }

    // must initialize
    private var initializer: MembershipInitializer? = null

    private fun <S> loadService(service: Class<S>): S {
        val provider = ServiceLoader.create(service).getProvider()
        checkNotNull(provider) { "You must add implementation: implementation \"com.didi.global.fintech:membership:\$version\"" }
        return provider
    }

    private fun <S> loadOptionalService(service: Class<S>): S? {
        return ServiceLoader.create(service).getProvider()
    }

    /**
     * The null check makes init run once; because the initializer is stored before its init runs,
     * an init that throws still blocks every later retry.
     */
    fun init(application: Application, theme: ThemeType, config: MembershipConfig) {
        if (initializer != null) {
            Logger2.log(TAG, "Membership Service already initialized.")
            return
        }
        initializer = loadService(
            MembershipInitializer::class.java
        )
        initializer!!.init(application, theme, config)
    }

    fun getKycCenter(): KycCenterLauncher? {
        ensureInitialized()
        return kycCenter
    }

    fun getEventProvider(): EventSource? {
        ensureInitialized()
        return eventProvider
    }

    fun getMembershipService(): MembershipService {
        ensureInitialized()
        return membershipService
    }

    private val accountService = AccountService()

    fun getAccountService(): AccountService {
        ensureInitialized()
        return accountService
    }

    fun getChannelProvider(): ChannelProvider? {
        return channelProvider
    }
}

/*
 * Adapts the MAS quality SDK to the app's TrackerApi. init launches the SDK, and most setters
 * store their argument in MasInitConfig as a lambda that the SDK calls later.
 */
package mas.quality

import android.app.Application
import app.bridge.TrackerApi
import com.didichuxing.mas.sdk.quality.init.MASSDK
import com.didichuxing.mas.sdk.quality.init.MasInitConfig
import com.didichuxing.omega.sdk.common.OmegaConfig
import serviceannotation.ServiceAlias

@ServiceAlias
class MasSdkInitializer : TrackerApi {

    override fun init(application: Application) {
        MASSDK.launch(application)
    }

    override fun setCity(city: String?) {
        // Each call registers a new lambda that captures that call's value; a null argument is
        // passed through as null.
        MasInitConfig.setGetChannel { city }
    }

    override fun setPhone(phone: String?) {
        MasInitConfig.setGetDidiDeviceId { phone }
    }

    override fun setUid(uid: String?) {
        MasInitConfig.setGetPhone { uid }
    }

    override fun setChannel(channel: String?) {
        MasInitConfig.setGetDidiSuuid { channel }
    }

    override fun setToken(token: String?) {
        // Unlike the other setters, this one passes the value directly rather than wrapping it in
        // a lambda.
        MasInitConfig.setUploadHost(token)
    }

    override fun setCountry(country: String?) {
        MasInitConfig.setGetUid { country }
    }

    override fun setStatus(status: Int) {
        MasInitConfig.setGetCityId { status }
    }

    override fun trackPage(apolloName: String) {
        MASSDK.initEventReduction(apolloName)
    }

    override fun setUserProps(events: Map<String, Any>) {
        MASSDK.trackHttpTransactionEvent(events)
    }

    override fun flush() {
        MASSDK.setOmegaSDKVersion(OmegaConfig.SDK_VERSION)
    }
}

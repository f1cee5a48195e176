/*
 * Loads device pages through DeviceOperateApi and publishes them as LiveData. loadingLiveData goes
 * true before each request and false on either outcome. deviceListLiveData gets the page or null.
 * pageIndex keeps the last page asked for, which loadNextPage reads.
 */
package com.didi.global.fintech.membership.device

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.didichuxing.foundation.rpc.RpcCallbacks
import java.io.IOException

class WMDeviceManagementVM(context: Application) : AndroidViewModel(context) {
    private val application = context
    private val repository = DeviceOperateApi(context)
    val deviceListLiveData = MutableLiveData<WMDeviceManagementEntity.WMEntity>()
    val loadingLiveData = MutableLiveData<Boolean>()
    private var pageIndex: Int = 1

    /**
     * True once a page after the first has been requested
     */
    val hasMorePages: Boolean
        get() = pageIndex > 1

    fun loadPage(page: Int = 1) {
        // Set before the request returns, so a failed page still counts as current. After
        // loadPage() and two loadNextPage calls it is 3.
        pageIndex = page
        loadingLiveData.value = true
        repository.queryDeviceList(page, object : RpcCallbacks.RpcCallback<WMDeviceManagementEntity> {
            override fun onSuccess(result: WMDeviceManagementEntity?) {
                loadingLiveData.value = false
                val hasDevices = WMDeviceManagementEntity.hasDevices(result)
                if (hasDevices) {
                    deviceListLiveData.value = result?.wMEntity
                } else {
                    // An empty page and a failed call both post null. Only the tracked errno and
                    // message tell them apart.
                    deviceListLiveData.value = null
                }
                DeviceEventTracker.track(hasDevices, result?.errno, result?.errmsg)
            }

            override fun onFailure(ex: IOException) {
                loadingLiveData.value = false
                deviceListLiveData.value = null
                DeviceEventTracker.track(false, -1, "IOException")
            }
        })
    }
    fun loadNextPage() {
        loadPage(pageIndex + 1)
    }
}

package com.telrofen.welcome_sdk.ui.geolocation.impl

import com.huawei.hms.location.LocationCallback
import reactive.a_2

class HmsLocationCallback internal constructor(
    private val emitter: a_2
) : LocationCallback()

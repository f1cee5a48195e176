/*
 * Serializable postal address with all fields nullable; isNotAddressNumber has three states (true,
 * false or unset), apart from the number string.
 */
package com.didi.payment.wallet.global.wallet.penalty.resp

import java.io.Serializable

data class AddressDetail(

        var zipCode: String? = null, // zipcode
        var number : String? = null, // number
        var isNotAddressNumber: Boolean? = null, // numberless
        var street: String? = null, // street
        var district: String? = null, // neighborhood
        var state: String? = null, // state
        var city: String? = null, // city
        var complement: String? = null // complemento

) : Serializable

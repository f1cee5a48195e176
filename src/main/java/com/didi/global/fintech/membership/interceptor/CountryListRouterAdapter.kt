/*
 * Page route for the country list; always available, as Unit is non-null.
 */
package com.didi.global.fintech.membership.interceptor

class CountryListRouterAdapter : BaseRouterAdapter<Unit>(Unit, ".*://membership/country_list"){
    override fun getType(): Type {
        return Type.Page
    }
}

/*
 * Gives Gson the full generic type List<CountryListResp.CountryData> for parsing a country list
 * JSON array.
 */
package com.didi.global.fintech.membership.vm

import com.didi.global.fintech.membership.net.membershipResp.p2Resp.CountryListResp
import com.google.gson.reflect.TypeToken

/**
 * 从Json解析国家列表时使用的类型
 */
class CountryListTypeToken
internal constructor() : TypeToken<List<CountryListResp.CountryData>>()

/*
 * A marketing scene registered under an alias: gives the scene id to ask the marketing service
 * for in Brazil and in Mexico.
 */
package com.didi.payment.marketing.service

interface MarketingSceneService {
    fun obtainBrazilSceneId(): String

    fun obtainMexicoSceneId(): String
}

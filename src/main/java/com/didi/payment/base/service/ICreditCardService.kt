/*
 * The credit-card module's service, found through the router.
 */
package com.didi.payment.base.service

interface ICreditCardService : IModuleService

/*
 * The pay SDK's loading service, found through the router.
 */
package com.didi.payment.base.service

interface IPaymentService : IModuleService

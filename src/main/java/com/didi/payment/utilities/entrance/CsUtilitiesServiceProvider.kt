/*
 * The utilities (bill payment) entrance that the service registry supplies for UtilitiesService.
 */
package com.didi.payment.utilities.entrance

import serviceannotation.ServiceAlias
import utilities.UtilitiesService

@ServiceAlias
class CsUtilitiesServiceProvider : UtilitiesService

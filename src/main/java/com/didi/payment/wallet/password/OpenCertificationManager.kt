/*
 * The wallet's pay-password certifier, which the service table supplies for ValmeRexCertifier: the
 * verify flows look it up and hand it to ValmeRexConfig with each verification. ValmeRexCertifier
 * declares no members yet, so there is nothing for it to answer.
 */
package com.didi.payment.wallet.password

import com.didiglobal.pay.valmerex.ValmeRexCertifier
import serviceannotation.ServiceAlias

@ServiceAlias
class OpenCertificationManager : ValmeRexCertifier

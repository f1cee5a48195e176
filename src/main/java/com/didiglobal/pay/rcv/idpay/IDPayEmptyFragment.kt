/*
 * Placeholder page shown for any unrecognized TYPE value.
 */
package com.didiglobal.pay.rcv.idpay

import com.didiglobal.pay.valmerex.R

class IDPayEmptyFragment : IDBaseFragment() {
    override fun layout(): Int {
        return R.layout.fragment_id_pay_unknown
    }
}

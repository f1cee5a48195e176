/*
 * Parses the save-phone-number reply: only the common errno and errmsg are read.
 */
package com.didi.global.fintech.membership.net.membershipResp.p2Resp

import com.didi.global.fintech.membership.net.membershipResp.baseResp.MBaseResp

class SaveCellResp : MBaseResp()

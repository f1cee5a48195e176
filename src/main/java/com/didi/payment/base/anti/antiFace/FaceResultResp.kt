/*
 * Answer of the face-result query; errno 60201 means the result is not ready yet (poll again).
 */
package com.didi.payment.base.anti.antiFace

import com.didi.payment.commonsdk.net.WBaseResp

class FaceResultResp : WBaseResp()

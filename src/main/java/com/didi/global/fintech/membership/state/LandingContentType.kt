/*
 * Each landing content type carries an id from 1 to 5, one higher than its ordinal.
 */
package com.didi.global.fintech.membership.state

import java.io.Serializable

/**
 * 落地页风险导航-展示信息类型
 */
enum class LandingContentType(val id: Int) : Serializable {
    STEP(1), //步骤
    ACCOUNT(2), //账户展示
    IDENTITY(3), //身份展示
    APPEAL_LIST(4), //账号列表展示
    DELETE_LIST(5) //删除账号列表展示
}

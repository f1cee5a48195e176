/*
 * Declares an adapter that says whether background permission text is needed and supplies a title
 * and content for each permission string.
 */
package com.didi.payment.base.service.ridePermission

/**
 * @description: 定制化权限弹窗文案设置
 */
interface IRidePermissionAdapter {
    fun needPermissionBackground(): Boolean
    fun getPermissionBackgroundTitle(permission: String): String
    fun getPermissionBackgroundContent(permission: String): String
}

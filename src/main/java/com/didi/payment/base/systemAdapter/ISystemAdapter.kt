/*
 * What differs between Android target levels for the wallet's image and storage handling: whether
 * the image-delete permission applies, and the permission names to ask for reading images and
 * for writing them.
 */
package com.didi.payment.base.systemAdapter

interface ISystemAdapter {
    val isDelImagesPermission: Boolean

    val imagePermissionName: String

    val writePermissionName: Array<String>
}

/*
 * Common type of the IM skins, the hooks through which a business overrides colours and
 * backgrounds of the IM pages.
 */
package com.didi.beatles.im.access.style.customRes

interface IIMSkin

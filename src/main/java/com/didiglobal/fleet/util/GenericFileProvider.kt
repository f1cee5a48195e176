/*
 * Subclasses FileProvider unchanged, giving the app its own provider class.
 */
package com.didiglobal.fleet.util

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()

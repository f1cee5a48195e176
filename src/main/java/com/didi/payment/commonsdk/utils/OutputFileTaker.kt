/*
 * Mutable holder for a File that starts null and can be set later.
 */
package com.didi.payment.commonsdk.utils

import java.io.File

internal class OutputFileTaker(var file: File? = null)

package com.telrofen.welcome_sdk.results

/**
 * Outcome of a document capture (address statement, medical or other document): the result code
 * and, when it failed, the error the screen reports.
 */
data class DocumentValidationResult @JvmOverloads constructor(
    val resultCode: ResultCode,
    val error: Throwable? = null
)

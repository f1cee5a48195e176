package com.telrofen.welcome_sdk.results

/**
 * Outcome of a face login: whether the face matched, and the customer, interview and transaction
 * the server tied it to (with the interview token and the session token).
 */
data class FaceLoginResult(
    val faceMatch: Boolean,
    val customerId: String?,
    val interviewId: String?,
    val interviewToken: String?,
    val token: String?,
    val transactionId: String?
)

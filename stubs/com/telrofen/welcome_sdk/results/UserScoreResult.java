/*
 * Stand-in for the identity-verification SDK's user score result (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk): the overall score and its status.
 */
package com.telrofen.welcome_sdk.results;

public class UserScoreResult {
    public final ResultCode resultCode;
    public final String overallScore;

    public UserScoreResult(ResultCode resultCode, String overallScore) {
        this.resultCode = resultCode;
        this.overallScore = overallScore;
    }
}

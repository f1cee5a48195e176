/*
 * Reports success with an app key, or failure with an exception.
 */
package com.didiglobal.lambo.flow;

public interface ResultCallback2 {

    void onSuccess(String appKey);

    void onFailure(Exception e);
}

/*
 * The switch a token manager asks before it hands out a token: whether tokens are allowed and
 * whether the token service is available.
 */
package com.didi.security.uuid;

public interface ApolloCallBack2 {
    boolean isAllowed();

    boolean isAvailable();
}

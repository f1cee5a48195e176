/*
 * Stand-in for the parameters of a remote-config (Apollo) toggle; see i.
 */
package com.didichuxing.apollo.sdk;

public class ApolloParams extends i {
}

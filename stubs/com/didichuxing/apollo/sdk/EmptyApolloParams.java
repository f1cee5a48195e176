/*
 * Stand-in for the remote-config (Apollo) SDK's "no parameters yet" value: ApolloParams with
 * nothing in it, given before a config answer arrived.
 */
package com.didichuxing.apollo.sdk;

public class EmptyApolloParams extends ApolloParams {
}

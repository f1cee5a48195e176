/*
 * Stand-in for the toggle type of the remote-config (Apollo) SDK; see ApolloToggle2.
 */
package com.didichuxing.apollo.sdk;

public interface IToggle extends ApolloToggle {
}

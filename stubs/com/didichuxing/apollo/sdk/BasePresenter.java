/*
 * Stand-in for the remote-config (Apollo) SDK's empty experiment (obfuscated name BasePresenter):
 * what a toggle with no configured parameters holds, so readers know there is nothing to read.
 */
package com.didichuxing.apollo.sdk;

public class BasePresenter extends Experiment {
    public BasePresenter(String name, boolean allowed) {
        super(name, allowed);
    }
}

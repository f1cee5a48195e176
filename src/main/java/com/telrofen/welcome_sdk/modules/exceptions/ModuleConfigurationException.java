/*
 * Thrown by a flow module's verifyConfiguration when the module's place in the configured module
 * list breaks one of its ordering rules.
 */
package com.telrofen.welcome_sdk.modules.exceptions;

import androidx.annotation.Keep;

@Keep
public class ModuleConfigurationException extends Exception {

    public ModuleConfigurationException(String message) {
        super(message);
    }
}

/*
 * Base of the flow steps (modules/*): each step names its Modules constant, and
 * verifyConfiguration checks the step's place in the flow's module list through the ordering
 * helpers below. A step that has no rule keeps the default check, which accepts any place.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

@Keep
public abstract class BaseModule {
    private final Modules module;

    protected BaseModule(Modules module) {
        this.module = module;
    }

    public Modules getModule() {
        return module;
    }

    /** Checks this step's place in the flow's modules, in flow order. */
    public void verifyConfiguration(List<Modules> modules) throws ModuleConfigurationException {
    }

    /** When {@code other} is in the flow, this step must come after it. */
    protected void verifyIfAfter(List<Modules> modules, Modules other) throws ModuleConfigurationException {
        int at = modules.indexOf(module);
        int otherAt = modules.indexOf(other);
        if (otherAt >= 0 && at >= 0 && otherAt > at) {
            throw new ModuleConfigurationException(module + " must come after " + other);
        }
    }

    /** When either step is in the flow, this step must come after at least one of those present. */
    protected void verifyIfAfterEither(List<Modules> modules, Modules first, Modules second)
            throws ModuleConfigurationException {
        int at = modules.indexOf(module);
        int firstAt = modules.indexOf(first);
        int secondAt = modules.indexOf(second);
        if (at < 0 || (firstAt < 0 && secondAt < 0)) {
            return;
        }
        if ((firstAt < 0 || firstAt > at) && (secondAt < 0 || secondAt > at)) {
            throw new ModuleConfigurationException(module + " must come after " + first + " or " + second);
        }
    }

    /** This step must not come after {@code other}. */
    protected void verifyNotAfter(List<Modules> modules, Modules other) throws ModuleConfigurationException {
        int at = modules.indexOf(module);
        int otherAt = modules.indexOf(other);
        if (otherAt >= 0 && at >= 0 && otherAt < at) {
            throw new ModuleConfigurationException(module + " must not come after " + other);
        }
    }

    /** This step and {@code other} must not be in the same flow. */
    protected void verifyNotTogether(List<Modules> modules, Modules other) throws ModuleConfigurationException {
        if (modules.contains(module) && modules.contains(other)) {
            throw new ModuleConfigurationException(module + " can't be used together with " + other);
        }
    }

    /** Steps that add or process the user's data must come before APPROVE. */
    protected void verifyAddAndProcessDataNotAfterApprove(List<Modules> modules) throws ModuleConfigurationException {
        verifyNotAfter(modules, Modules.APPROVE);
    }
}

/*
 * Stand-in for the identity-verification SDK's section settings (Incode Welcome SDK, renamed under
 * com.telrofen.welcome_sdk): a flow tag and the modules the section runs, in order.
 */
package com.telrofen.welcome_sdk;

import com.telrofen.welcome_sdk.modules.IdScan;
import com.telrofen.welcome_sdk.modules.ProcessId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * build() fixes the tag and an unmodifiable copy of the modules, so later builder additions leave
 * a built config unchanged.
 */
public final class FlowConfig {
    private final String flowTag;
    private final List<Object> modules;

    private FlowConfig(Builder builder) {
        flowTag = builder.flowTag;
        modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
    }

    public String getFlowTag() {
        return flowTag;
    }

    public List<Object> getModules() {
        return modules;
    }

    public static final class Builder {
        private String flowTag;
        private final List<Object> modules = new ArrayList<>();

        public Builder setFlowTag(String tag) {
            flowTag = tag;
            return this;
        }

        public Builder addID(IdScan idScan) {
            modules.add(idScan);
            return this;
        }

        public Builder addProcessId(ProcessId processId) {
            modules.add(processId);
            return this;
        }

        public FlowConfig build() {
            return new FlowConfig(this);
        }
    }
}

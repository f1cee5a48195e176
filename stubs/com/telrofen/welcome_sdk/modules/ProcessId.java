/*
 * Stand-in for the identity-verification SDK's ID processing module settings (Incode Welcome SDK,
 * renamed under com.telrofen.welcome_sdk).
 */
package com.telrofen.welcome_sdk.modules;

import com.telrofen.welcome_sdk.IdCategory;

public final class ProcessId {
    private final IdCategory idCategory;

    private ProcessId(Builder builder) {
        idCategory = builder.idCategory;
    }

    public IdCategory getIdCategory() {
        return idCategory;
    }

    public static final class Builder {
        private IdCategory idCategory = IdCategory.FIRST;

        public Builder setIdCategory(IdCategory category) {
            idCategory = category;
            return this;
        }

        public ProcessId build() {
            return new ProcessId(this);
        }
    }
}

/*
 * Configures the signature module, which carries two deprecated resource ids for its title and
 * description and checks its position in the module flow. Instances come either from the public
 * no-argument constructor, which sets both ids to 0, or from Builder.build, which passes the
 * builder's ids to the deprecated private constructor. The builder also defaults both ids to 0, so
 * the two paths give the same result unless the deprecated setters are used.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

@Keep
public class Signature extends BaseModule {
    private final int titleResId;
    private final int descriptionResId;

    @Deprecated
    private Signature(int titleResId,
                      int descriptionResId) {
        super(Modules.SIGNATURE);
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
    }

    public Signature() {
        super(Modules.SIGNATURE);
        this.titleResId = 0;
        this.descriptionResId = 0;
    }

    @Deprecated
    public int getTitleResId() {
        return titleResId;
    }

    @Deprecated
    public int getDescriptionResId() {
        return descriptionResId;
    }

    /**
     * Only the single BaseModule placement check applies here; a thrown
     * ModuleConfigurationException propagates to the caller.
     */
    @Override
    public void verifyConfiguration(List<Modules> modules) throws ModuleConfigurationException {
        verifyAddAndProcessDataNotAfterApprove(modules);
    }

    @Keep
    public static final class Builder {
        private int titleResId = 0;
        private int descriptionResId = 0;

        @Deprecated
        public final Builder setTitle(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        @Deprecated
        public final Builder setDescription(int descriptionResId) {
            this.descriptionResId = descriptionResId;
            return this;
        }

        public final Signature build() {
            return new Signature(
                    titleResId,
                    descriptionResId);
        }
    }
}

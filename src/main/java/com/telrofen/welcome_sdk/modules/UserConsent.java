/*
 * Holds a consent screen's title and body text as an SDK flow module. Only the nested Builder can
 * create it, because the constructor is private. Its configuration check reuses the base-class
 * rule that add-and-process-data modules share relative to APPROVE.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

@Keep
public class UserConsent extends BaseModule {

    private String content;

    private String title;

    @Override
    public void verifyConfiguration(final List<Modules> modules) throws ModuleConfigurationException {
        verifyAddAndProcessDataNotAfterApprove(modules);
    }

    private UserConsent(String title, String content) {
        super(Modules.USER_CONSENT);
        this.title = title;
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters return the same Builder so calls can be chained. Any value never set reaches the
     * module as null. Each build call makes a new module from the current values.
     */
    @Keep
    public static final class Builder {
        private String content;

        private String title;

        public final Builder setContent(final String content) {
            this.content = content;
            return this;
        }

        public final Builder setTitle(final String title) {
            this.title = title;
            return this;
        }

        public final UserConsent build() {
            return new UserConsent(title, content);
        }
    }
}

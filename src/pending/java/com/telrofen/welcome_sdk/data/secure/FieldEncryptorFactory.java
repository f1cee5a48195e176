/*
 * Supplies FieldEncryptor instances through javax.inject.Provider, built from a SecureModule, an
 * Application provider and a SecureStorage provider. get calls getFieldEncryptor, which pulls a
 * fresh value from each provider and hands them to the static provideFieldEncryptor. That method
 * calls the module's createFieldEncryptor and passes the result through dagger.internal.c_2.e. No
 * instance is kept, so each get asks both providers and the module again.
 */
package com.telrofen.welcome_sdk.data.secure;

import android.app.Application;

public final class FieldEncryptorFactory implements javax.inject.Provider {
    private static int branchState;
    private static int branchSeed = 1;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SecureStorage> encryptHelperProvider;
    private final SecureModule module;

    public FieldEncryptorFactory(SecureModule secureModule, javax.inject.Provider<Application> provider, javax.inject.Provider<SecureStorage> provider2) {
        this.module = secureModule;
        this.applicationProvider = provider;
        this.encryptHelperProvider = provider2;
    }

    /**
     * Takes providers rather than values, so the Application and the storage are requested only
     * when get runs, not when the factory is made.
     */
    public static FieldEncryptorFactory create(SecureModule secureModule, javax.inject.Provider<Application> provider, javax.inject.Provider<SecureStorage> provider2) {
        FieldEncryptorFactory fieldEncryptorFactory = new FieldEncryptorFactory(secureModule, provider, provider2);
        branchState = (branchSeed + 99) % 128;
        return fieldEncryptorFactory;
    }

    public static FieldEncryptor provideFieldEncryptor(SecureModule secureModule, Application application, SecureStorage secureStorage) {
        branchSeed = (branchState + 53) % 128;
        FieldEncryptor fieldEncryptor = dagger.internal.c_2.e(secureModule.createFieldEncryptor(application, secureStorage));
        int i = branchSeed + 49;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return fieldEncryptor;
    }

    public final FieldEncryptor getFieldEncryptor() {
        int i = branchState + 27;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            provideFieldEncryptor(this.module, this.applicationProvider.get(), this.encryptHelperProvider.get());
            throw null;
        }
        return provideFieldEncryptor(this.module, this.applicationProvider.get(), this.encryptHelperProvider.get());
    }

    @Override
    public final Object get() {
        int i = branchSeed + 23;
        branchState = i % 128;
        if (i % 2 != 0) {
            getFieldEncryptor();
            throw null;
        }
        FieldEncryptor fieldEncryptor2 = getFieldEncryptor();
        int i3 = branchState + 67;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return fieldEncryptor2;
    }
}

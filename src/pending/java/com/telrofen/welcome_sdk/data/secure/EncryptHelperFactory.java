/*
 * Supplies SecureStorage instances for a given SecureModule through the javax.inject.Provider
 * interface. get calls getEncryptHelper, which calls the static provideEncryptHelper. That method
 * calls the module's createSecureStorage and passes the result through dagger.internal.c_2.e.
 * Nothing is cached here, so every get goes back to the module.
 */
package com.telrofen.welcome_sdk.data.secure;

public final class EncryptHelperFactory implements javax.inject.Provider {
    private static int branchState;
    private static int branchSeed = 1;
    private final SecureModule module;

    public EncryptHelperFactory(SecureModule secureModule) {
        this.module = secureModule;
    }

    /**
     * Builds the same object as the public constructor.
     */
    public static EncryptHelperFactory create(SecureModule secureModule) {
        EncryptHelperFactory encryptHelperFactory = new EncryptHelperFactory(secureModule);
        int i = branchState + 77;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            int i5 = 33 / 0;
        }
        return encryptHelperFactory;
    }

    public static SecureStorage provideEncryptHelper(SecureModule secureModule) {
        int i = branchSeed + 59;
        branchState = i % 128;
        int i2 = i % 2;
        SecureStorage storage = dagger.internal.c_2.e(secureModule.createSecureStorage());
        if (i2 != 0) {
            throw null;
        }
        branchState = (branchSeed + 103) % 128;
        return storage;
    }

    public final SecureStorage getEncryptHelper() {
        branchState = (branchSeed + 49) % 128;
        SecureStorage storage = provideEncryptHelper(this.module);
        branchState = (branchSeed + 63) % 128;
        return storage;
    }

    @Override
    public final Object get() {
        int i = branchState + 47;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            getEncryptHelper();
            throw null;
        }
        SecureStorage encryptHelper = getEncryptHelper();
        int i3 = branchState + 47;
        branchSeed = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return encryptHelper;
    }
}

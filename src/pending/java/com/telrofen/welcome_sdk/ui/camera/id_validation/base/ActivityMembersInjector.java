package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

/**
 * Interface used by Dagger for activity injecting.
 */
public interface ActivityMembersInjector {

    void injectMembers(BaseValidationActivity activity);
}

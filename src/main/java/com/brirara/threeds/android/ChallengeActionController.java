/*
 * Routes user actions from the challenge info screen into the ChallengeHandler submission methods.
 * The constructor installs actionListener as the inherited dialogListener, so user input, submit
 * and whitelist events reach submitUserInput, submitPresentation and submitOob. Failures in the
 * latter two are logged, broadcast as a generic SDK runtime error, and reported through an error
 * message built for the current transaction.
 */
package com.brirara.threeds.android;

import android.app.Activity;
import android.util.Log;

/**
 * Controller for processing actions going from the Challenge Screen
 */
class ChallengeActionController extends ChallengeHandler {
    private static final String TAG = "n";

    private ChallengeInfoFragment.ChallengeInfoListener actionListener = new ChallengeInfoFragment.ChallengeInfoListener() {
        @Override
        public void onSubmitWithData(ChallengeInfoFragment.ChallengeInfoBuilder dialogData){
            // There is no handler here, so any exception from submitUserInput reaches whoever
            // invoked the listener.
            submitUserInput(dialogData);
        }

        @Override
        public void onSubmit() {
            try {
                submitPresentation();
            } catch (Exception e) {
                Log.e(TAG, "Error during resend action: ", e);
                Error er = Error.GENERIC_SDK_ERROR;
                broadcastRuntimeError(er.getCode(), er.getDescription());
                BitmapLoader.sendErrorMessage(ErrorMessage2.create(transaction, er, e.getMessage()));
            }
        }

        @Override
        public void onWhitelistChanged(Boolean whitelistFlag) {
            try {
                submitOob(whitelistFlag);
            } catch (Exception e) {
                Log.e(TAG, "Error when user submitted nothing: ", e);
                Error er = Error.GENERIC_SDK_ERROR;
                broadcastRuntimeError(er.getCode(), er.getDescription());
                BitmapLoader.sendErrorMessage(ErrorMessage2.create(transaction, er, e.getMessage()));
            }
        }
    };

    ChallengeActionController(Activity hostActivity, TransactionState sessionData) {
        super(hostActivity, sessionData);
        // Assigned after the superclass constructor returns, so dialogListener does not hold this
        // listener while that constructor runs.
        dialogListener = actionListener;
    }
}

/*
 * Binds an already inflated text-to-speech failure view rather than inflating one, so the caller
 * owns inflation and attachment. Only the try-again button is kept. The three line containers, the
 * title container and the three number indicators must all be present, or bind throws.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;

public final class TextToSpeechFailureBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final IncodeButton tryAgainButton;

    /**
     * Only bind creates instances, after every required child was found under the given view.
     */
    private TextToSpeechFailureBinding(@NonNull final ConstraintLayout rootView, @NonNull final IncodeButton btnTryAgain) {
        this.rootView = rootView;
        this.tryAgainButton = btnTryAgain;
    }

    @NonNull
    public static TextToSpeechFailureBinding bind(@NonNull final View view) {
        // findChildViewById searches the children of view, so the root itself is never matched by
        // these IDs.
        int id = R.id.btnTryAgain;
        final IncodeButton button = ViewBindings.findChildViewById(view, id);
        // The lookups run in order and stop at the first null. For example, with the button and
        // all containers present but indicatorNumber2 missing, id ends as R.id.indicatorNumber2.
        if (button != null && (ViewBindings.findChildViewById(view, id = R.id.containerTextToSpeechFailureLine1) != null && (ViewBindings.findChildViewById(view, id = R.id.containerTextToSpeechFailureLine2) != null && (ViewBindings.findChildViewById(view, id = R.id.containerTextToSpeechFailureLine3) != null && (ViewBindings.findChildViewById(view, id = R.id.containerTextToSpeechFailureTitle) != null && (ViewBindings.findChildViewById(view, id = R.id.indicatorNumber1) != null && (ViewBindings.findChildViewById(view, id = R.id.indicatorNumber2) != null && ViewBindings.findChildViewById(view, id = R.id.indicatorNumber3) != null))))))) {
            // The view passed in must itself be a ConstraintLayout, or this cast throws.
            return new TextToSpeechFailureBinding((ConstraintLayout)view, button);
        }
        // id holds the first required view that was not found
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    @NonNull
    public final ConstraintLayout getRootView() {
        return (ConstraintLayout) this.rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The cast to View is a plain upcast and returns the same object as getRootView.
        return (View) this.rootView;
    }
}

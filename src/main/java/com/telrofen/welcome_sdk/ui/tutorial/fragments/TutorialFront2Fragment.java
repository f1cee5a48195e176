/*
 * Shows the second front-side tutorial page: a stateless fragment created by newInstance whose
 * onCreateView only inflates a fixed layout.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront2Fragment extends Fragment {

    public static TutorialFront2Fragment newInstance() {
        return new TutorialFront2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The container supplies layout parameters only; with attachToRoot false the inflated view
        // itself is returned and the fragment host attaches it.
        return inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_2, container, false);
    }
}

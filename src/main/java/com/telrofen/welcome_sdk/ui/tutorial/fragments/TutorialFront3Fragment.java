/*
 * Shows the third front-side tutorial page through a fragment that has no arguments, fields or
 * saved state; onCreateView just inflates its layout.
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

public class TutorialFront3Fragment extends Fragment {

    public static TutorialFront3Fragment newInstance() {
        return new TutorialFront3Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing false keeps the view detached, so the fragment manager, not this method, adds it
        // to the container.
        return inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_3, container, false);
    }

}

/*
 * Shows the fourth passport tutorial page; newInstance returns a new argument-free fragment and
 * onCreateView inflates the page's fixed layout.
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

public class TutorialPassport4Fragment extends Fragment {

    public static TutorialPassport4Fragment newInstance() {
        return new TutorialPassport4Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passing the container lets layout parameters resolve against it, while false leaves
        // attaching to the fragment manager.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_4, container, false);
        return view;
    }
}

/*
 * Shows the first passport tutorial page as a stateless fragment: newInstance creates it with no
 * arguments, and onCreateView inflates a fixed layout, binds views on it and returns it.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.telrofen.welcome_sdk.R;

public class TutorialPassport1Fragment extends Fragment {

    public static TutorialPassport1Fragment newInstance() {
        return new TutorialPassport1Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_1, container, false);
        // This runs after inflate because binding looks up views inside the inflated tree.
        ButterKnife.bind(this, view);
        return view;
    }
}

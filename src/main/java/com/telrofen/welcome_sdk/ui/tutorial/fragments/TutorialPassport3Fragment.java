/*
 * Shows the third passport tutorial page through a fragment without arguments or fields, so
 * recreating it after a configuration change needs no saved state.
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

public class TutorialPassport3Fragment extends Fragment {

    public static TutorialPassport3Fragment newInstance() {
        return new TutorialPassport3Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is inflated detached; the fragment host adds it to the container after this
        // returns.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_3, container, false);
        return view;
    }

}

/*
 * Shows the second passport tutorial page; the fragment holds no state, and onCreateView inflates
 * its layout whenever the host recreates the view.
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

public class TutorialPassport2Fragment extends Fragment {

    public static TutorialPassport2Fragment newInstance() {
        return new TutorialPassport2Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false, so the fragment manager attaches the returned view; the container
        // only supplies layout parameters.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_2, container, false);
        return view;
    }
}

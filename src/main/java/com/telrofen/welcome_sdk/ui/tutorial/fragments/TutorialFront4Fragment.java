/*
 * Shows the fourth front-side tutorial page; newInstance builds the fragment with no arguments and
 * onCreateView inflates its fixed layout each time the view is created.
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

public class TutorialFront4Fragment extends Fragment {

    public static TutorialFront4Fragment newInstance() {
        return new TutorialFront4Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the host attaches the returned view.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_4, container, false);
        return view;
    }
}

/*
 * Shows the first front-side tutorial page as a stateless fragment: newInstance makes it without
 * arguments, and onCreateView inflates a fixed layout and binds views on it.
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

public class TutorialFront1Fragment extends Fragment {

    public static TutorialFront1Fragment newInstance() {
        return new TutorialFront1Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_1, container, false);
        // Binding must follow inflation because it searches the newly inflated view tree, not the
        // container.
        ButterKnife.bind(this, view);
        return view;
    }
}

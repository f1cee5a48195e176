/*
 * Shows a liveness check result in a fragment: overall status icon and colored score text, plus
 * liveness score and photo quality rows. newInstance keeps the result object in a field.
 * onCreateView inflates the layout, binds the annotated views, and fills them only when a result
 * is present. Two static counters, shared by every instance, are stepped modulo 128 along the way.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;

public class LivenessCheckResultsFragment extends Fragment {
    /**
     * flowState and flowStep are static, so every instance and call advances the same pair.
     */
    private static int flowState = 1;
    private static int flowStep = 0;
    private LivenessCheckResults results;
    @BindView ImageView ivOverallStatus;
    @BindView TextView tvOverallStatus;
    @BindView PropertyViewBold pvLivenessScore;
    @BindView PropertyViewBold pvPhotoQuality;

    public static LivenessCheckResultsFragment newInstance(LivenessCheckResults livenessCheckResults) {
        LivenessCheckResultsFragment livenessCheckResultsFragment = new LivenessCheckResultsFragment();
        livenessCheckResultsFragment.results = livenessCheckResults;
        // Starting from flowState 1, i is 94, flowStep becomes 94 and i is even, so the instance
        // is returned. An odd i throws a NullPointerException instead.
        int i = flowState + 93;
        flowStep = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return livenessCheckResultsFragment;
    }

    @Nullable
    @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View contentView = inflater.inflate(R.layout.onboard_sdk_results_fragment_liveness_check, container, false);
        // Must run before the fields are used, since it assigns every @BindView view from
        // contentView.
        ButterKnife.bind(this, contentView);
        // Without results the views keep their layout defaults.
        if (results != null) {
            flowState = (flowStep + 7) % 128;
            ivOverallStatus.setImageResource(results.getOverallStatusIconResId());
            tvOverallStatus.setTextColor(ContextCompat.getColor(contentView.getContext(), results.getOverallStatusColorResId()));
            tvOverallStatus.setText(results.getOverallScore());
            pvLivenessScore.setValue(results.getLivenessScore());
            pvPhotoQuality.setValue(results.getPhotoQuality());
            flowState = (flowStep + 49) % 128;
        }
        return contentView;
    }
}

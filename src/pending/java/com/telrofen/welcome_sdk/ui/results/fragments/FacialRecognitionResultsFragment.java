/*
 * Shows the result of a facial recognition check: the overall score and status, the selfie and ID
 * photo, and whether the user already exists in the database. newInstance stores the two image
 * files and the results bean in plain fields, not in the arguments Bundle. onCreateView then
 * inflates the layout, binds the views through ButterKnife and fills them from those fields. The
 * score block is filled only when the bean has an overall status. The existing-user row is filled
 * whenever a bean is present.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;

import java.io.File;

public class FacialRecognitionResultsFragment extends Fragment {
    /**
     * Either file may be null, as newInstance allows; both are only read by the Glide loads in
     * onCreateView.
     */
    private File selfieFile, idPhotoFile;
    private FacialRecognitionResults results;

    @BindView
    ImageView ivOverallStatus;
    @BindView
    RoundedCornersFixedWidthSquareImage ivSelfie, ivIdPhoto;
    @BindView
    TextView tvOverallStatus, tvLabelMatchingResults, txtCardUnknown;
    @BindView
    PropertyViewBold pvUserAlreadyInDatabase;

    /**
     * Values are assigned straight to the new instance's fields, so they exist only on the object
     * returned here.
     */
    public static FacialRecognitionResultsFragment newInstance (@Nullable File selfiePictureFilePath, @Nullable File idPictureFilePath, FacialRecognitionResults results) {
        FacialRecognitionResultsFragment fragment = new FacialRecognitionResultsFragment();
        fragment.selfieFile = selfiePictureFilePath;
        fragment.idPhotoFile = idPictureFilePath;
        fragment.results = results;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboard_sdk_results_fragment_facial_recognition, container,
                false);
        ButterKnife.bind(this, view);

        // With no results bean, the inflated layout is returned with whatever its XML defaults
        // show.
        if (results != null) {
            // Icon, colour, score and match label are set only together, and only when the overall
            // status pair exists; the existing-user row further down does not depend on this
            // check.
            if (results.getOverallScoreAndResultStatus() != null) {
                ivOverallStatus.setImageResource(results.getOverallStatusIconResId());
                tvOverallStatus.setTextColor(ContextCompat.getColor(view.getContext(), results.getOverallStatusColorResId()));
                tvOverallStatus.setText(results.getOverallScore());
                // The boolean from the bean picks between the match and mismatch strings; the
                // score text itself is shown unchanged.
                tvLabelMatchingResults.setText(results.getOverallStatusIsPositive() ? R.string.onboard_sdk_facial_recognition_match :
                        R.string.onboard_sdk_facial_recognition_mismatch);

                // Skipping both the memory and disk caches makes Glide decode the file on each
                // view creation, so a file rewritten at the same path is not shown stale.
                Glide.with(this)
                        .load(selfieFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.onboard_sdk_placeholder_face)
                        .into(ivSelfie);

                // Captured so the anonymous listener can reach the fragment's bound txtCardUnknown
                // field.
                final FacialRecognitionResultsFragment self = this;
                Glide.with(this)
                        .load(idPhotoFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide's normal path,
                                // so the unknown-card text stays visible.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                // The unknown-card text is hidden only after the ID photo actually
                                // decodes; INVISIBLE keeps its layout space so the surrounding
                                // views don't shift.
                                self.txtCardUnknown.setVisibility(View.INVISIBLE);

                                // Returning false still lets Glide put the drawable into
                                // ivIdPhoto; true would stop that.
                                return false;
                            }
                        })
                        .into(ivIdPhoto);
            }
            boolean isExistingUser = results.isExistingUser();
            String dbString = getString(isExistingUser ? R.string.onboard_sdk_results_yes : R.string.onboard_sdk_results_no);
            // The status is inverted against the answer: an existing user shows "yes" with FAIL, a
            // new user shows "no" with OK.
            ResultsStatus userAlreadyInDatabaseStatus = isExistingUser ? ResultsStatus.FAIL : ResultsStatus.OK;
            pvUserAlreadyInDatabase.setValue(new Pair<>(dbString, userAlreadyInDatabaseStatus));
        }
        return view;
    }

}

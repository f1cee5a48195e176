/*
 * Shows the outcome of a government identity validation. newInstance stores the selfie file and
 * the results bean in fields. onCreateView inflates and binds the layout, reads a numeric error
 * code from the bean's status pair, and routes to one of two branches. Codes 2 to 9 go to
 * showError, which shows a specific message. Every other code goes to populateResults, which fills
 * the score, the face-match label, the selfie, the confidence row and one PropertyViewIcon per
 * OCR-validated field. decodeString produces the resource-name strings that populateResults passes
 * to ResourceUtils, and it runs under the shared CipherState lock.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.commons.utils.ResourceUtils;
import com.telrofen.welcome_sdk.data.remote.beans.GovernmentValidationResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewIcon;

import java.io.File;
import java.util.Locale;

import SharedState.CipherState;

public class GovernmentValidationResultsFragment extends Fragment {
    private static long cipherKey = 4473375891399039588L;
    private static int cipherMask;
    private static char cipherChar;

    private File selfieFile;
    private GovernmentValidationResults validationResults;

    @BindView
    ImageView ivOverallStatus;
    @BindView
    RoundedCornersFixedWidthSquareImage ivSelfie;
    @BindView
    PropertyViewBold pvRecognitionConfidence;
    @BindView
    TextView tvOverallStatus, tvError, tvTitleOcrValidation, tvLabelMatchingResults;
    @BindView
    ViewGroup containerData, containerOcrValidation;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboard_sdk_results_fragment_government_validation, container, false);
        ButterKnife.bind(this, view);
        // With no bean, neither branch runs and the layout keeps its XML defaults.
        if (validationResults == null) {
            return view;
        }

        // Stays 0 when the status, its inner pair or its code string is missing, which sends the
        // flow to populateResults.
        int errorCode = 0;
        if (validationResults.getStatus() != null) {
            Pair pair = validationResults.getStatus().second;
            if (pair != null && !TextUtils.isEmpty((String) pair.first)) {
                // The code string must be a decimal integer; any other text makes Integer.valueOf
                // throw NumberFormatException out of onCreateView.
                errorCode = Integer.valueOf((String) pair.first);
            }
        }

        // some known errors
        switch (errorCode) {
            // The same eight codes must be listed in showError's switch; for example "7" parses to
            // 7 and shows the user-not-found message, while 0, 1 or 10 show the normal results.
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                showError(errorCode);
                break;
            default:
                populateResults(view.getContext());
                break;
        }

        return view;
    }

    /**
     * Only the status icon and error text are changed here; containerData, the score text and the
     * selfie are left exactly as inflated.
     */
    private void showError(int errorCode) {
        ivOverallStatus.setImageResource(R.drawable.onboard_sdk_ine_error_small);
        tvError.setVisibility(View.VISIBLE);

        @StringRes int messageRes;

        switch (errorCode) {
            case 2:
                messageRes = R.string.onboard_sdk_ine_validation_connection_error;
                break;
            case 3:
                messageRes = R.string.onboard_sdk_ine_validation_ine_infrastructure_error;
                break;
            case 4:
                messageRes = R.string.onboard_sdk_ine_validation_module_not_supported_error;
                break;
            case 5:
                messageRes = R.string.onboard_sdk_ine_validation_missing_document_identifier_error;
                break;
            case 6:
                messageRes = R.string.onboard_sdk_ine_validation_missing_selfie_error;
                break;
            case 7:
                messageRes = R.string.onboard_sdk_ine_validation_user_not_found_error;
                break;
            case 8:
                messageRes = R.string.onboard_sdk_ine_validation_user_not_in_database;
                break;
            case 9:
                messageRes = R.string.onboard_sdk_ine_validation_insufficient_lookup_data;
                break;
            default:
                messageRes = R.string.onboard_sdk_ine_validation_failure;
                break;
        }

        tvError.setText(messageRes);
    }

    /**
     * Only the selfie file and the bean are kept on the fragment.
     */
    public static GovernmentValidationResultsFragment newInstance(@Nullable File selfiePictureFilePath,
                                                                 @Nullable File idPictureFilePath,
                                                                 GovernmentValidationResults validationResults) {

        GovernmentValidationResultsFragment fragment = new GovernmentValidationResultsFragment();
        fragment.selfieFile = selfiePictureFilePath;
        fragment.validationResults = validationResults;
        return fragment;
    }

    // Decodes an obfuscated string with a rolling key state.
    private static String decodeString(char seedMask, String encoded, int keyOffset, String seed, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        char[] encodedChars = encoded != null ? encoded.toCharArray() : null;
        // Index and value are static fields of CipherState shared by all callers, so the whole
        // loop runs under its lock.
        synchronized (CipherState.lock) {
            // Working copies are cloned, so the seed and key strings are never changed and each
            // call starts from the same state.
            char[] state = seedChars.clone();
            char[] carry = keyChars.clone();
            // The seed mask alters the first state char and the key offset is added to carry[2],
            // so one seed and key give different streams for different mask and offset pairs.
            state[0] = (char) (seedMask ^ state[0]);
            carry[2] += (char) keyOffset;
            int length = encodedChars.length;
            char[] decoded = new char[length];
            CipherState.index = 0;
            while (true) {
                int index = CipherState.index;
                if (index >= length) {
                    return new String(decoded);
                }
                // Multiply-with-carry step over four state slots: e.g. if state[0] = 2 and
                // carry[2] = 5 at index 0, next = (2 × 32718 + 5) % 65535 = 65441, which is then
                // stored in state[3].
                int carryIndex = (index + 2) % 4;
                int nextIndex = (index + 3) % 4;
                int product = state[index % 4] * 32718;
                char carryChar = carry[carryIndex];
                char next = (char) ((product + carryChar) % 65535);
                CipherState.value = next;
                carry[nextIndex] = (char) ((state[nextIndex] * 32718 + carryChar) / 65535);
                state[nextIndex] = next;
                int position = CipherState.index;
                // Each output char is the generated value XORed with the input char and the three
                // static cipher fields, cut to 16 bits.
                decoded[position] = (char) (int) (next ^ encodedChars[position] ^ cipherKey ^ cipherMask ^ cipherChar);
                CipherState.index = position + 1;
            }
        }
    }

    /**
     * Reached only for codes outside 2 to 9; it shows containerData, which showError never does.
     */
    private void populateResults(Context context) {
        containerData.setVisibility(View.VISIBLE);

        ivOverallStatus.setImageResource(validationResults.getOverallStatusIconResId());
        tvOverallStatus.setTextColor(ContextCompat.getColor(context, validationResults.getOverallStatusColorResId()));
        tvOverallStatus.setText(validationResults.getOverallScore());

        Pair<String, ResultsStatus> recognitionConfidence = validationResults.getRecognitionConfidence();
        if (recognitionConfidence != null) {
            // A null or non-positive status shows the mismatch label; a null pair leaves the
            // label's XML text in place.
            boolean hasPositiveResults = recognitionConfidence.second != null && recognitionConfidence.second.isPositive();
            tvLabelMatchingResults.setText(hasPositiveResults ? R.string.onboard_sdk_government_face_match :
                    R.string.onboard_sdk_government_face_mismatch);
        }

        Glide.with(this)
                .load(selfieFile)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.onboard_sdk_placeholder_face)
                .into(ivSelfie);

        // The pair is passed as is, even when null.
        pvRecognitionConfidence.setValue(recognitionConfidence);

        // i grows for every key, including keys whose row is skipped below, so the OCR section is
        // hidden only when the map has no keys at all.
        int i = 0;
        for (String fieldName : validationResults.getOcrValidationMap().keySet()) {
            PropertyViewIcon pv = new PropertyViewIcon(getContext());
            // Rows are numbered from 1 in the map's key order.
            pv.setIndex(++i);
            pv.setName(ResourceUtils.getTranslatedString(getContext(),
                    decodeString((char) TextUtils.getCapsMode("", 0, 0),
                    "",
                    1884111639 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "",
                    "").intern(), fieldName));
            Pair<String, ResultsStatus> validation = (Pair<String, ResultsStatus>) validationResults.getOcrValidationMap().get(fieldName);
            // A row is added only when the entry and its value string are non-null.
            if (validation != null && validation.first != null) {
                // Lower-casing with Locale.US makes the lookup key the same on any device locale;
                // the Turkish dotless i, for example, cannot appear.
                pv.setValue(new Pair<>(ResourceUtils.getTranslatedString(getContext(),
                        decodeString((char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 29860),
                        "",
                        1772617213 - View.getDefaultSize(0, 0), "", "")
                        .intern(), validation.first.toLowerCase(Locale.US)),
                        validation.second));
                // Each row fills the container's width and wraps its own height.
                containerOcrValidation.addView(pv, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        }
        if (i == 0) {
            tvTitleOcrValidation.setVisibility(View.GONE);
            containerOcrValidation.setVisibility(View.GONE);
        }
    }
}

/*
 * Shows a challenge screen where one option is picked and its key is submitted. onCreateView
 * inflates the layout and runs the inherited binding, labelling and styling steps. It adds one
 * RadioButton to a RadioGroup for each entry of the labels' select map, then lets the superclass
 * run its setup. Both submit buttons then share one listener that reads the group's checked
 * button.
 */
package com.brirara.threeds.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import java.util.Map;

public class SingleSelectFragment extends ChallengeInfoFragment {

    protected RadioGroup radioGroup;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_three_ds_single_select, container, false);

        bindViews(rootView);
        bindHeaderTexts();
        setResendLabel(portraitSubmitButton);
        setResendLabel(landscapeSubmitButton);

        bindInfoTexts();

        applyCustomization();

        loadSchemeImages(rootView);
        applyOrientation(rootView, this.getResources().getConfiguration());

        radioGroup = rootView.findViewById(R.id.radio_group);
        if (labels.getChallengeSelectMap() != null) {
            for (Map.Entry<String, String> item : labels.getChallengeSelectMap().entrySet()) {
                RadioButton radioButton = new RadioButton(getContext());
                radioButton.setText(item.getValue());
                // The group reports this id as checked, and the listener looks the button up by
                // it. The option key is kept in the tag, which is what gets submitted.
                radioButton.setId(Math.abs(item.getKey().hashCode()));
                radioButton.setTag(item.getKey());

                radioGroup.addView(radioButton);
                uiCustomization.styleText(radioButton);
            }
        }

        super.onCreateView(inflater, container, savedInstanceState);

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCheckedRadioButtonId returns -1 when nothing is chosen, so findViewById
                // returns null and the empty branch runs.
                RadioButton selected = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                final Boolean checked = getWhitelistingChecked();

                // With no choice, version 2.1.0 shows a dialog and submits nothing, while later
                // versions report an empty submission with the whitelisting flag.
                if (selected == null) {
                    if (MessageVersion.V2_1_0 == sessionData.getMessageVersion()) {
                        // version 2.1.0 requires a choice before submitting
                        showDialog(getString(R.string.threeds_no_choice_msg), null);
                    } else {
                        listener.onWhitelistChanged(checked);
                    }
                } else {
                    // The option key, not its displayed label, is sent as the title.
                    listener.onSubmitWithData(new ChallengeInfoBuilder()
                        .setTitle(selected.getTag().toString())
                        .setChecked(checked));
                }
            }
        };

        // Both orientation buttons share the listener, so either one submits the current
        // selection.
        portraitSubmitButton.setOnClickListener(onClickListener);
        landscapeSubmitButton.setOnClickListener(onClickListener);

        return rootView;
    }
}

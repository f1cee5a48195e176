/*
 * Shows a challenge screen where several options can be ticked, and submits the ticked option keys
 * as one comma-joined string. onCreateView inflates the layout and runs the inherited binding,
 * labelling and styling steps. It then builds one CheckBox per entry of the labels' select map and
 * lets the superclass run its own setup. Last, it gives both submit buttons one shared listener.
 * That listener reads checkBoxes, which is filled during view creation, so it depends on that
 * order.
 */
package com.brirara.threeds.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MultiSelectFragment extends ChallengeInfoFragment {

    /**
     * Filled in onCreateView in the select map's iteration order. Each box's tag holds the option
     * key and its text holds the displayed label.
     */
    protected List<CheckBox> checkBoxes;

    /**
     * Joins the items with commas and adds no trailing separator. For example, ["a","b"] becomes
     * "a,b", and an empty list gives "".
     */
    private String joinValues(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (Iterator<String> iterator = list.iterator(); iterator.hasNext(); ) {
            builder.append(iterator.next());
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_three_ds_multi_select, container, false);

        bindViews(rootView);
        bindHeaderTexts();
        setResendLabel(portraitSubmitButton);
        setResendLabel(landscapeSubmitButton);

        bindInfoTexts();

        applyCustomization();

        loadSchemeImages(rootView);
        applyOrientation(rootView, this.getResources().getConfiguration());

        LinearLayout container1 = rootView.findViewById(R.id.selection_container);
        checkBoxes = new ArrayList<>();
        if (labels.getChallengeSelectMap() != null) {
            for (Map.Entry<String, String> item : labels.getChallengeSelectMap().entrySet()) {
                CheckBox checkBox = new CheckBox(getContext());
                checkBox.setText(item.getValue());
                // The view id is derived from the key's hash. The key itself is kept in the tag,
                // and the tag is what the submit listener reads.
                checkBox.setId(Math.abs(item.getKey().hashCode()));
                checkBox.setTag(item.getKey());

                container1.addView(checkBox);
                checkBoxes.add(checkBox);
                uiCustomization.styleText(checkBox);
            }
        }

        // The view returned by the superclass is discarded; this method returns its own rootView.
        super.onCreateView(inflater, container, savedInstanceState);

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Boolean checked = getWhitelistingChecked();
                List<String> selected = new ArrayList<>();

                for (CheckBox checkBox : checkBoxes) {
                    if (checkBox.isChecked()) {
                        selected.add(checkBox.getTag().toString());
                    }
                }
                // When nothing is ticked, version 2.1.0 shows a dialog and submits nothing. Any
                // other version reports an empty submission to the listener, along with the
                // whitelisting flag.
                if (selected.isEmpty()) {
                    if (MessageVersion.V2_1_0 == sessionData.getMessageVersion()) {
                        // version 2.1.0 requires a choice before submitting
                        showDialog(getString(R.string.threeds_no_choice_msg), null);
                    } else {
                        listener.onWhitelistChanged(checked);
                    }
                } else {
                    // The ticked keys travel in the title field, joined in list order. For
                    // example, keys "1" and "3" ticked gives the title "1,3".
                    listener.onSubmitWithData(new ChallengeInfoBuilder()
                        .setTitle(joinValues(selected))
                        .setChecked(checked)
                    );
                }
            }
        };

        // Both orientation buttons share one listener, so either button submits the same checkbox
        // state.
        portraitSubmitButton.setOnClickListener(onClickListener);
        landscapeSubmitButton.setOnClickListener(onClickListener);

        return rootView;
    }
}

/*
 * Makes a deep copy of a UiCustomization by round-tripping each part through JSON with the shared
 * Gson instance, so the copy shares no label, text box, button or toolbar object with the source.
 * deepCopy walks the label, the text box, every button type and the toolbar, copies the parts that
 * are set, and passes the theme across as is. The copy helpers pick the type to read back from the
 * runtime class, so subclass fields survive.
 */
package com.brirara.threeds.android;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brirara.CustomButtonCustomization;
import com.brirara.CustomLabelCustomization;
import com.brirara.CustomTextBoxCustomization;

import org.emvco.threeds.core.ui.ButtonCustomization;
import org.emvco.threeds.core.ui.ButtonType;
import org.emvco.threeds.core.ui.LabelCustomization;
import org.emvco.threeds.core.ui.TextBoxCustomization;
import org.emvco.threeds.core.ui.ToolbarCustomization;
import org.emvco.threeds.core.ui.UiCustomization;

import java.lang.reflect.Type;

final class UiCustomizationCopier {

    private static LabelCustomization copyLabel(LabelCustomization customization) {
        Gson gson = ActivityUtils.getGson();
        String json = gson.toJson(customization);
        Type type;
        // toJson writes the fields of the runtime class, so a custom subclass must be read back as
        // that subclass. Reading it as the base type would drop its extra fields and return a
        // plain LabelCustomization.
        if (customization instanceof CustomLabelCustomization) {
            type = new TypeToken<CustomLabelCustomization>() {
            }.getType();
        } else {
            type = new TypeToken<LabelCustomization>() {
            }.getType();
        }
        return gson.fromJson(json, type);
    }

    private static TextBoxCustomization copyTextBox(TextBoxCustomization customization) {
        Gson gson = ActivityUtils.getGson();
        String json = gson.toJson(customization);
        Type type;
        if (customization instanceof CustomTextBoxCustomization) {
            type = new TypeToken<CustomTextBoxCustomization>() {
            }.getType();
        } else {
            type = new TypeToken<TextBoxCustomization>() {
            }.getType();
        }
        return gson.fromJson(json, type);
    }

    private static ToolbarCustomization copyToolbar(ToolbarCustomization customization) {
        Gson gson = ActivityUtils.getGson();
        String json = gson.toJson(customization);
        // There is no subclass branch here, so any toolbar subclass comes back as a plain
        // ToolbarCustomization.
        Type type = new TypeToken<ToolbarCustomization>() {
        }.getType();
        return gson.fromJson(json, type);
    }

    private static ButtonCustomization copyButton(ButtonCustomization customization) {
        Gson gson = ActivityUtils.getGson();
        String json = gson.toJson(customization);
        Type type;
        if (customization instanceof CustomButtonCustomization) {
            type = new TypeToken<CustomButtonCustomization>() {
            }.getType();
        } else {
            type = new TypeToken<ButtonCustomization>() {
            }.getType();
        }
        return gson.fromJson(json, type);
    }

    static UiCustomization deepCopy(UiCustomization source) {
        UiCustomization copy = new UiCustomization();

        LabelCustomization labelCustomization = source.getLabelCustomization();
        if (labelCustomization != null) {
            copy.setLabelCustomization(copyLabel(labelCustomization));
        }

        TextBoxCustomization textBoxCustomization = source.getTextBoxCustomization();
        if (textBoxCustomization != null) {
            copy.setTextBoxCustomization(copyTextBox(textBoxCustomization));
        }

        // Every ButtonType is tried and types with no customization are skipped, so the copy holds
        // buttons only where the source has them.
        for (ButtonType buttonType : ButtonType.values()) {
            ButtonCustomization buttonCustomization = source.getButtonCustomization(buttonType);
            if (buttonCustomization != null) {
                copy.setButtonCustomization(copyButton(buttonCustomization), buttonType);
            }
        }

        ToolbarCustomization toolbarCustomization = source.getToolbarCustomization();
        if (toolbarCustomization != null) {
            copy.setToolbarCustomization(copyToolbar(toolbarCustomization));
        }

        // The theme value is handed over as is, not round-tripped through JSON.
        if (source.getTheme() != null) {
            copy.setTheme(source.getTheme());
        }

        return copy;
    }
}

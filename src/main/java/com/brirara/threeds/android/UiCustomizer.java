/*
 * Applies a UiCustomization to views. The constructor pulls the label, text box and toolbar
 * sections and the theme id out of it once. Each style method then reads its section and sets only
 * the attributes that are present. Colors are parsed from strings with Color.parseColor. Fonts are
 * looked up first among the system font families and otherwise loaded from the app's assets.
 * Backgrounds come either from a drawable resource or from a rectangular GradientDrawable built on
 * the spot, and a null section makes its style method do nothing.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.didiglobal.driver.core.support.util.hook.AssitHookUtil;
import com.brirara.BackgroundButtonCustomization;
import com.brirara.BackgroundLabelCustomization;
import com.brirara.BackgroundTextBoxCustomization;

import java.lang.reflect.Field;
import java.util.Map;

import org.emvco.threeds.core.ui.ButtonCustomization;
import org.emvco.threeds.core.ui.ButtonType;
import org.emvco.threeds.core.ui.LabelCustomization;
import org.emvco.threeds.core.ui.TextBoxCustomization;
import org.emvco.threeds.core.ui.ToolbarCustomization;
import org.emvco.threeds.core.ui.UiCustomization;

final class UiCustomizer {
    /**
     * Tag used for the font-loading error logs.
     */
    private static final String logTag = "c0";
    /**
     * Used for asset and drawable lookups, so it must stay valid for as long as style methods are
     * called.
     */
    private Context context;
    private UiCustomization uiCustomization;
    private LabelCustomization labelCustomization;
    private TextBoxCustomization textBoxCustomization;
    private ToolbarCustomization toolbarCustomization;
    /**
     * Boxed so that null means no theme was given, in which case applyTheme skips it.
     */
    private Integer themeResId;

    private void applyFillColor(String fillColor, GradientDrawable gradientDrawable) {
        // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, which is not caught here or in the callers.
        int colorInt = Color.parseColor(fillColor);
        AssitHookUtil.setColor(gradientDrawable, colorInt);
    }

    private void applyTextColor(String textColor, TextView textView) {
        // A bad color string throws out to the calling style method, and any attributes that
        // method had not yet applied are skipped.
        int colorInt = Color.parseColor(textColor);
        textView.setTextColor(colorInt);
    }

    private void applyFont(String font, TextView textView) {
        Typeface typeface;
        try {
            typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            // Reads Typeface's private static system font map by reflection to test whether the
            // name is an installed family; get() ignores its instance argument for a static field.
            Field systemFontMapField = Typeface.class.getDeclaredField("sSystemFontMap");
            systemFontMapField.setAccessible(true);
            Map<String, Typeface> typefaceMap = (Map<String, Typeface>) systemFontMapField.get(typeface);
            // Example: "sans-serif" is a key in the map and is created by family name, while
            // "fonts/x.ttf" is not a key and is treated as an asset path.
            if (typefaceMap != null && typefaceMap.keySet().contains(font)) {
                typeface = Typeface.create(font, Typeface.NORMAL);
                textView.setTypeface(typeface);
            } else {
                applyFontFromAssets(font, textView);
            }
        } catch (NoSuchFieldException e) {
            // A missing field is logged and the font is then loaded from assets instead.
            Log.e(logTag, "Looks like android implementation was changed", e);
            applyFontFromAssets(font, textView);
        } catch (Exception e) {
            // try loading the font from assets instead
            applyFontFromAssets(font, textView);
        }
    }

    private void applyFontFromAssets(String font, TextView textView) {
        Typeface typeface;
        try {
            // createFromAsset throws when the path does not exist; the catch turns that into a log
            // entry and leaves the typeface unchanged.
            typeface = Typeface.createFromAsset(context.getAssets(), font);
            if (typeface != null) {
                textView.setTypeface(typeface);
            }
        } catch (Exception e) {
            Log.e(logTag, "Invalid path to font in assets was given", e);
        }
    }

    /**
     * Use this method to style a button.
     */
    void styleButton(Button button, ButtonType buttonType) {
        if (uiCustomization == null) {
            return;
        }

        // Each ButtonType has its own customization; a type without one keeps its default look.
        ButtonCustomization buttonCustomization = uiCustomization.getButtonCustomization(buttonType);
        if (buttonCustomization == null) {
            return;
        }
        // apply backgroundDrawable
        Drawable backgroundDrawable;
        // A non-zero background resource on the BackgroundButtonCustomization subtype takes
        // precedence, and the corner radius and background color are then ignored.
        if (buttonCustomization instanceof BackgroundButtonCustomization && ((BackgroundButtonCustomization) buttonCustomization).getBackgroundResId() != 0) {
            backgroundDrawable = loadDrawable(((BackgroundButtonCustomization) buttonCustomization).getBackgroundResId());
            button.setBackground(backgroundDrawable);
        } else if (buttonCustomization.getCornerRadius() != 0 || buttonCustomization.getBackgroundColor() != null) {
            // create shape
            backgroundDrawable = new GradientDrawable();
            ((GradientDrawable) backgroundDrawable).setShape(GradientDrawable.RECTANGLE);
            // Starting transparent means a shape with only a corner radius has no visible fill.
            AssitHookUtil.setColor((GradientDrawable) backgroundDrawable, Color.TRANSPARENT);
            if (buttonCustomization.getBackgroundColor() != null) {
                applyFillColor(buttonCustomization.getBackgroundColor(), (GradientDrawable) backgroundDrawable);
            }
            if (buttonCustomization.getCornerRadius() != 0) {
                ((GradientDrawable) backgroundDrawable).setCornerRadius(buttonCustomization.getCornerRadius());
            }

            // If no resource, radius or color is set, this branch is skipped and the button keeps
            // its existing background.
            button.setBackground(backgroundDrawable);
        }

        // Font, text color and size are applied whichever background branch was taken.
        if (buttonCustomization.getTextFontName() != null) {
            applyFont(buttonCustomization.getTextFontName(), button);
        }

        if (buttonCustomization.getTextColor() != null) {
            applyTextColor(buttonCustomization.getTextColor(), button);
        }

        if (buttonCustomization.getTextFontSize() != 0) {
            // TextView.setTextSize(float) reads the value as scaled pixels (sp); zero means unset,
            // so a size of 0 is never applied.
            button.setTextSize(buttonCustomization.getTextFontSize());
        }
    }

    /**
     * Use this method to style text boxes for user input.
     */
    void styleEditText(EditText editText) {
        // Reads the section cached by the constructor, unlike styleButton, which asks
        // uiCustomization on every call.
        if (textBoxCustomization == null) {
            return;
        }

        if (textBoxCustomization.getTextFontSize() != 0) {
            editText.setTextSize(textBoxCustomization.getTextFontSize());
        }

        if (textBoxCustomization.getTextColor() != null) {
            applyTextColor(textBoxCustomization.getTextColor(), editText);
        }

        if (textBoxCustomization.getTextFontName() != null) {
            applyFont(textBoxCustomization.getTextFontName(), editText);
        }

        Drawable drawable;
        // A resource background wins over any border or radius settings.
        if (textBoxCustomization instanceof BackgroundTextBoxCustomization && ((BackgroundTextBoxCustomization) textBoxCustomization).getBackgroundResId() != 0) {
            drawable = loadDrawable(((BackgroundTextBoxCustomization) textBoxCustomization).getBackgroundResId());
        } else if (textBoxCustomization.getCornerRadius() != 0 || textBoxCustomization.getBorderWidth() != 0 || textBoxCustomization.getBorderColor() != null) {
            drawable = new GradientDrawable();
            ((GradientDrawable) drawable).setShape(GradientDrawable.RECTANGLE);
            AssitHookUtil.setColor((GradientDrawable) drawable, Color.TRANSPARENT);
            // Example: border width 2 with no color gives a 2-pixel black stroke, while a
            // radius-only setting gets a zero-width stroke and so no visible border.
            String color = (textBoxCustomization.getBorderColor() != null)
                    ? textBoxCustomization.getBorderColor()
                    : "#000000";
            ((GradientDrawable) drawable).setStroke(textBoxCustomization.getBorderWidth(), Color.parseColor(color));

            if (textBoxCustomization.getCornerRadius() != 0) {
                ((GradientDrawable) drawable).setCornerRadius(textBoxCustomization.getCornerRadius());
            }
        } else {
            // Nothing to draw, so returning here keeps the EditText's existing background.
            return;
        }
        editText.setBackground(drawable);
    }

    /**
     * <p>Applies the heading attributes of the {@link LabelCustomization} to a label.</p>
     * <p>Attributes that are not set in the {@link LabelCustomization} instance will not be applied.</p>
     */
    void styleLabel(TextView textView) {
        // Uses the heading attributes; styleText uses the plain ones from the same
        // LabelCustomization.
        if (labelCustomization == null) {
            return;
        }
        if (labelCustomization.getHeadingTextFontName() != null) {
            applyFont(labelCustomization.getHeadingTextFontName(), textView);
        }

        if (labelCustomization.getHeadingTextColor() != null) {
            applyTextColor(labelCustomization.getHeadingTextColor(), textView);
        }

        if (labelCustomization.getHeadingTextFontSize() != 0) {
            textView.setTextSize(labelCustomization.getHeadingTextFontSize());
        }

        // The same background resource is also applied by styleText, so headings and body text get
        // the same drawable.
        if (labelCustomization instanceof BackgroundLabelCustomization && ((BackgroundLabelCustomization) labelCustomization).getBackgroundResId() != 0) {
            Drawable drawable = loadDrawable(((BackgroundLabelCustomization) labelCustomization).getBackgroundResId());
            textView.setBackground(drawable);
        }
    }


    /**
     * <p>Applies styling to a {@link TextView}.</p>
     * <p>Attributes that are not set in the {@link LabelCustomization} instance will not be applied.</p>
     *
     * @see ButtonCustomization
     * @see LabelCustomization
     * @see TextBoxCustomization
     */
    void styleText(TextView textView) {
        // Same steps as styleLabel, but with the non-heading font, color and size.
        if (labelCustomization == null) {
            return;
        }

        if (labelCustomization.getTextFontName() != null) {
            applyFont(labelCustomization.getTextFontName(), textView);
        }

        if (labelCustomization.getTextColor() != null) {
            applyTextColor(labelCustomization.getTextColor(), textView);
        }

        if (labelCustomization.getTextFontSize() != 0) {
            textView.setTextSize(labelCustomization.getTextFontSize());
        }

        if (labelCustomization instanceof BackgroundLabelCustomization && ((BackgroundLabelCustomization) labelCustomization).getBackgroundResId() != 0) {
            Drawable drawable = loadDrawable(((BackgroundLabelCustomization) labelCustomization).getBackgroundResId());
            textView.setBackground(drawable);
        }
    }

    /**
     * With a null uiCustomization, every cached section and themeResId stay null, so all style
     * methods and applyTheme do nothing.
     */
    UiCustomizer(Context context, UiCustomization uiCustomization) {
        this.context = context;
        if (uiCustomization != null) {
            this.uiCustomization = uiCustomization;
            labelCustomization = uiCustomization.getLabelCustomization();
            textBoxCustomization = uiCustomization.getTextBoxCustomization();
            toolbarCustomization = uiCustomization.getToolbarCustomization();
            themeResId = uiCustomization.getTheme();
        }
    }

    private Drawable loadDrawable(int resourceId) {
        // Throws Resources.NotFoundException for an unknown id; callers only reach this with
        // non-zero ids.
        return context.getDrawable(resourceId);
    }

    void applyTheme(AppCompatActivity activity) {
        if (themeResId != null) {
            // force=true lets the style overwrite attributes already set on the activity theme;
            // views inflated before this call keep their old look.
            activity.getTheme().applyStyle(themeResId, true);
        }
    }

    void styleToolbar(ChallengeActivity activity) {
        if (toolbarCustomization == null) {
            return;
        }
        // Only the header view gets text color, font and size; the cancel button receives only its
        // text.
        TextView headerTextView = activity.getTitleView();
        TextView cancelButton = activity.cancelButton;
        if (toolbarCustomization.getBackgroundColor() != null) {
            // The color replaces the action bar's background drawable outright, with no shape or
            // radius.
            activity.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(toolbarCustomization.getBackgroundColor())));
        }

        if (toolbarCustomization.getHeaderText() != null) {
            headerTextView.setText(toolbarCustomization.getHeaderText());
        }

        // The cancel button may be absent, so its text is set only when both the button and the
        // configured text exist.
        if (cancelButton != null && toolbarCustomization.getButtonText() != null) {
            cancelButton.setText(toolbarCustomization.getButtonText());
        }
        if (toolbarCustomization.getTextColor() != null) {
            applyTextColor(toolbarCustomization.getTextColor(), headerTextView);
        }
        if (toolbarCustomization.getTextFontName() != null) {
            applyFont(toolbarCustomization.getTextFontName(), headerTextView);
        }
        if (toolbarCustomization.getTextFontSize() != 0) {
            headerTextView.setTextSize(toolbarCustomization.getTextFontSize());
        }
    }
}

/*
 * The description a LEGO drawer is built from (LegoDrawer, and LEGOBottomSheet when
 * bottomSheetInfo is set): image, title and subtitle, extended views, a selected row, a link,
 * the buttons and how the drawer closes. Fields left null, 0 or false leave their part out.
 * LegoDrawer's buttons are Buttons (rich text with a style type, and a click callback); the
 * sheet's OK and cancel buttons are DrawerParams whose look is a ButtonStyle.
 */
package com.didi.global.globaluikit.drawer;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.didi.global.globaluikit.callback.AntiShakeClickListener;
import com.didi.global.globaluikit.richinfo.LEGORichInfo;

import java.util.List;

public class DrawerParams2 {

    /** Header image: imageUrl wins over imageRes; placeholderRes (else the theme's) while loading. */
    public String imageUrl;
    public int imageRes;
    public int placeholderRes;

    /** Title and subtitle; the rich forms win over the plain ones. */
    public LEGORichInfo title;
    public LEGORichInfo titleRichInfo;
    public LEGORichInfo subTitle;
    public LEGORichInfo subTitleRichInfo;
    /** The sheet's plain title and subtitle, used when no rich form is set. */
    public ButtonStyle titleStyle;
    public ButtonStyle subTitleStyle;

    /** customView replaces the title and the buttons; the others sit above, below or in the body. */
    public View customView;
    public View topView;
    public View bottomView;
    public View contentView;

    /** The selected row: a title on the left and a button on the right. */
    public LEGORichInfo selectedTitle;
    public Button selectedButton;
    public LEGORichInfo selectedRichTitle;
    public Button selectedRichButton;

    /** The link row: the rich link with its listener wins over link. */
    public LEGORichInfo linkRichInfo;
    public View.OnClickListener linkListener;
    public Link link;

    /** Check box and radio rows; this drawer keeps both hidden. */
    public CheckBoxInfo checkBoxInfo;
    public Object radioInfo;

    /** Buttons: the main one and up to two others (one other may sit beside it). */
    public Button mainButton;
    public List<Button> otherButtons;
    public boolean horizontalButtons;
    /** Whether the buttons take the theme's button look by their text's type. */
    public boolean themedButtons;
    /** The fixed looks of non-themed buttons: 1, 2 or 5 (see LegoDrawer.bindButtons). */
    public int styleType;

    public DismissListener dismissListener;
    public boolean clickOutsideToClose;
    public AntiShakeClickListener outsideClickCallback;
    public boolean focusable;
    public boolean showClose;
    public View.OnClickListener closeListener;
    public boolean wrapContent;

    /** Set to show the drawer as a bottom sheet (LEGOBottomSheet) on a FragmentActivity. */
    public Object bottomSheetInfo;
    /** The sheet's closing rules; null means allowed. */
    public Boolean canceledOnTouchOutSide;
    public Boolean cancelable;
    /** Whether the sheet's buttons take the theme's button look by their content type. */
    public Boolean btnEnabled;
    public DrawerParams okParams;
    public List<DrawerParams> cancelParams;
    /** The sheet's text input; the OK button waits for some text when set. */
    public EditModeAndCallback editModeAndCallback;
    /** 2: the sheet's OK button never turns into the loading animation. */
    public int loadingState;

    /** A LegoDrawer button: its text (type 0 main look, 1 secondary) and what a click does. */
    public static class Button {
        public ButtonText text;
        public View.OnClickListener callback;
    }

    /** Button text: rich text with the look it takes on a themed button. */
    public static class ButtonText extends LEGORichInfo {
        public int type;

        public ButtonText() {
        }

        public ButtonText(String text, int type) {
            super(text);
            this.type = type;
        }

        /** Binds the text and gives the view the background and text colours of its look. */
        public void bindStyledView(TextView view, Drawable background, ColorStateList textColors) {
            bindView(view);
            view.setBackground(background);
            if (textColors != null) {
                view.setTextColor(textColors);
            }
        }
    }

    public static class Link {
        public LEGORichInfo text;
        public View.OnClickListener listener;
    }

    public static class CheckBoxInfo {
        public View.OnClickListener action;
    }

    public static class EditModeAndCallback {
        public EditModel model;
    }

    public static class EditModel {
        public String hint;
        public int maxLength;
    }

    /** A text and its look: contentType 0 main, 1 secondary. */
    public static class ButtonStyle {
        public CharSequence text;
        public int contentType;

        public ButtonStyle() {
        }

        public ButtonStyle(CharSequence text, int contentType) {
            this.text = text;
            this.contentType = contentType;
        }

        /** Shows the text with the view's own look. */
        public void applyDefault(TextView view) {
            view.setText(text);
        }

        /** Shows the text with the given background and text colours. */
        public void applyColors(TextView view, Drawable background, ColorStateList textColors) {
            view.setText(text);
            view.setBackground(background);
            if (textColors != null) {
                view.setTextColor(textColors);
            }
        }
    }
}

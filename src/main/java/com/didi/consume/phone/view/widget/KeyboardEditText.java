/*
 * Reports likely soft-keyboard visibility to an optional listener. Gaining focus is reported as
 * shown. Releasing the back key before the input method handles it is reported as hidden. With no
 * listener set, it acts as a plain AppCompatEditText.
 */
package com.didi.consume.phone.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

public class KeyboardEditText extends AppCompatEditText {

    OnKeyboardListener listener;


    public KeyboardEditText(Context context) {
        super(context);
    }

    public KeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Only gaining focus is reported. Losing focus sends no event.
        if (focused && listener != null) {
            listener.onKeyboardVisibilityChanged(this, true);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, @NonNull KeyEvent event) {
        // Only the ACTION_UP half of the back key is reported, so one press gives one callback.
        // The event still goes to super, so the input method closes as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (listener != null) {
                listener.onKeyboardVisibilityChanged(this, false);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setOnKeyboardListener(OnKeyboardListener listener){
        this.listener = listener;
    }


    public interface OnKeyboardListener{
        void onKeyboardVisibilityChanged(KeyboardEditText editText, boolean show);
    }
}

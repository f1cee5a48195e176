/*
 * A text with coloured parts for an IM view: the whole content in contentColor, and each bean's
 * part (from its start to its end position, both included) in the bean's colour. A part with a
 * link, bound as clickable, opens the link when tapped and tells the click-span listener.
 */
package com.didi.beatles.im.api.entity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

public class IMRichInfo implements Serializable {

    public String content;
    public String contentColor;
    public List<Bean> beans;

    /**
     * Transient, so the listener is left out when the object is serialized; a copy read back has
     * none until setClickSpanListener is called again.
     */
    private transient ClickSpanListener clickSpanListener;

    public interface ClickSpanListener {
        void onClick(View widget, String link);
    }

    public static class Bean implements Serializable {
        public int startPosition;
        public int endPosition;
        public String colorString;
        public String link;
    }

    public void setClickSpanListener(ClickSpanListener listener) {
        clickSpanListener = listener;
    }

    /**
     * Builds one SpannableString: the base colour over the whole text, then for each valid bean a
     * colour span and, when clickable and the bean has a link, a click span on the same range.
     */
    public void bindView(TextView textView, boolean clickable) {
        if (textView == null || content == null) {
            return;
        }
        SpannableString text = new SpannableString(content);
        if (!TextUtils.isEmpty(contentColor)) {
            text.setSpan(new ForegroundColorSpan(Color.parseColor(contentColor)), 0, content.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        boolean hasLink = false;
        if (beans != null) {
            for (final Bean bean : beans) {
                // Beans outside the text are skipped, not clamped: with content "Hello" (length
                // 5), a bean from 1 to 4 is kept, while one from 2 to 5 is dropped because
                // endPosition must stay below the length.
                if (bean.startPosition < 0 || bean.endPosition < bean.startPosition || bean.endPosition >= content.length()) {
                    continue;
                }
                // endPosition is inclusive but setSpan's end is exclusive, hence the +1: a bean
                // from 1 to 4 becomes span (1, 5) and colours characters 1 through 4.
                int end = bean.endPosition + 1;
                // An empty colorString falls back to the view's current text colour; the colour is
                // worked out once so the click span below draws the same one.
                final int color = TextUtils.isEmpty(bean.colorString) ? textView.getCurrentTextColor() : Color.parseColor(bean.colorString);
                text.setSpan(new ForegroundColorSpan(color), bean.startPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (clickable && !TextUtils.isEmpty(bean.link)) {
                    hasLink = true;
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The link is opened first and the listener is told after it, on the
                            // same tap; the listener is read at click time, so one set after
                            // bindView is still called.
                            openLink(widget, bean.link);
                            if (clickSpanListener != null) {
                                clickSpanListener.onClick(widget, bean.link);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Without this the click span would draw in the link colour with an
                            // underline; it keeps the bean's colour and drops the underline.
                            ds.setColor(color);
                            ds.setUnderlineText(false);
                        }
                    }, bean.startPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(text);
        if (hasLink) {
            // The TextView passes taps on to ClickableSpans only with LinkMovementMethod; it is
            // set only when a link span was added.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private static void openLink(View widget, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK lets the activity start from a context that may not be an activity; when no app
        // handles the link the tap opens nothing.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            widget.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no app to open the link
        }
    }
}

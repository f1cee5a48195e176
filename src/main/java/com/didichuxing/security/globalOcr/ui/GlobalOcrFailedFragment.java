/*
 * Error screen that shows a title and a message and offers two buttons, recapture and acknowledge,
 * whose clicks go to the public listener field. newInstance packs the texts and an optional color
 * theme into the arguments, with the theme stored as JSON. onCreateView reads them back, fills the
 * views, colors the buttons when a theme is present and swallows the back key. While listener is
 * null, taps do nothing.
 */
package com.didichuxing.security.globalOcr.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.util.ColorUtils2;
import com.didi.safety.onesdk.util.TextFormatUtils;
import com.didichuxing.dfbasesdk.utils.JsonUtils;
import com.didichuxing.security.globalOcr.R;

public class GlobalOcrFailedFragment extends Fragment {


    private Button recaptureButton;
    private Button knowButton;

    /**
     * viewColor is stored only when it is non-null. Without it, onCreateView finds no "viewColor"
     * key and leaves both buttons with their layout styling.
     */
    public static GlobalOcrFailedFragment newInstance(String title, String msg, @Nullable GuideResponseResult.ViewColor viewColor) {
        
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("msg", msg);
        if(viewColor != null){
            args.putString("viewColor", JsonUtils.toJson(viewColor));
        }
        GlobalOcrFailedFragment fragment = new GlobalOcrFailedFragment();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onesdk_god_fragment_failed_layout, container, false);
        // Relies on the fragment having been built by newInstance. Without arguments, getArguments
        // returns null.
        Bundle bundle = getArguments();
        String title = bundle.getString("title");
        String msg = bundle.getString("msg");
        String viewColorStr = bundle.getString("viewColor");
        GuideResponseResult.ViewColor viewColor = null;
        // Empty or missing JSON means no theme, so both themed blocks below are skipped.
        if(!TextUtils.isEmpty(viewColorStr)){
            viewColor = JsonUtils.fromJson(viewColorStr,
                    GuideResponseResult.ViewColor.class);
        }

        ((TextView) view.findViewById(R.id.fail_title)).setText(title);

        ((TextView) view.findViewById(R.id.fail_msg)).setText(TextFormatUtils.format(msg));

        recaptureButton = (Button) view.findViewById(R.id.recapture_btn);

        if(viewColor != null) {
            // Recapture uses the single theme color, and its text color is derived from that same
            // color. The acknowledge button below instead uses the gradient start and end colors.
            GradientDrawable recaptureGradientDrawable = ColorUtils2.createThemeDrawable(viewColor.themeColor);
            recaptureButton.setBackground(recaptureGradientDrawable);

            recaptureButton.setTextColor(ColorUtils2.getTextColor(viewColor.themeColor));
        }
        recaptureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onRecaptureClick();
                }
            }
        });
        knowButton = (Button) view.findViewById(R.id.iknow_btn);

        if(viewColor != null) {
            GradientDrawable knowGradientDrawable = ColorUtils2.createGradientDrawable(viewColor.gradientStartColor,
                    viewColor.gradientEndColor);
            knowButton.setBackground(knowGradientDrawable);
        }
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null) {
                    listener.onKnowClick();
                }
            }
        });
        // Focus is requested so the root view can receive key events for the key listener below.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true consumes back presses, so the screen is left through one of the
                // two buttons. Other keys return false and pass on.
                if(keyCode == KeyEvent.KEYCODE_BACK){
                    return true;
                }
                return false;
            }
        });
        return view;
    }


    /**
     * The listener is read at click time, so it may be assigned after the view has been created.
     */
    public FailedListener listener;

    public interface FailedListener{
        void onRecaptureClick();

        void onKnowClick();
    }
}

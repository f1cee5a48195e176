/*
 * Shows a Flutter page inside a Material bottom sheet dialog that opens fully expanded over a
 * transparent, optionally blurred, background. onAttach works out the top padding and builds the
 * NachoFlutterFragment from config, and onCreate prepares BlurHelper. onCreateDialog sets up the
 * sheet so it rests only expanded or hidden, onCreateView adds the padded layout and the Flutter
 * child, and onStart expands the sheet. config holds BottomSheetConfig's defaults and is read
 * from onAttach onward. savedState is shared between onStart and the sheet callback so that
 * blocked drags can be undone.
 */
package com.didi.flutter.nacho.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.flutter.nacho.Nacho;
import com.didi.flutter.nacho.NachoFlutterFragment;
import com.didi.flutter.nacho.PageEventReporter;
import com.didi.flutter.nacho.R;
import com.didi.flutter.nacho.ui.blur.BlurHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;

public class FlutterBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private int topPadding = 0;
    private BlurHelper blurHelper;
    @Nullable
    private FlutterEngine flutterEngine;
    private BottomSheetConfig config = new BottomSheetConfig();
    private NachoFlutterFragment flutterFragment;
    /**
     * Combines uptime and identity hash, for example "123456@1a2b3c", and is used both to look up
     * the engine and as the key removed from FlutterEngineCache in onDestroyView.
     */
    private final String engineId;
    private BottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * Last resting sheet state; drags that the reporter does not allow snap back to it.
     */
    private int savedState;

    public FlutterBottomSheetDialogFragment() {
        this.engineId = SystemClock.uptimeMillis() + "@" + Integer.toHexString(hashCode());
    }

    private PageEventReporter getNachoContainer() {
        // flutterEngine stays null on the non-cached path, so reports then go through the default
        // engine's reporter.
        FlutterEngine engine = flutterEngine != null ? flutterEngine : Nacho.getInstance().getDefaultEngine();
        return Nacho.getInstance().getPageEventReporter(engine);
    }

    private Activity getHostActivity() {
        return getActivity() != null ? getActivity() : Nacho.getInstance().getTopActivity();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // 通过比例和 margin 计算顶部空白区域
        int screenHeight = ScreenSizeUtils.getScreenHeight(context);
        // With a non-positive screen height the padding keeps its previous value, which is 0 on a
        // first attach.
        if (screenHeight > 0) {
            if (config.topMargin > 0) {
                topPadding = config.topMargin; // 优先使用固定像素值
            } else if (config.expandedRatio > 0 && config.expandedRatio < 1) {
                topPadding = (int) (screenHeight * (1 - config.expandedRatio));
            } else {
                // An expandedRatio outside the open range (0, 1) with no topMargin falls back to a
                // fixed 20 px.
                topPadding = 20;
            }
        }

        // 创建 Flutter 组件
        if (config.useCachedEngine) {
            this.flutterEngine = Nacho.getInstance().getEngine(this.engineId);
            this.flutterFragment = (NachoFlutterFragment) NachoFlutterFragment.newBuilder(NachoFlutterFragment.class)
                    .cachedEngineId(this.engineId)
                    .initialRoute(config.initialRoute)
                    .build();
        } else {
            // On this path flutterEngine is left null and the fragment shares the default engine.
            this.flutterFragment = (NachoFlutterFragment) NachoFlutterFragment.newBuilder(NachoFlutterFragment.class)
                    .cachedEngineId(Nacho.getInstance().getDefaultEngineId())
                    .initialRoute(config.initialRoute)
                    .build();
        }


        // onAttach runs before onCreate, so on a first attach blurHelper is still null and this is
        // skipped.
        if (blurHelper != null) {
            blurHelper.attach(getHostActivity());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 仅当需要背景高斯模糊时初始化模糊效果
        if (config.dimBackground) {
            blurHelper = new BlurHelper(getHostActivity());
            blurHelper.setDownsampleFactor(8);
            blurHelper.setBlurRadius(8f);
            blurHelper.setHardwareAccelerated(true);
            blurHelper.setEnableOnResume(false);
            blurHelper.setAutoRefresh(false);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = super.onCreateDialog(savedInstanceState);

        Window window = dialog.getWindow();
        if (window != null) {
            if (config.dimBackground) {
                // Keeps the window dim from covering the blur.
                window.setDimAmount(0); // dimAmount 设为 0，让模糊效果完全显示
            }
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(-1);
        }
        if (dialog instanceof BottomSheetDialog) {
            final BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
            // 设置是否允许点击外部关闭
            bottomSheetDialog.setCanceledOnTouchOutside(config.cancelOnOutsideTouch);
            bottomSheetBehavior = bottomSheetDialog.getBehavior();

            // A near-zero half-expanded ratio, skipped collapse and fitToContents false leave
            // expanded and hidden as the only useful resting states.
            bottomSheetBehavior.setHalfExpandedRatio(0.0000001f);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO);

            bottomSheetBehavior.setFitToContents(false);

            // Starting hidden lets onStart move the sheet to expanded, and this hidden state is
            // the first value of savedState.
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

            bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                // The reporter is looked up once when the callback is created and reused for every
                // state change.
                final PageEventReporter reporter = getNachoContainer();

                @SuppressLint("SwitchIntDef")
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    if (!reporter.isDragEnabled()) {
                        // 来自手势的拖动事件，直接忽略
                        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                            try {
                                // Example: while the sheet is expanded, a blocked drag moves the
                                // sheet back to EXPANDED.
                                bottomSheetBehavior.setState(savedState);
                            } catch (Exception e) {
                                // nothing
                            }
                        }
                    }
                    // The current state is read again because the revert above may have changed
                    // it.
                    int state = bottomSheetBehavior.getState();
                    // 半展开或折叠状态时直接设置为 Hidden
                    if (state == BottomSheetBehavior.STATE_HALF_EXPANDED
                            || state == BottomSheetBehavior.STATE_COLLAPSED
                    ) {
                        // Any resting state below expanded hides the sheet instead.
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                    // Only resting states are saved, so a revert never targets a transient drag or
                    // settle.
                    if(state != BottomSheetBehavior.STATE_DRAGGING && state != BottomSheetBehavior.STATE_SETTLING) {
                        savedState = state;
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                }
            });
        }

        return dialog;
    }

    // 设置点击外部区域的关闭逻辑
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // 使用自定义布局
        View view = inflater.inflate(R.layout.dialog, container, false);
        // The top padding leaves a see-through strip above the Flutter content, and the root
        // view's click listener catches taps there.
        view.setPadding(0, topPadding, 0, 0);

        // 设置外部点击事件监听器
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 仅在允许点击外部关闭时关闭 Fragment
                if (config.dismissOnTap && config.cancelOnOutsideTouch) {
                    dismissAllowingStateLoss();
                }
            }
        });

        // The Flutter fragment is added into R.id.content through the child manager; the commit
        // runs asynchronously.
        getChildFragmentManager()
                .beginTransaction()
                .add(R.id.content, flutterFragment)
                .commit();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (blurHelper != null) {
            blurHelper.destroy();
        }
    }

    @Override
    public void onDestroyView() {
        // 移除缓存的引擎
        FlutterEngineCache.getInstance().remove(engineId);
        getChildFragmentManager()
                .beginTransaction()
                .remove(flutterFragment)
                .commitAllowingStateLoss();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        if (blurHelper != null) {
            blurHelper.start(false);
        }
        // Needs the dialog to have been a BottomSheetDialog, because bottomSheetBehavior is set
        // only then, and needs onCreateView to have returned a view.
        savedState = bottomSheetBehavior.getState();
        View parent = (View) getView().getParent();
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        parent.setBackground(colorDrawable);
        // Posting defers the move to expanded until after the current layout pass, so the sheet
        // slides up from hidden.
        parent.post(new Runnable() {
            @Override
            public void run() {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        // The sheet's container and its parent are both made transparent so that only the padded
        // layout and the blur show.
        View o = (View) parent.getParent();
        o.setBackground(colorDrawable);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (blurHelper != null) {
            blurHelper.stop();
        }
    }

    /**
     * topMargin, when positive, takes priority over expandedRatio; expandedRatio is used only when
     * it lies strictly between 0 and 1.
     */
    public static class BottomSheetConfig {
        private float expandedRatio;
        private int topMargin;
        private boolean dimBackground = false;
        private boolean cancelOnOutsideTouch = true;
        private boolean dismissOnTap = true;
        private String initialRoute;
        private boolean useCachedEngine;
    }
}

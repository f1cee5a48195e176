/*
 * Builds the navigation settings screen: a list of navigation apps with a header and a footer of
 * switches. Which layouts and rules apply depends on whether the V2 revision flag is active, which
 * onAttach reads. onCreateView inflates the root. initView then fills the list from
 * NavOptionBuilder, picks the V2 or V1 adapter and header, and adds the footer from
 * createBottomLayout, which wires the navigation, traffic-bar and speed-limit controls. Each
 * control writes its choice straight into settingStore. In V1 the navigation switch works only
 * while remembering is on and a map is selected. isNavEnabled holds that rule, and rememberNav
 * plus settingStore are the state every handler reads.
 */
package com.didi.map.nav.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.mapsupport.MapSettingUtils;
import app.navi.track.NaviRememberTracker;
import app.navigation.NavItem;
import app.route2.NavOptionBuilder;
import app.settings.NavCapability;

import com.didi.map.common.apollo.MapSettingRevisionApollo;
import com.didi.map.common.apollo.NavSettingOptApollo;
import com.didi.map.common.apollo.OverspeedReminderApollo;
import com.didi.map.nav.R;
import com.didi.map.nav.setting.widget.MapSettingV1Adapter;
import com.didi.map.nav.setting.widget.MapSettingV2Adapter;
import com.didi.map.nav.setting.widget.NavItemSelectListener;
import com.didi.map.nav.setting.widget.WrapRecyclerView;
import com.didi.map.widget.RedPointTextView;

import java.util.List;

import navsetting.NavSessionProvider;

public class NavSettingV2Fragment extends BaseSettingFragment {
    /**
     * Set from the revision flag in onAttach. Every V2/V1 branch reads it, so it must be set
     * before onCreateView runs.
     */
    private boolean isV2 = true;
    /**
     * Mirrors the stored remember choice in V1. onAttach resets it to true, and initRememberLayout
     * overwrites it.
     */
    private boolean rememberNav = true;
    private List<NavItem> items;
    private ImageView navSwitch;
    private WrapRecyclerView listView;
    /**
     * Created only in V1, so onRememberClick checks it for null and V2 skips the list refresh.
     */
    private MapSettingV1Adapter v1Adapter;
    /**
     * Lives in the footer and stays null until createBottomLayout runs, which is why
     * updateNavTextColor checks it.
     */
    private TextView navOpenText;

    @Override
    int getTitleRes() {
        return R.string.map_setting_navigation_title;
    }

    /**
     * Updates both the switch's look and the stored value. When the footer has no switch, it does
     * nothing, so the store is not written either.
     */
    private void setNavSwitchChecked(boolean ret) {
        if (navSwitch != null) {
            navSwitch.setSelected(ret);

            if (settingStore != null) {
                settingStore.setNavSwitch(ret);
            }
        }
    }

    private void showToast(int resId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    private final NavItemSelectListener itemListener = new NavItemSelectListener() {
        @Override
        public void onItemSelected(NavItem navItem, int position) {

            if (navItem == null) {
                return;
            }

            // In V2 a selection stores no code. It only turns the navigation switch on when the
            // package is "local_google", and off for any other package.
            if (isV2) {
                if (navSwitch != null) {
                    boolean ret = "local_google".equals(navItem.getPkgName());
                    setNavSwitchChecked(ret);
                }
            } else {
                // In V1 the chosen package is stored as the selected code, the text is shown as
                // enabled, and the choice is tracked.
                if (settingStore != null) {
                    settingStore.setSelectedNavCode(navItem.getPkgName()); //选择了某个地图
                    updateNavTextColor(true);
                }

                NaviRememberTracker.trackNaviRemember(true, navItem, false);
            }
        }

        @Override
        public void onStateChanged(boolean isChecked) {
            if (isChecked) {
                showToast(R.string.GDriver_prompt_rSfM_IvKE);
            } else {
                showToast(R.string.GDriver_toast_HwNv_qQBV);
            }
        }
    };

    /**
     * V2 always allows the switch. In V1 it is allowed only when rememberNav is true and a
     * non-empty code is stored. For example, after remember is turned off, rememberNav is false
     * and this returns false even if a code remains.
     */
    private boolean isNavEnabled() {

        if (isV2) {
            return true;
        } else {

            if (rememberNav && settingStore != null &&
                    !TextUtils.isEmpty(settingStore.getSelectedNavCode())) { //选择记住且选择了某个地图
                return true;
            }

            return false;
        }
    }

    private void initView(View rootView) {
        listView = rootView.findViewById(R.id.my_list_view);
        listView.setFadingEdgeLength(0);

        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));

        // items is kept because initRememberLayout and onRememberClick treat an empty list as
        // having no app to remember.
        items = NavOptionBuilder.buildNavList(rootView.getContext(), true);

        if (isV2) {
            MapSettingV2Adapter v2Adapter = new MapSettingV2Adapter(getActivity(), items, settingStore);
            v2Adapter.setListener(itemListener);
            listView.setAdapter(v2Adapter);
        } else {
            v1Adapter = new MapSettingV1Adapter(getContext(), items, settingStore);
            v1Adapter.setItemClickListener(itemListener);
            listView.setAdapter(v1Adapter);
        }


        // The header must be built after items is set, because initRememberLayout reads items to
        // decide the initial remember state.
        View navTitle;
        if (isV2) {
            navTitle = LayoutInflater.from(getContext()).inflate(R.layout.map_nav_title_v2_new, (ViewGroup) rootView, false);
        } else {
            navTitle = LayoutInflater.from(getContext()).inflate(R.layout.map_nav_title_not_revision, (ViewGroup) rootView, false);
            initRememberLayout(navTitle);
        }
        listView.addHeaderView(navTitle);

        // The footer assigns navSwitch and navOpenText, which the item listener and the remember
        // handler use afterwards.
        View layoutBottom = createBottomLayout(rootView);
        if (layoutBottom != null) {
            listView.addFooterView(layoutBottom);
        }
    }

    private View createBottomLayout(View rootView) {

        int layoutId = R.layout.map_nav_setting_fragment_bottom_layout_v2_new;
        // The v3 footer is used when the opt flag allows it, and always in V1. Otherwise the V2
        // footer is used.
        if (NavSettingOptApollo.instance.allow() || !isV2) {
            layoutId = R.layout.map_nav_setting_fragment_bottom_layout_v3;
        }

        // Inflated without a parent because it is attached later as a footer view of the list.
        View bottomLayout = LayoutInflater.from(getContext()).inflate(layoutId, null);
        if (bottomLayout == null) {
            return null;
        }

        navOpenText = bottomLayout.findViewById(R.id.map_setting_nav_open_text);
        MapSettingUtils.applyFontSize(navOpenText, 8);

        navSwitch = bottomLayout.findViewById(R.id.map_setting_open_navigation);
        if (navSwitch != null) {
            if (settingStore != null) {
                final boolean ret = settingStore.isNavOn();
                // A stored "on" that the current rules don't allow is written back as off. For
                // example, in V1 with no selected code, isNavOn true leads to
                // setNavSwitchChecked(false), which also updates the store.
                if (ret && !isNavEnabled()) {
                    setNavSwitchChecked(false);
                } else {
                    navSwitch.setSelected(ret);
                }
            }


            navSwitch.setOnClickListener((View v) -> {
                onNavSwitchClick(v);
            });
        }

        updateNavTextColor(isNavEnabled());

        RelativeLayout trafficBarPanel = bottomLayout.findViewById(R.id.map_setting_traffic_bar_switch_panel_v2);
        if (trafficBarPanel != null) {
            final boolean trafficBarAvailable = NavCapability.isTrafficBarAvailable();
            final boolean trafficBarAllowed = NavCapability.isTrafficBarAllowed();
            // The panel is shown when the traffic bar is either available or allowed, and hidden
            // only when both are false.
            if (trafficBarAvailable || trafficBarAllowed) {
                trafficBarPanel.setVisibility(View.VISIBLE);
            } else {
                trafficBarPanel.setVisibility(View.GONE);
            }
        }

        ImageView trafficBarSwitch = bottomLayout.findViewById(R.id.map_setting_traffic_bar_switch_v2);
        if (settingStore != null && trafficBarSwitch != null) {
            trafficBarSwitch.setSelected(settingStore.isTrafficBarOn());
        }

        if (trafficBarSwitch != null) {
            trafficBarSwitch.setOnClickListener((View v) -> { onTrafficBarClick(v); });
        }

        TextView trafficBarText = bottomLayout.findViewById(R.id.map_setting_traffic_bar_text);
        MapSettingUtils.applyFontSize(trafficBarText, 8);

        // The speed-limit row appears only when the overspeed reminder is active. Its red point
        // stays until onSpeedLimitClick marks the tip as seen.
        if (OverspeedReminderApollo.instance.isRemindActive(false)) {
            RelativeLayout speedLimitLayout = bottomLayout.findViewById(R.id.map_setting_speed_limit_panel);
            speedLimitLayout.setVisibility(View.VISIBLE);

            RedPointTextView speedLimitText = bottomLayout.findViewById(R.id.map_setting_speed_limit_text);
            boolean tipSeen = NavSessionProvider.from(getContext()).isSpeedLimitTipSeen();
            speedLimitText.setRedPointVisible(!tipSeen);
            speedLimitText.setTextViewFont(8);

            speedLimitLayout.setOnClickListener((View v) -> { onSpeedLimitClick(speedLimitText, v); });
        }

        return bottomLayout;
    }

    /**
     * Returns true only when the current destination is select_fragment_v2 and action_page3 was
     * started. Any other page, a null destination or a thrown navigation error gives false.
     */
    private boolean navigateToSelect(View v) {
        boolean ret = false;
        NavController navController = Navigation.findNavController(v);
        NavDestination dest = navController.getCurrentDestination();
        if (dest != null) {
            try {
                if (dest.getId() == R.id.select_fragment_v2) {
                    navController.navigate(R.id.action_page3);
                    ret = true;
                }
            } catch (final Throwable throwable) {
                // navigation failures are ignored
            }
        }

        return ret;
    }

    private void initRememberLayout(View rootView) {

        ImageView rememberNav = rootView.findViewById(R.id.map_setting_remember_nav);
        if (rememberNav == null) {
            return;
        }

        View rememberLayout = rootView.findViewById(R.id.remember_layout);
        // In V2, when a remember layout is present, nothing below is styled or wired.
        if (isV2 && rememberLayout != null) {
            return;
        }

        TextView selDefaultTitle = rootView.findViewById(R.id.sel_default_title);
        MapSettingUtils.applyFontSize(selDefaultTitle, 32);
        TextView selRememberTv = rootView.findViewById(R.id.sel_remember_tv);
        MapSettingUtils.applyFontSize(selRememberTv, 8);

        // With no apps there is nothing to remember, so the stored flag is forced off along with
        // the view and the field.
        if (items == null || items.isEmpty()) {
            rememberNav.setSelected(false);
            settingStore.setRememberNav(false);
            this.rememberNav = false;
        } else {
            final boolean on = settingStore.isRememberNav();
            rememberNav.setSelected(on);
            this.rememberNav = on;
        }

        rememberNav.setOnClickListener((View v) -> { onRememberClick(v); });
    }

    private void onNavSwitchClick(View v) {
        // The new state is the inverse of the view's selection. It is applied only when
        // isNavEnabled allows it; otherwise a toast explains why, with a message that depends on
        // rememberNav.
        boolean ret = !v.isSelected();
        if (isNavEnabled()) {
            v.setSelected(ret);
            if (settingStore != null) {
                settingStore.setNavSwitch(ret);
                // Turning navigation off also sets auto reopen in the store.
                if (!ret) {
                    settingStore.setAutoReopen(true);
                }
            }
        } else {
            if (rememberNav) {
                showToast(R.string.GDriver_toast_wIyG_CFtQ);
            } else {
                showToast(R.string.GDriver_toast_HwNv_qQBV);
            }
        }
    }

    private void onTrafficBarClick(View v) {
        boolean ret = !v.isSelected();
        v.setSelected(ret);

        if (settingStore != null) {
            settingStore.setTrafficBarOn(ret);
        }
    }

    private void onSpeedLimitClick(RedPointTextView speedLimitText, View v) {
        // The tip is marked seen only after navigation actually happened, and only while the red
        // point is showing.
        if (navigateToSelect(v)) {
            if (speedLimitText.isRedPointVisible()) {
                NavSessionProvider.from(getContext()).setSpeedLimitTipSeen(true);
                speedLimitText.setRedPointVisible(false);
            }
        }
    }

    private void onRememberClick(View v) {
        boolean selected = v.isSelected();
        boolean ret = !selected;
        if (items != null && !items.isEmpty()) {

            // Turning remember off is tracked with no item.
            if (selected) {
                NaviRememberTracker.trackNaviRemember(false, null, false);
            }

            rememberNav = ret;
            if (settingStore != null) {
                settingStore.setRememberNav(ret); //设置记住
            }
            v.setSelected(ret);
            // Only V1 has v1Adapter, and toggling its selection needs the wrapped list to redraw.
            if (null != v1Adapter) {
                v1Adapter.setSelectionEnabled(ret);
                listView.notifyWrappedDataChanged();
            }

            // Turning remember on re-evaluates isNavEnabled, which now depends on the stored code.
            // Turning it off forces the switch off, in the store too, and greys the text.
            if (!selected) {
                boolean hasNav = isNavEnabled();
                updateNavTextColor(hasNav);
            } else {
                setNavSwitchChecked(false);
                updateNavTextColor(false);
            }
        } else {
            // With no apps the toggle is refused, and the view and stored state stay unchanged.
            showToast(R.string.map_setting_no_nav_tips);
        }
    }

    /**
     * Has no effect in V2. In V1, enabled text uses the dark colour and disabled text the grey
     * one.
     */
    private void updateNavTextColor(boolean ret) {
        if (isV2) {
            return;
        }

        if (navOpenText != null) {
            navOpenText.setTextColor(ret ? 0xFF0B0B0D : 0xFF979797);
        }
    }

    @Override
    public void applyNightMode(final boolean nightMode) {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        MapSettingRevisionApollo revisionApollo = MapSettingRevisionApollo.getInstance();
        // Read here, before onCreateView, so every view built afterwards takes the same branch.
        isV2 = revisionApollo.isActive();

        rememberNav = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        int layoutId = R.layout.map_nav_setting_fragment_v2_new;
        final View rootView = inflater.inflate(layoutId, container, false);

        initView(rootView);

        return rootView;
    }
}

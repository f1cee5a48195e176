/*
 * Tab layout that, once tied to a ViewPager and an icon mapper, puts an image view with the mapped
 * drawable into each tab as that tab's custom view. A PublishSubject carries bare signals. One
 * signal is sent right after setup, and another each time the pager's adapter reports a data
 * change. Each signal runs applyIcons over the current tabs. The subscription is kept in a
 * CompositeDisposable, and disposables.d() is called on it when the view leaves the window.
 */
package com.telrofen.welcome_sdk.ui.results.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.subjects.PublishSubject;

/**
 * {@link com.google.android.material.tabs.TabLayout} extension, that provides the ability to set icons for all of its tabs.
 */

public class PersistentIconsTabLayout extends TabLayout {

    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * Carries signals only; the emitted objects hold no data and applyIcons ignores them.
     */
    private PublishSubject<Object> adapterChanges = PublishSubject.create();

    public PersistentIconsTabLayout(Context context) {
        super(context);
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PersistentIconsTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Walks the adapter's page count, not the tab count, and skips any position where getTabAt
     * returns null. The mapper gets the zero-based position and must return a drawable resource
     * id.
     */
    private void applyIcons(ViewPager viewPager,
                            ValueMapper<Integer, Integer> iconIdByTabNumber,
                            Object ignore)
            throws Exception {
        final PagerAdapter tabLayoutTabsAdapter = viewPager.getAdapter();
        if (tabLayoutTabsAdapter != null) {
            for (int i = 0; i < tabLayoutTabsAdapter.getCount(); i++) {
                final Tab currentTab = getTabAt(i);
                if (currentTab != null) {
                    currentTab.setCustomView(createIconView(viewPager.getContext(), iconIdByTabNumber.map(i)));
                }
            }
        }
    }

    /**
     * A new view is built on every call, so each signal replaces the tabs' earlier custom views.
     */
    private static View createIconView(final Context context, @DrawableRes final int iconResId) {
        AppCompatImageView iconView = new AppCompatImageView(context);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        iconView.setLayoutParams(layoutParams);

        iconView.setImageResource(iconResId);

        return iconView;
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.d();
        super.onDetachedFromWindow();
    }

    public void setupWithViewPagerAndIconProvider(@Nullable ViewPager viewPager,
                                                  @Nullable ValueMapper<Integer, Integer> getIconId) {

        // Runs even when an argument is null, so a null pager still goes through TabLayout's own
        // setup but gets no icons.
        setupWithViewPager(viewPager);

        if (viewPager != null && getIconId != null) {

            // Inside the anonymous observer below, this would mean the observer, so the layout is
            // captured here.
            PersistentIconsTabLayout layout = this;
            // The second consumer, Timber.d, receives anything thrown by the mapper or by
            // applyIcons.
            disposables.c(adapterChanges.L(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                            value -> layout.applyIcons(
                                    viewPager, getIconId, value),
                            timber.log.Timber::d));
            // Gives the tabs just built by setupWithViewPager their icons without waiting for an
            // adapter change.
            adapterChanges.onNext(new Object());

            PagerAdapter tabLayoutTabsAdapter = viewPager.getAdapter();
            if (tabLayoutTabsAdapter != null) {
                tabLayoutTabsAdapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        layout.adapterChanges.onNext(new Object());
                    }
                });
            }
        }
    }
}

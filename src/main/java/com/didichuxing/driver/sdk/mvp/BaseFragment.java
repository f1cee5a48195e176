/*
 * Fragment base that owns one presenter for each view lifetime. onCreateView creates the
 * presenter, links it, builds the view and calls the presenter's create. The final lifecycle
 * overrides forward start, resume, pause and stop to the presenter before calling the matching
 * hook, and onDestroyView destroys the presenter and drops it. Activity results and the hardware
 * back key go to the presenter, and onViewReady fires once after the first global layout.
 */
package com.didichuxing.driver.sdk.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 提供了组件式的Presenter的Fragment基类
 */
public abstract class BaseFragment<P extends PresenterGroup> extends Fragment implements PresenterView, KeyEvent.Callback {

    /**
     * Set in onCreateView and cleared in onDestroyView; the layout listener checks it for null.
     */
    private View rootView;

    /**
     * True from onDestroyView until the next onCreateView.
     */
    private boolean viewDestroyed = false;

    /**
     * Recreated on every onCreateView and set to null in onDestroyView.
     */
    protected P presenter;

    /**
     * 创建页面的布局
     *
     * @param inflater          布局解析器
     * @param container         容器
     * @param savedInstanceState 保存的状态值
     * @return 页面根View
     */
    @Nullable
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null by default, but onCreateView calls getViewTreeObserver on the result, so
        // subclasses must return a view.
        return null;
    }

    protected void onViewReady() {
    }

    /**
     * 创建Presenter
     *
     * @return Presenter
     */
    protected abstract P createPresenter();

    protected void attachPresenter() {
        // 关联View
        presenter.setView(this);
        // 关联自己
        presenter.setFragment(this);
    }

    /**
     * Removes itself on the first callback, so onViewReady runs once per registration; a callback
     * after rootView is cleared does nothing.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View view = rootView;
            if (view == null) {
                return;
            }
            view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            onViewReady();
        }
    };

    /**
     * Return true to consume a result so it is not passed on to the presenter.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (presenter == null) {
            return;
        }
        // presenter is null outside the view lifetime, and results arriving then are dropped.
        presenter.dispatchActivityResult(requestCode, resultCode, data);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewDestroyed = false;
        // 创建并关联View
        presenter = createPresenter();
        // attachPresenter runs before createView, so the presenter already has its view and
        // fragment while the layout is built.
        attachPresenter();
        rootView = createView(inflater, container, savedInstanceState);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // Called only after the view exists and the listener is registered.
        presenter.create();
        return rootView;
    }

    /**
     * 是否已经销毁
     *
     * @return true 已经销毁
     */
    protected boolean isViewDestroyed() {
        return viewDestroyed;
    }

    private void clearViewState() {
    }

    protected void onDestroyViewHook(){
    }

    @Override
    public final void onDestroyView() {
        // Set first so that isViewDestroyed is already true while the presenter and the hook tear
        // down.
        viewDestroyed = true;
        super.onDestroyView();

        clearViewState();
        // destroy runs before onDestroyViewHook, and presenter is nulled only after the hook, so
        // the hook can still reach it.
        presenter.destroy();
        onDestroyViewHook();
        presenter = null;
        rootView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles only the back key, and only while the view exists; handleBack asks the children
        // last to first, then the presenter itself.
        if (!isViewDestroyed() && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            return presenter.handleBack(IPresenter.BackType.BackKey);
        }
        return false;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // View销毁后presenter已置空
        if (presenter != null) {
            presenter.lowMemory();
        }
    }

    protected void onPauseHook(){
    }

    @Override
    public final void onPause() {
        super.onPause();
        // There is no null check here. This relies on the Fragment order in which onStart through
        // onStop fall between onCreateView and onDestroyView, while presenter is set. The hook
        // runs after the presenter.
        presenter.pause();
        onPauseHook();
    }

    protected void onResumeHook(){
    }

    @Override
    public final void onResume() {
        super.onResume();
        presenter.resume();
        onResumeHook();
    }

    protected void onStartHook(){

    }

    @Override
    public final void onStart() {
        super.onStart();
        presenter.start();
        onStartHook();
    }

    protected void onStopHook(){

    }

    @Override
    public final void onStop() {
        super.onStop();
        presenter.stop();
        onStopHook();
    }
}

/*
 * Contract a presenter meets so the add-word dialog can take its fixed layout id, bind its views
 * and logic to the dialog, receive results from onActivityResult, and be released.
 */
package com.didi.beatles.im.views.dialog.addWord;

import android.content.Intent;

import androidx.annotation.LayoutRes;

import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

/**
 * 弹窗dialog业务层对应的Presenter
 */
public interface AddWordPresenter {

    /**
     * 固定layoutId
     */
    @LayoutRes
    int getLayoutId();

    /**
     * 绑定dialog，一般是把dialog中findview控件的内容放到控制器中
     *
     * @param dialog view和逻辑处理结合类
     */
    void bindDialog(IMAddCommonWordDialog dialog);

    /**
     * 生命周期onActivityResult
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);


    void release();
}

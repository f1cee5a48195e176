/*
 * Stand-in for IMAddCommonWordDialog of the maker's IM library (absent): the dialog-styled page
 * where the user writes a quick-reply word of their own. Its content and behaviour come from an
 * AddWordPresenter; the launching intent gives the word's source (EXTRA_WORD_SOURCE) and a text to
 * start from (EXTRA_DEFAULT_CONTENT). With a dialog type (EXTRA_DIALOG_TYPE: 1 a word, 2 a word
 * with its own title) the common presenter (CommonWordPresenter) runs it, with the custom-word
 * count, the photo switch and a picture already chosen (path and resource key); otherwise the
 * global one (GlobalWordPresenter). A loading dialog covers an upload.
 */
package com.didi.beatles.im.views.dialog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.didi.beatles.im.common.IMBaseActivity;
import com.didi.beatles.im.views.dialog.addWord.AddWordPresenter;
import com.didi.beatles.im.views.dialog.addWord.CommonWordPresenter;
import com.didi.beatles.im.views.dialog.addWord.GlobalWordPresenter;

public class IMAddCommonWordDialog extends IMBaseActivity {

    public static final String EXTRA_WORD_SOURCE = "word_source";
    public static final String EXTRA_DEFAULT_CONTENT = "default_content";
    public static final String EXTRA_DIALOG_TYPE = "dialog_type";
    public static final String EXTRA_CUSTOM_WORD_INDEX = "custom_word_index";
    public static final String EXTRA_PHOTO_ENABLE = "photo_enable";
    public static final String EXTRA_IMAGE_PATH = "image_path";
    public static final String EXTRA_RESOURCE_KEY = "resource_key";
    public static final String EXTRA_PREVIEW = "preview_extra";

    public int wordSource;
    public String defaultContent;
    public int dialogType;
    public int customWordIndex = -1;
    public int photoEnable;
    public String imagePath;
    public String resourceKey;
    public Bundle previewExtra;
    public View rootView;

    private ProgressDialog loadingDialog;

    private AddWordPresenter presenter;

    /** A word the user added and where it was added from. */
    public static class CustomWord {
        public final String content;
        public final int source;
        public final String resourceKey;

        public CustomWord(String content, int source) {
            this(content, source, null);
        }

        /** A word with a picture, stored on the IM server under resourceKey. */
        public CustomWord(String content, int source, String resourceKey) {
            this.content = content;
            this.source = source;
            this.resourceKey = resourceKey;
        }
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        wordSource = intent.getIntExtra(EXTRA_WORD_SOURCE, 0);
        defaultContent = intent.getStringExtra(EXTRA_DEFAULT_CONTENT);
        dialogType = intent.getIntExtra(EXTRA_DIALOG_TYPE, 0);
        customWordIndex = intent.getIntExtra(EXTRA_CUSTOM_WORD_INDEX, -1);
        photoEnable = intent.getIntExtra(EXTRA_PHOTO_ENABLE, 0);
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH);
        resourceKey = intent.getStringExtra(EXTRA_RESOURCE_KEY);
        previewExtra = intent.getBundleExtra(EXTRA_PREVIEW);
        presenter = dialogType == 1 || dialogType == 2 ? new CommonWordPresenter() : new GlobalWordPresenter();
        setContentView(presenter.getLayoutId());
        rootView = findViewById(android.R.id.content);
        presenter.bindDialog(this);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void onOutsideClicked() {
        finishDialog();
    }

    public void finishDialog() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onActivityDestroy() {
        if (presenter != null) {
            presenter.release();
        }
    }
}

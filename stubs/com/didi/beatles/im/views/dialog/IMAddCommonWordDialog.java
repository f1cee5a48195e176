/*
 * Stand-in for IMAddCommonWordDialog of the maker's IM library (absent): the dialog-styled page
 * where the user writes a quick-reply word of their own. Its content and behaviour come from an
 * AddWordPresenter (here the global one, GlobalWordPresenter); the launching intent gives the word's
 * source (EXTRA_WORD_SOURCE) and a text to start from (EXTRA_DEFAULT_CONTENT).
 */
package com.didi.beatles.im.views.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.didi.beatles.im.common.IMBaseActivity;
import com.didi.beatles.im.views.dialog.addWord.AddWordPresenter;
import com.didi.beatles.im.views.dialog.addWord.GlobalWordPresenter;

public class IMAddCommonWordDialog extends IMBaseActivity {

    public static final String EXTRA_WORD_SOURCE = "word_source";
    public static final String EXTRA_DEFAULT_CONTENT = "default_content";

    public int wordSource;
    public String defaultContent;

    private AddWordPresenter presenter;

    /** A word the user added and where it was added from. */
    public static class CustomWord {
        public final String content;
        public final int source;

        public CustomWord(String content, int source) {
            this.content = content;
            this.source = source;
        }
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        wordSource = intent.getIntExtra(EXTRA_WORD_SOURCE, 0);
        defaultContent = intent.getStringExtra(EXTRA_DEFAULT_CONTENT);
        presenter = new GlobalWordPresenter();
        setContentView(presenter.getLayoutId());
        presenter.bindDialog(this);
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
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

/*
 * Drives the add-common-word dialog: it binds the dialog's views, keeps a live counter against a
 * limit of 60, optionally attaches one picked or preset image, and on confirm posts an
 * IMAddCustomWordEvent on EventBus and closes the dialog. bindDialog must run first, since it
 * copies the dialog's image path and resource key and looks up the views the other methods use. A
 * picked local image is uploaded on a worker thread, and UploadCallback finishes the job, reaching
 * the dialog through getDialog. An image already at an http URL is sent with its existing resource
 * key. dialogType 2 adds a title field whose text is joined to the content with "###".
 */
package com.didi.beatles.im.views.dialog.addWord;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import resource.ResourceUtil;

import com.didi.beatles.im.activity.IMPictureExternalPreviewActivity;
import com.didi.beatles.im.common.MaxLengthInputFilter;
import com.didi.beatles.im.event.IMAddCustomWordEvent;
import com.didi.beatles.im.library.R;
import com.didi.beatles.im.net.IMHttpManager;
import com.didi.beatles.im.net.IMThreadHelper;
import com.didi.beatles.im.picture.config.UrlChecker;
import com.didi.beatles.im.picture.entity.IMLocalMedia;
import com.didi.beatles.im.utils.DisplayUtil;
import com.didi.beatles.im.utils.IMLogger;
import com.didi.beatles.im.utils.LayoutDirectionUtil;
import com.didi.beatles.im.utils.LogMessageFormat;
import com.didi.beatles.im.utils.TextLengthUtil;
import com.didi.beatles.im.utils.imageloader.ImageLoader;
import com.didi.beatles.im.views.dialog.IMAddCommonWordDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import picker.ImagePicker;
import tracker.BusinessTracker;
import tracker.EventTracker;

public class CommonWordPresenter implements AddWordPresenter {
    // 是否在快捷输入弹窗添加过图片
    private boolean hasPhoto = false;
    // 图片的url
    private String imageUrl;
    // 图片的资源key
    private String source;
    // 快捷词副title输入框
    private EditText titleEdit;
    // 快捷词主内容输入框
    private EditText contentEdit;

    private TextView cancelButton;
    private TextView wordCountView;
    private View titleIcon;

    // 图片显示控件
    private ConstraintLayout takePhotoLayout;
    private ImageView takePhotoImage;
    private TextView takePhotoText;
    private ImageView deletePhotoView;
    // 确定按钮
    private TextView confirmButton;
    // 整个快捷词layout
    private View wordView;

    /**
     * Set in bindDialog and read for dialogType, wordSource and the other options; UploadCallback
     * reaches it through getDialog.
     */
    private IMAddCommonWordDialog dialog;

    /**
     * One listener shared by the views wired in bindClickListeners, routing each click by view id.
     */
    private View.OnClickListener clickListener;

    /**
     * Static accessor so UploadCallback, which only holds the presenter, can reach the dialog; it
     * returns null until bindDialog has run.
     */
    static IMAddCommonWordDialog getDialog(CommonWordPresenter presenter) {
        return presenter.dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_add_common_word_view;
    }

    @Override
    public void bindDialog(IMAddCommonWordDialog dialog) {
        EventTracker.create("").send();
        this.dialog = dialog;
        // The resource key and image path are copied before initViews, which shows a preset image
        // only when both are non-empty and clears both when photos are disabled.
        source = dialog.resourceKey;
        imageUrl = dialog.imagePath;
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选择图片返回
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<IMLocalMedia> selectList = ImagePicker.obtainResult(data);
            if (selectList != null && selectList.size() > 0) {
                IMLogger.log("IMAddCommonWordDefault", LogMessageFormat.format("", selectList.size()));
                for (IMLocalMedia media : selectList) {
                    IMLogger.log("IMAddCommonWordDefault", LogMessageFormat.format("", media.getPath()));
                }
                // Only the first picked item is used, and its path becomes the image to preview
                // and later upload.
                IMLocalMedia media = selectList.get(0);
                if (media != null && !TextUtils.isEmpty(media.getPath())) {
                    imageUrl = media.getPath();
                    hasPhoto = true;
                    showPhotoPreview();
                } else {
                    hasPhoto = false;
                }
            }
        }
    }

    /**
     * When dialogType is 2, the title and the content must both contain non-whitespace text.
     * Otherwise an attached image makes empty content acceptable, and without an image the content
     * is required. Example: type 1 with content "  " passes when imageUrl is set and fails with a
     * toast when it is empty.
     */
    private boolean validateInput() {
        if (dialog.dialogType == 2) {
            String title = titleEdit.getText().toString();
            if (TextUtils.isEmpty(title) || TextUtils.getTrimmedLength(title) < 1) {
                dialog.showToast(ResourceUtil.getString(R.string.im_title_cant_null));
                return false;
            }
        }
        String content = contentEdit.getText().toString();
        if (dialog.dialogType == 2 && (TextUtils.isEmpty(content) || TextUtils.getTrimmedLength(content) < 1)) {
            dialog.showToast(ResourceUtil.getString(R.string.im_content_cant_null));
            return false;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            return true;
        } else if (TextUtils.isEmpty(content) || TextUtils.getTrimmedLength(content) < 1) {
            dialog.showToast(ResourceUtil.getString(R.string.im_content_cant_null));
            return false;
        }
        return true;
    }

    /**
     * Counter text against the limit of 60: for count 12 it gives "12/60", and in right-to-left
     * layouts the order flips to "60/12".
     */
    private String buildCountText(int count) {
        StringBuilder sb = new StringBuilder();
        if (LayoutDirectionUtil.isRtl()) {
            sb.append(60);
            sb.append("/");
            sb.append(count);
        } else {
            sb.append(count);
            sb.append("/");
            sb.append(60);
        }
        return sb.toString();
    }

    /**
     * Type 1 sends only the trimmed content; other types send the title, "###" and the trimmed
     * content, so title "Hi" with content " ok " becomes "Hi###ok". cleanText returns null for
     * blank content.
     */
    private String buildContent() {
        if (dialog.dialogType == 1) {
            return cleanText(contentEdit.getText().toString());
        } else {
            return titleEdit.getText().toString() + "###" + cleanText(contentEdit.getText().toString());
        }
    }

    private void onButtonClick(int id) {
        if (id == R.id.im_add_common_word_cancel_btn) {
            Map<String, Object> params = new HashMap<>();
            params.put("source", dialog.wordSource);
            BusinessTracker.getInstance().trackEvent("pub_ddim_dy_all_cancel_ck", params);
            dialog.finishDialog();

        } else if (id == R.id.im_add_common_word_confirm_btn) {
            EventTracker.create("pub_ddim_dy_all_sure_ck").send();
            // With an image, type 1 skips validation because the image alone is enough; type 2
            // still needs a title and content.
            if (!TextUtils.isEmpty(imageUrl)) {
                if (dialog.dialogType == 2 && !validateInput()) {
                    return;
                }
                String content = buildContent();
                // A local path must be uploaded first: the loading dialog shows while the upload
                // runs off the main thread, and UploadCallback then posts the word and closes the
                // dialog.
                if (!UrlChecker.isHttpUrl(imageUrl)) {
                    dialog.showLoadingDialog(dialog.getString(R.string.im_load_dealing));
                    IMThreadHelper.getInstance().execute((Runnable) () -> uploadImage(content));
                } else {
                    // An http image is already uploaded, so the word is posted at once with the
                    // kept resource key. Null content from a blank type 1 entry becomes an empty
                    // string.
                    String resourceKey = "";
                    if (content != null) {
                        resourceKey = content;
                    }
                    EventBus.getDefault().post(new IMAddCustomWordEvent(new IMAddCommonWordDialog.CustomWord(resourceKey, dialog.wordSource, source)));
                    dialog.finishDialog();
                }
            } else {
                // Without an image, the text rules in validateInput decide, and the event carries
                // no resource key.
                if (validateInput()) {
                    EventBus.getDefault().post(new IMAddCustomWordEvent(new IMAddCommonWordDialog.CustomWord(buildContent(), dialog.wordSource)));
                    dialog.finishDialog();
                }
            }

        } else if (id == R.id.im_add_word_title_icon) {
            titleEdit.setText("");

        } else if (id == R.id.common_word_delete_photo_iv) {
            EventTracker.create("pub_ddim_dy_dialog_delpic_ck").send();
            // Clearing imageUrl makes the next confirm take the text-only path, which requires
            // content.
            hasPhoto = false;
            showTakePhotoButton();
            imageUrl = null;

        } else if (id == R.id.common_word_take_photo_cl) {
            if (dialog == null) {
                return;
            }
            // With no photo, the tap opens the gallery, and its result returns to onActivityResult
            // under request code 188. With a photo, the tap opens a preview of that single image
            // at index 0.
            if (!hasPhoto) {
                EventTracker.create("pub_ddim_dy_dialog_addpic_ck").send();
                ImagePicker.with(dialog)
                        .openImageGallery()
                        .imageMaxSize(200)
                        .overrideSize(160, 160)
                        .compress(true)
                        .minCompressSize(100)
                        .forResult(188);
            } else {
                EventTracker.create("pub_ddim_dy_dialog_showpic_ck").send();
                ArrayList<String> paths = new ArrayList<>();
                paths.add(imageUrl);
                IMPictureExternalPreviewActivity.start(dialog, 0, paths, dialog.previewExtra);
            }
        }
    }

    private void initViews() {
        contentEdit = dialog.findViewById(R.id.im_add_common_word_et);
        wordCountView = dialog.findViewById(R.id.im_word_count);
        // The counter starts at 0, and MaxLengthInputFilter caps the content input at 60.
        wordCountView.setText(buildCountText(0));
        MaxLengthInputFilter maxLengthInputFilter = new MaxLengthInputFilter(60);
        contentEdit.setFilters(new InputFilter[]{maxLengthInputFilter});
        takePhotoImage = dialog.findViewById(R.id.common_word_take_photo_img);
        takePhotoText = dialog.findViewById(R.id.common_word_take_photo_tv);
        deletePhotoView = dialog.findViewById(R.id.common_word_delete_photo_iv);
        takePhotoLayout = dialog.findViewById(R.id.common_word_take_photo_cl);
        cancelButton = dialog.findViewById(R.id.im_add_common_word_cancel_btn);
        confirmButton = dialog.findViewById(R.id.im_add_common_word_confirm_btn);
        wordView = dialog.findViewById(R.id.im_add_word_view);

        // titleEdit and titleIcon are looked up only here, for dialogType 2; for other types they
        // stay null.
        if (dialog.dialogType == 2) {
            // 副标题在快捷输入中被称为“快捷词”，快捷词默认取“自定义词” + 页面上自定义词的个数，例如：第一次加为 "自定义词1"，第二次加为"自定义词2"
            String str = dialog.getString(R.string.im_custom_word) + (dialog.customWordIndex == -1 ? "" : ++dialog.customWordIndex);

            titleEdit = dialog.findViewById(R.id.im_add_common_word_title_et);
            titleEdit.setText(str);
            // The cursor goes to the end of the default title, but no further than position 10.
            titleEdit.setSelection(str.length() <= 10 ? str.length() : 10);
            titleIcon = dialog.findViewById(R.id.im_add_word_title_icon);
            wordView.setVisibility(View.VISIBLE);
        } else {
            wordView.setVisibility(View.GONE);
        }

        // The watcher and listeners are bound before defaultContent is inserted, so setting that
        // text fires the watcher and the counter shows its length.
        bindTextWatcher();
        bindClickListeners();

        if (!TextUtils.isEmpty(dialog.defaultContent)) {
            contentEdit.setText(dialog.defaultContent);
            String str = contentEdit.getText().toString();
            contentEdit.setSelection(str.length());
        }
        // photoEnable 1 shows the photo tile, and a preset image is shown only when both its path
        // and resource key exist. Otherwise both are cleared, so confirm never takes an image
        // path.
        if (dialog.photoEnable == 1) {
            takePhotoLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(imageUrl) && !TextUtils.isEmpty(source)) {
                hasPhoto = true;
                showPhotoPreview();
            }
        } else {
            if (takePhotoLayout != null) {
                takePhotoLayout.setVisibility(View.GONE);
            }
            imageUrl = null;
            source = null;
        }
    }

    /**
     * Runs on the IMThreadHelper worker started from onButtonClick; content is the text built at
     * click time and travels with the callback.
     */
    private void uploadImage(String content) {
        IMHttpManager.getInstance().upLoadImage(imageUrl, new UploadCallback(this, content));
    }

    private void bindClickListeners() {
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick(v.getId());
            }
        };
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        if (dialog.dialogType == 2) {
            titleIcon.setOnClickListener(clickListener);
        }
        if (takePhotoLayout != null) {
            takePhotoLayout.setOnClickListener(clickListener);
        }
        if (deletePhotoView != null) {
            deletePhotoView.setOnClickListener(clickListener);
        }
    }

    private void bindTextWatcher() {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = 0;
                if (s != null) {
                    length = TextLengthUtil.getLength(s.toString());
                }
                // Length comes from TextLengthUtil rather than the raw char count. At or past 60,
                // the counter shows "60/60" with its first two characters in orange; below 60, it
                // shows the real count in the normal counter color.
                if (length >= 60) {
                    String message = buildCountText(60);
                    SpannableString spannableString = new SpannableString(message);
                    int orange = ResourceUtil.getColor(R.color.im_nomix_orange);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(orange);
                    spannableString.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    wordCountView.setText(spannableString);
                } else {
                    wordCountView.setTextColor(ResourceUtil.getColor(R.color.im_add_word_count_color));
                    wordCountView.setText(buildCountText(length));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Swaps the camera icon and label for the delete button, grows that button's touch area by 5dp
     * on each side, and loads the image as the tile's background with 6dp rounded corners.
     */
    private void showPhotoPreview() {
        takePhotoImage.setVisibility(View.GONE);
        takePhotoText.setVisibility(View.GONE);
        deletePhotoView.setVisibility(View.VISIBLE);
        if (dialog != null) {
            int px = DisplayUtil.dp2px(dialog, 5f);
            DisplayUtil.expandTouchArea(deletePhotoView, px, px, px, px);
        }
        ImageLoader.getInstance().loadRoundedBackground(imageUrl, DisplayUtil.dp2px(dialog, 6f), takePhotoLayout);
    }

    /**
     * Restores the empty tile, replacing the loaded image background with the default drawable.
     */
    private void showTakePhotoButton() {
        takePhotoImage.setVisibility(View.VISIBLE);
        takePhotoText.setVisibility(View.VISIBLE);
        deletePhotoView.setVisibility(View.GONE);
        if (dialog != null) {
            takePhotoLayout.setBackground(dialog.getResources().getDrawable(R.drawable.im_common_word_take_photo_bg));
        }
    }

    /**
     * 去掉字符串首尾的空格
     */
    private String cleanText(String content) {
        // Empty or whitespace-only input returns null, so callers must accept null content.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        content = content.trim();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        Pattern p = Pattern.compile("");
        Matcher m = p.matcher(content);
        content = m.replaceAll("");
        return content;
    }

    @Override
    public void release() {

    }
}

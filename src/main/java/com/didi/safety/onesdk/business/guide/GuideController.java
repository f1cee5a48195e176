/*
 * The presenter of a card's guide page: fills the guide view from the card (texts, pictures,
 * colours, album and redirect), starts the capture when asked, closes the run, toggles the spoken
 * tips, and runs the album: a picked picture is shown for confirmation and, confirmed, handed to
 * the business as the card's capture. It keeps the flashlight state the capture page starts with
 * and the time spent in the album.
 */
package com.didi.safety.onesdk.business.guide;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.ErrorCode;
import com.didi.safety.onesdk.business.BaseBusiness;
import com.didi.safety.onesdk.business.BuryPoint;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.DialogHelper;

import java.io.IOException;
import java.io.InputStream;

import scan.ScanFrame;

public class GuideController implements GuidePresenter, GuideListener {
    public static final int REQUEST_ALBUM = 0x6f1;

    /** The card the guide explains and a picture picked for it. */
    public static class Model {
        public GuideResponseResult.Card card;
        public int cardIndex;
        public Uri imageUri;
        public Bitmap image;
    }

    protected final FragmentActivity hostActivity;
    protected final ScanFrame rect;
    protected GuideView guideView;
    protected final Model model = new Model();
    private BaseBusiness<?, ?> business;
    private boolean flashlightOn;
    private boolean soundOn = true;
    private long albumStart;
    private double guideDuration;

    public GuideController(FragmentActivity activity, ScanFrame rect) {
        this.hostActivity = activity;
        this.rect = rect;
    }

    @Override
    public void bind(BaseBusiness<?, ?> business, GuideResponseResult.Card card, int cardIndex, GuideView view) {
        this.business = business;
        model.card = card;
        model.cardIndex = cardIndex;
        guideView = view;
        view.setGuideListener(this);
    }

    @Override
    public void show() {
        GuideResponseResult.Card card = model.card;
        GuideOptions options = new GuideOptions();
        options.card = card;
        options.albumEnabled = card.albumUploadSwitch;
        guideView.initViews(hostActivity, options);
        guideView.applyViewColor(card.viewColor);
        guideView.setCertificateType(card.cardImgDesc);
        guideView.setRequireTitle(card.hintWritingTitle);
        guideView.setRequireDetail(card.hintWriting);
        guideView.loadExampleImage(card.previewUrl);
        guideView.loadOutlineImage(card.outlineUrl);
        guideView.setAlbumVisible(card.albumUploadSwitch);
        guideView.showBusinessRedirect(card.guideRedirectWriting);
        guideView.setVolumeOn(soundOn);
        onGuideShown(new GuideState(ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED));
    }

    protected BaseBusiness<?, ?> getBusiness() {
        return business;
    }

    public BuryPoint getBuryPoint() {
        return business.getSession().getBuryPoint();
    }

    /** The guide is on screen: the card's tip is spoken when tips are on. */
    public void onGuideShown(GuideState state) {
        if (soundOn) {
            playCardTip();
        }
    }

    /** Speaks the card's tip; the base has none. */
    public void playCardTip() {
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    public void setFlashlight(boolean on) {
        flashlightOn = on;
    }

    public void onFlashlightClick() {
        setFlashlight(!flashlightOn);
        guideView.setFlashlightState(flashlightOn);
        getBuryPoint().trackFlashlightClick();
    }

    /** The album: the card's capture page comes up to take the picture, then the picker opens. */
    public void openAlbum(Activity activity) {
        albumStart = System.currentTimeMillis();
        business.startDetect();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void closeAlbum() {
        if (albumStart > 0) {
            guideDuration += (System.currentTimeMillis() - albumStart) / 1000.0;
            albumStart = 0;
        }
        model.imageUri = null;
        model.image = null;
    }

    @Override
    public void onAlbumResult(Uri uri) {
        if (uri == null) {
            closeAlbum();
        } else {
            guideView.onImageSelected(uri, 0);
        }
    }

    /** A picked picture, decoded; one that can't be read closes the album. */
    @Override
    public void onImageSelected(Uri uri, int orientation) {
        Bitmap image = null;
        try (InputStream in = hostActivity.getContentResolver().openInputStream(uri)) {
            image = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            image = null;
        }
        if (image == null) {
            closeAlbum();
            return;
        }
        onImageSelected(uri, image, model.cardIndex);
    }

    public void onImageSelected(Uri uri, Bitmap image, int cardIndex) {
        model.imageUri = uri;
        model.image = image;
        showConfirmDialog(this::closeAlbum, this::onImageConfirmed);
    }

    /** Asks whether to upload the picked picture: cancel closes the album, ok confirms it. */
    protected void showConfirmDialog(DialogHelper.OnClickListener cancel, DialogHelper.OnClickListener ok) {
        business.getSession().getDialogHelper().showChoiceDialog(cancel, ok, null, null,
                hostActivity.getString(android.R.string.ok), hostActivity.getString(android.R.string.cancel));
    }

    /** The picked picture becomes the card's capture. */
    public void onImageConfirmed() {
        Bitmap image = model.image;
        if (albumStart > 0) {
            guideDuration += (System.currentTimeMillis() - albumStart) / 1000.0;
            albumStart = 0;
        }
        if (image != null) {
            business.onAlbumImage(image, model.cardIndex);
        }
    }

    public void onRedirectClick() {
        business.exit(ErrorCode.REDIRECT, null);
    }

    @Override
    public double getGuideDuration() {
        return guideDuration;
    }

    @Override
    public void release() {
        guideView = null;
    }

    @Override
    public void onGuideFinished() {
    }

    @Override
    public void onClose() {
        business.exit(ErrorCode.USER_CANCEL, null);
    }

    @Override
    public void onVolumeClick() {
        soundOn = !soundOn;
        guideView.setVolumeOn(soundOn);
    }

    @Override
    public void onStartShoot() {
        business.startDetect();
    }

    @Override
    public void onAlbumClick(Activity activity) {
        openAlbum(activity);
    }

    @Override
    public void onBusinessRedirectClick() {
        onRedirectClick();
    }
}

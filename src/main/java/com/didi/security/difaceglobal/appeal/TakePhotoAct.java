/*
 * Photographs one appeal document ("photo_type": the DocumentCardsBean). The back camera previews
 * while the page is shown; the shutter saves the photo as the document's file (getPhotoFile) and
 * posts a DocumentCardsHolder for the document on the SDK's bus, which closes the photo guide and
 * marks the document as photographed on the submit page; then the page closes. A photo that could
 * not be taken or saved leaves the page open with a toast.
 */
package com.didi.security.difaceglobal.appeal;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.didi.safety.onesdk.business.detect.PreviewController;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.difaceglobal.GlobalBaseActivity;
import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.mexico.model.DocumentCardsBean;
import com.didichuxing.dfbasesdk.utils.BusUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoAct extends GlobalBaseActivity {
    private DocumentCardsBean docCards;
    private final PreviewController camera = new PreviewController();

    public static void start(Context context, DocumentCardsBean documentCardsBean) {
        Intent intent = new Intent(context, TakePhotoAct.class);
        intent.putExtra("photo_type", documentCardsBean);
        context.startActivity(intent);
    }

    /** Where the photo of this document is kept until the appeal is submitted. */
    public static File getPhotoFile(Context context, DocumentCardsBean card) {
        File dir = new File(context.getCacheDir(), "appeal");
        dir.mkdirs();
        return new File(dir, "doc_" + Integer.toHexString(card.hashCode()) + ".jpg");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.onesdk_appeal_take_photo_layout;
    }

    @Override
    protected int getThemeRes() {
        return AppealLauncher.getCurrentStyle();
    }

    @Override
    protected void parseIntent(Intent intent) {
        docCards = (DocumentCardsBean) intent.getSerializableExtra("photo_type");
    }

    @Override
    protected void initViews() {
        findViewById(R.id.global_title_left).setOnClickListener(v -> finish());
        findViewById(R.id.take_photo_shutter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                camera.takePicture(TakePhotoAct.this::onPhoto);
            }
        });
    }

    private void onPhoto(byte[] jpeg) {
        if (jpeg == null || jpeg.length == 0 || !save(jpeg)) {
            ToastHelper.showShort(this, R.string.df_take_photo_failed);
            return;
        }
        BusUtils.post(new DocumentCardsHolder(docCards));
        finish();
    }

    private boolean save(byte[] jpeg) {
        try (FileOutputStream out = new FileOutputStream(getPhotoFile(this, docCards))) {
            out.write(jpeg);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera.open(null);
    }

    @Override
    protected void onPause() {
        camera.close();
        super.onPause();
    }
}

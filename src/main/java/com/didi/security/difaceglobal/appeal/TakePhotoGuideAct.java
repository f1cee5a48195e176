/*
 * Guide screen shown before taking an appeal document photo. It shows the sample image and the
 * requirement text from a DocumentCardsBean passed as "photo_type". The take-photo button opens
 * TakePhotoAct with the same bean. The screen stays on the back stack until a DocumentCardsHolder
 * event arrives on the bus, and then closes. Tracking goes through the SDK's business callback
 * when it is a GlobalFaceGuideFlow.
 */
package com.didi.security.difaceglobal.appeal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.security.difaceglobal.GlobalBaseActivity;
import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.mexico.model.DocumentCardsBean;
import com.didi.security.difaceglobal.bioassay.GlobalFaceGuideFlow;
import com.didichuxing.saimageloader.ImageLoaderBuilder;
import com.squareup.otto.Subscribe;

import java.util.Locale;

public class TakePhotoGuideAct extends GlobalBaseActivity {
    private TextView titleView;
    private ImageView backIcon;
    private DocumentCardsBean docCards;
    private ImageView demoPicView;
    private TextView requirementView;
    private Button takePhotoButton;
    private GlobalFaceGuideFlow bioAssaySession;
    /**
     * Unlike the other start methods, this one adds no FLAG_ACTIVITY_NEW_TASK, so the new screen
     * opens in the caller's task.
     */
    public static void start(Context context, DocumentCardsBean documentCardsBean){
        Intent intent = new Intent(context, TakePhotoGuideAct.class);
        intent.putExtra("photo_type", documentCardsBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.onesdk_appeal_guide_layout;
    }

    @Override
    protected int getThemeRes() {
        // The theme comes from AppealLauncher, so this screen matches the rest of the appeal flow.
        return AppealLauncher.getCurrentStyle();
    }

    @Override
    protected void parseIntent(Intent intent) {
        // initViews dereferences docCards without a check, so this extra must be present.
        docCards = (DocumentCardsBean) intent.getSerializableExtra("photo_type");
        Object callback = OneSdkManager.getBusinessCallback();
        bioAssaySession = callback instanceof GlobalFaceGuideFlow ? (GlobalFaceGuideFlow) callback : null;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initViews() {

        titleView = (TextView) findViewById(R.id.global_title_middle);
        titleView.setText(R.string.df_appeal_act_title);
        backIcon = (ImageView) findViewById(R.id.global_title_left);
        if(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL){
            backIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_right_global));
        }
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        demoPicView = (ImageView) findViewById(R.id.iv_demo_pic);
        requirementView = (TextView) findViewById(R.id.iv_content);

        // The placeholder shows until the sample image loads, and stays if loading fails.
        ImageLoaderBuilder.with(this)
                .setSource(docCards.getDocPicDemo())
                .setPlaceholder(R.drawable.df_guide_face_place_holder)
                .into(demoPicView);

        requirementView.setText(docCards.getRequirement());

        takePhotoButton = (Button) findViewById(R.id.take_photo_btn);
        takePhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(bioAssaySession != null){
                    bioAssaySession.buildBuryPoint().trackTakePhoto();
                }
                // This screen is not finished here, so Back from the camera returns to the guide.
                TakePhotoAct.start(TakePhotoGuideAct.this, docCards);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(bioAssaySession != null){
            bioAssaySession.buildBuryPoint().trackGuideShow();
        }
    }

    @Subscribe
    public void onTakePhotoDoneEvent(DocumentCardsHolder holder){
        finish();
    }
}

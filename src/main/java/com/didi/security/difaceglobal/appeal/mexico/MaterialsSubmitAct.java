/*
 * Submit page of a face appeal for the chosen type (AppealAdditionTypesBean, "type_bean"): it
 * lists the type's documents (DocumentCardAdapter); a tap on one opens its photo guide
 * (TakePhotoGuideAct), and a DocumentCardsHolder on the SDK's bus marks that document as
 * photographed. Submit is enabled once every document has its photo; it sends the form (token,
 * face session, type, language) and the photos, each under its document's name, as one multipart
 * POST (AppealMaterialSubmitter) under the SDK's loading, as PreDocSelectAct's request, then shows
 * the answer on AppealResultAct (a missing status counts as under review, 2) and closes. A failed
 * submission stays here with a toast. Back asks first (BackConfirmDFragment); confirming goes back
 * to the type list. An AppealResultEvent closes the page.
 */
package com.didi.security.difaceglobal.appeal.mexico;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.didi.safety.onesdk.manager.OneSdkManager;
import com.didi.sdk.util.ToastHelper;
import com.didi.security.difaceglobal.GlobalBaseActivity;
import com.didi.security.difaceglobal.R;
import com.didi.security.difaceglobal.appeal.AppealLauncher;
import com.didi.security.difaceglobal.appeal.AppealResultAct;
import com.didi.security.difaceglobal.appeal.AppealResultEvent;
import com.didi.security.difaceglobal.appeal.DocumentCardsHolder;
import com.didi.security.difaceglobal.appeal.TakePhotoAct;
import com.didi.security.difaceglobal.appeal.TakePhotoGuideAct;
import com.didi.security.difaceglobal.appeal.mexico.adapter.DocumentCardAdapter;
import com.didi.security.difaceglobal.appeal.mexico.model.AppealAdditionTypesBean;
import com.didi.security.difaceglobal.appeal.mexico.model.DocumentCardsBean;
import com.didichuxing.dfbasesdk.data.NewBaseResult;
import com.didichuxing.dfbasesdk.http.BaseHttpCallback;
import com.didichuxing.dfbasesdk.utils.DiSafetyLoading;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaterialsSubmitAct extends GlobalBaseActivity implements BackConfirmCallback {

    private AppealAdditionTypesBean typesBean;
    /**
     * The type's documents in list order; this order is also the order of the names and photos in
     * the submission.
     */
    private final List<DocumentCardsBean> cards = new ArrayList<>();
    /**
     * Documents reported as photographed, compared with equals and held without repeats.
     */
    private final List<DocumentCardsBean> photographed = new ArrayList<>();
    private DocumentCardAdapter adapter;
    private Button submitButton;

    public static void start(Context context, AppealAdditionTypesBean typesBean) {
        Intent intent = new Intent(context, MaterialsSubmitAct.class);
        intent.putExtra("type_bean", typesBean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.onesdk_materials_submit_layout;
    }

    @Override
    protected int getStyleRes() {
        return AppealLauncher.getCurrentStyle();
    }

    @Override
    protected void handleIntent(Intent intent) {
        typesBean = (AppealAdditionTypesBean) intent.getSerializableExtra("type_bean");
        // A missing bean or document list leaves cards empty, and refreshSubmit then never enables
        // submit.
        if (typesBean != null && typesBean.getDocumentCards() != null) {
            cards.addAll(typesBean.getDocumentCards());
        }
    }

    @Override
    protected void initViews() {
        findViewById(R.id.global_title_left).setOnClickListener(v -> onBackPressed());
        ListView list = findViewById(R.id.lv_doc_list);
        adapter = new DocumentCardAdapter(this);
        list.setAdapter(adapter);
        adapter.setItems(cards, true);
        // The guide does not return a result to this page; the photo is reported later through the
        // DocumentCardsHolder bus event handled in onPhotoTaken.
        adapter.setOnItemClickListener((view, position, item) -> TakePhotoGuideAct.start(this, item));
        submitButton = findViewById(R.id.submit_btn);
        submitButton.setOnClickListener(v -> submit());
        // Submit starts disabled unless every document already has a photo.
        refreshSubmit();
    }

    private void refreshSubmit() {
        // Example: three documents with two photographed gives false; when the third arrives,
        // containsAll holds and the button is enabled. An empty list never enables it.
        submitButton.setEnabled(!cards.isEmpty() && photographed.containsAll(cards));
    }

    @Subscribe
    public void onPhotoTaken(DocumentCardsHolder holder) {
        // A null document or one already listed is not added again, so retaking a photo does not
        // grow the list. The adapter is told either way.
        if (holder.documentCards != null && !photographed.contains(holder.documentCards)) {
            photographed.add(holder.documentCards);
        }
        adapter.addSelectedCard(holder.documentCards);
        refreshSubmit();
    }

    private void submit() {
        GlobalSubmitParam param = new GlobalSubmitParam();
        param.token = typesBean.getToken();
        param.sessionId = typesBean.getSessionId();
        param.appealType = typesBean.getTitle();
        // The SDK parameters' locale wins when those parameters exist; otherwise the activity's
        // own locale tag is sent.
        param.language = OneSdkManager.getSdkParam() != null ? OneSdkManager.getSdkParam().locale : getLocaleTag();
        List<String> keys = new ArrayList<>();
        List<File> pics = new ArrayList<>();
        // Names and files are filled side by side, so entry i of each belongs to the same
        // document. The files are the paths TakePhotoAct saved the photos to.
        for (DocumentCardsBean card : cards) {
            keys.add(card.getDocName());
            pics.add(TakePhotoAct.getPhotoFile(this, card));
        }
        // The loading dialog is shown before the request and dismissed in each callback below.
        DiSafetyLoading loading = new DiSafetyLoading(this);
        loading.setLoadingDrawable(com.didi.safety.onesdk.R.drawable.safety_onesdk_loading);
        loading.setMessage(OneSdkManager.getLocalizedString(com.didi.safety.onesdk.R.string.safety_onesdk_toast_in_loading));
        loading.show();
        new AppealMaterialSubmitter(this).submit(param, keys, pics,
                new BaseHttpCallback<NewBaseResult<SubmitResult>, SubmitResult>() {
                    @Override
                    protected void onSuccess(SubmitResult result, int code, String message) {
                        // When the page is already closing, the callback stops here without
                        // dismissing the loading or opening the result page.
                        if (isFinishing()) {
                            return;
                        }
                        loading.dismiss();
                        // A missing result or a status of 0 is shown as 2 (under review): status 0
                        // gives 2, status 3 stays 3.
                        int status = result == null || result.status == 0 ? 2 : result.status;
                        AppealResultAct.start(MaterialsSubmitAct.this, status, result == null ? null : result.desc);
                        finish();
                    }

                    @Override
                    protected void onFailure(int code, String message) {
                        if (isFinishing()) {
                            return;
                        }
                        loading.dismiss();
                        // Every failure code shows the same no-network toast. The page stays open
                        // with its photos, so submit can be tapped again.
                        ToastHelper.showShort(MaterialsSubmitAct.this, R.string.df_no_net_connected_toast);
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back alone never closes the page; it closes only through
        // onConfirmed.
        new BackConfirmDFragment().show(getSupportFragmentManager(), "back_confirm");
    }

    @Override
    public void onConfirmed() {
        finish();
    }

    /**
     * Cancelling leaves the page open with its current photos.
     */
    @Override
    public void onCanceled() {
    }

    @Subscribe
    public void onAppealDone(AppealResultEvent event) {
        // Any AppealResultEvent closes the page, whatever it carries.
        finish();
    }
}

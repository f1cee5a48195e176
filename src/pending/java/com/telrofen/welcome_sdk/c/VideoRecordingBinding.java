/*
 * Inflates the video recording fragment layout under an optional parent and collects its many
 * required views into one immutable holder, including a nested binding for the speech-to-text
 * instructions include. inflate walks 46 IDs in a fixed order, one nested null check per ID, and
 * throws a NullPointerException naming the first missing one. Thirty-eight lookups end up in
 * fields, and the other eight only prove presence. The root is stored twice, as rootView and as
 * containerRoot, and is reached through getRoot; unlike the other holders, this class has no
 * ConstraintLayout-typed root getter.
 */
package com.telrofen.welcome_sdk.c;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

/**
 * Instances exist only through inflate, which passes the constructor non-null views found in one
 * tree. Every public field here therefore refers into the same inflated hierarchy as getRoot.
 */
public final class VideoRecordingBinding implements ViewBinding {
    /**
     * Root of the inflated tree. The same object is also stored in containerRoot, so comparing the
     * two with == yields true.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Second ID that inflate looks up, after btnClose. Lookups stop at the first null, so a
     * missing btnContinue is reported even if every later view exists.
     */
    @NonNull
    public final IncodeButton btnContinue;

    /**
     * Has the same IncodeButton type as btnContinue, so the compiler cannot catch the two being
     * swapped in the constructor's argument list. Only positional order keeps them apart.
     */
    @NonNull
    public final IncodeButton btnSecondaryContinue;

    /**
     * The only field of class OverlayWithHoleImageView. The layout must declare that class, or a
     * subclass, under R.id.cameraOverlay, because the lookup result is cast to it where it is
     * stored.
     */
    @NonNull
    public final OverlayWithHoleImageView cameraOverlay;

    /**
     * Looked up right after camera_preview, which must exist but has no field. circleMainAnchor is
     * the first view kept after that presence-only check.
     */
    @NonNull
    public final ImageView circleMainAnchor;

    /**
     * Found after containerActiveRecording, another presence-only view. It is typed LinearLayout,
     * so the layout element under this ID must be a LinearLayout or a subclass.
     */
    @NonNull
    public final LinearLayout containerFeedbackIdBackCamera;

    /**
     * Also a LinearLayout. It is the ninth lookup in the chain and the last container kept before
     * containerTransparentContinue.
     */
    @NonNull
    public final LinearLayout containerProcessing;

    /**
     * Not a separate lookup: inflate passes the same cast root it passes as rootView. This field
     * always equals getRoot(), and no R.id in the chain belongs to it.
     */
    @NonNull
    public final ConstraintLayout containerRoot;

    /**
     * Typed ConstraintLayout, so the nested container under this ID must be a ConstraintLayout
     * too. The cast happens at the lookup assignment, not in the constructor.
     */
    @NonNull
    public final ConstraintLayout containerTransparentContinue;

    /**
     * Kept after imgActiveRecording, which is checked for presence and then dropped. A layout
     * lacking imgActiveRecording makes inflate fail before ivArrow is searched.
     */
    @NonNull
    public final ImageView ivArrow;

    /**
     * ivBaseGrayCircleCameraOutline and ivGrayCircleCameraOutline are ImageView fields whose names
     * differ by one word, and six other ImageView parameters separate their constructor slots.
     * Keep their order in mind when editing either the parameter list or the argument list.
     */
    @NonNull
    public final ImageView ivBaseGrayCircleCameraOutline;

    @NonNull
    public final ImageView ivBlurFrame;

    @NonNull
    public final ImageView ivCameraSwitchOverlay;

    /**
     * The camera outline ImageViews from here to ivSuccessCameraOutline are looked up one after
     * another. The exception is ivGetReadyCameraOutline, which sits between
     * ivFailContinueCircleCameraOutline and ivGrayCircleCameraOutline and is required without
     * being stored.
     */
    @NonNull
    public final ImageView ivDetectingCameraOutline;

    /**
     * ivFailCameraOutline, ivFailCircleCameraOutline and ivFailContinueCircleCameraOutline share a
     * prefix and a type. They are the seventeenth to nineteenth lookups and are passed to the
     * constructor in that same order.
     */
    @NonNull
    public final ImageView ivFailCameraOutline;

    @NonNull
    public final ImageView ivFailCircleCameraOutline;

    @NonNull
    public final ImageView ivFailContinueCircleCameraOutline;

    @NonNull
    public final ImageView ivGrayCircleCameraOutline;

    /**
     * One of seventeen plain ImageView constructor parameters. They all share one static type, so
     * only argument position ties each of them to its field.
     */
    @NonNull
    public final ImageView ivMicrophone;

    /**
     * The twenty-third lookup and the last ImageView before the feedback layouts. If it is
     * missing, that is reported before any layoutFeedback ID is searched.
     */
    @NonNull
    public final ImageView ivSuccessCameraOutline;

    /**
     * Looked up right after layoutFeedbackTop, a LinearLayout that must exist but is not kept.
     * This field and layoutFeedbackTopMask must be FrameLayouts in the layout.
     */
    @NonNull
    public final FrameLayout layoutFeedbackTopLenses;

    @NonNull
    public final FrameLayout layoutFeedbackTopMask;

    /**
     * A plain ImageView field, unlike cameraOverlay, so any ImageView subclass under this ID
     * passes the cast.
     */
    @NonNull
    public final ImageView passportOverlay;

    /**
     * The four placeholder ImageViews are searched in the order face, IdBack, IdFront, passport,
     * and are passed to the constructor in that same order.
     */
    @NonNull
    public final ImageView placeholderFace;

    @NonNull
    public final ImageView placeholderIdBack;

    @NonNull
    public final ImageView placeholderIdFront;

    @NonNull
    public final ImageView placeholderPassport;

    /**
     * Searched after R.id.progressBar, a ProgressBar that is required but not stored. Only the
     * back and front scan bars can be reached through this binding.
     */
    @NonNull
    public final ProgressBar progressBarIdScanBackCamera;

    /**
     * Searched after its back-camera counterpart. In the constructor it is the parameter directly
     * before containerRoot.
     */
    @NonNull
    public final ProgressBar progressBarIdScanFrontCamera;

    /**
     * Holds the nested binding that SpeechToTextInstructionsBinding.bind built from the view under
     * R.id.speechToTextInstructions, not that view itself.
     */
    @NonNull
    public final SpeechToTextInstructionsBinding speechToTextInstructions;

    /**
     * The first view kept after svFeedback, a ScrollView that inflate requires but does not store.
     */
    @NonNull
    public final IncodeTextView tvCameraSwitchTitle;

    /**
     * A separate IncodeTextView lookup from containerTransparentContinue; each needs its own ID in
     * the layout, and each is checked on its own.
     */
    @NonNull
    public final IncodeTextView tvContainerTransparentContinue;

    /**
     * tvFeedbackBottom through tvFeedbackTopMask are six IncodeTextView fields looked up one after
     * another, and their constructor parameters appear in the same order as the lookups.
     */
    @NonNull
    public final IncodeTextView tvFeedbackBottom;

    @NonNull
    public final IncodeTextView tvFeedbackCenter;

    @NonNull
    public final IncodeTextView tvFeedbackIdBackCamera;

    @NonNull
    public final IncodeTextView tvFeedbackIdFrontCamera;

    @NonNull
    public final IncodeTextView tvFeedbackTopLenses;

    @NonNull
    public final IncodeTextView tvFeedbackTopMask;

    /**
     * Kept, while containerActiveRecording and imgActiveRecording are only checked. Of the three,
     * this label is the only one reachable from this binding.
     */
    @NonNull
    public final IncodeTextView txtActiveRecordingLabel;

    /**
     * The forty-sixth and last lookup. inflate builds the binding only once this view is found.
     */
    @NonNull
    public final IncodeTextView txtShowDocumentLabel;

    /**
     * Parameters follow lookup order except containerRoot, which comes after
     * progressBarIdScanFrontCamera even though its field is declared after containerProcessing.
     * Arguments bind by position, and many share ImageView or IncodeTextView, so a misplaced
     * argument compiles and silently binds the wrong view.
     */
    private VideoRecordingBinding(@NonNull ConstraintLayout rootView, @NonNull IncodeButton btnContinue,
            @NonNull IncodeButton btnSecondaryContinue, @NonNull OverlayWithHoleImageView cameraOverlay,
            @NonNull ImageView circleMainAnchor, @NonNull LinearLayout containerFeedbackIdBackCamera,
            @NonNull LinearLayout containerProcessing, @NonNull ConstraintLayout containerTransparentContinue,
            @NonNull ImageView ivArrow, @NonNull ImageView ivBaseGrayCircleCameraOutline,
            @NonNull ImageView ivBlurFrame, @NonNull ImageView ivCameraSwitchOverlay,
            @NonNull ImageView ivDetectingCameraOutline, @NonNull ImageView ivFailCameraOutline,
            @NonNull ImageView ivFailCircleCameraOutline, @NonNull ImageView ivFailContinueCircleCameraOutline,
            @NonNull ImageView ivGrayCircleCameraOutline, @NonNull ImageView ivMicrophone,
            @NonNull ImageView ivSuccessCameraOutline, @NonNull FrameLayout layoutFeedbackTopLenses,
            @NonNull FrameLayout layoutFeedbackTopMask, @NonNull ImageView passportOverlay,
            @NonNull ImageView placeholderFace, @NonNull ImageView placeholderIdBack,
            @NonNull ImageView placeholderIdFront, @NonNull ImageView placeholderPassport,
            @NonNull ProgressBar progressBarIdScanBackCamera,
            @NonNull ProgressBar progressBarIdScanFrontCamera, @NonNull ConstraintLayout containerRoot,
            @NonNull SpeechToTextInstructionsBinding speechToTextInstructions,
            @NonNull IncodeTextView tvCameraSwitchTitle,
            @NonNull IncodeTextView tvContainerTransparentContinue,
            @NonNull IncodeTextView tvFeedbackBottom, @NonNull IncodeTextView tvFeedbackCenter,
            @NonNull IncodeTextView tvFeedbackIdBackCamera,
            @NonNull IncodeTextView tvFeedbackIdFrontCamera,
            @NonNull IncodeTextView tvFeedbackTopLenses, @NonNull IncodeTextView tvFeedbackTopMask,
            @NonNull IncodeTextView txtActiveRecordingLabel,
            @NonNull IncodeTextView txtShowDocumentLabel) {
        // Plain stores with no null checks. The @NonNull guarantee rests on inflate having
        // null-checked every argument before this call.
        this.rootView = rootView;
        // Assignments follow parameter order, not field declaration order. Each is an independent
        // store, so the order of these lines does not change behavior.
        this.btnContinue = btnContinue;
        this.btnSecondaryContinue = btnSecondaryContinue;
        this.cameraOverlay = cameraOverlay;
        this.circleMainAnchor = circleMainAnchor;
        this.containerFeedbackIdBackCamera = containerFeedbackIdBackCamera;
        this.containerProcessing = containerProcessing;
        this.containerTransparentContinue = containerTransparentContinue;
        this.ivArrow = ivArrow;
        this.ivBaseGrayCircleCameraOutline = ivBaseGrayCircleCameraOutline;
        this.ivBlurFrame = ivBlurFrame;
        this.ivCameraSwitchOverlay = ivCameraSwitchOverlay;
        this.ivDetectingCameraOutline = ivDetectingCameraOutline;
        this.ivFailCameraOutline = ivFailCameraOutline;
        this.ivFailCircleCameraOutline = ivFailCircleCameraOutline;
        this.ivFailContinueCircleCameraOutline = ivFailContinueCircleCameraOutline;
        this.ivGrayCircleCameraOutline = ivGrayCircleCameraOutline;
        this.ivMicrophone = ivMicrophone;
        this.ivSuccessCameraOutline = ivSuccessCameraOutline;
        this.layoutFeedbackTopLenses = layoutFeedbackTopLenses;
        this.layoutFeedbackTopMask = layoutFeedbackTopMask;
        this.passportOverlay = passportOverlay;
        this.placeholderFace = placeholderFace;
        this.placeholderIdBack = placeholderIdBack;
        this.placeholderIdFront = placeholderIdFront;
        this.placeholderPassport = placeholderPassport;
        this.progressBarIdScanBackCamera = progressBarIdScanBackCamera;
        this.progressBarIdScanFrontCamera = progressBarIdScanFrontCamera;
        // Receives the same object as rootView. It is assigned after the progress bars because its
        // parameter sits there, not where its field is declared.
        this.containerRoot = containerRoot;
        // Stores the nested binding as given; nothing in this class calls into it after
        // construction.
        this.speechToTextInstructions = speechToTextInstructions;
        this.tvCameraSwitchTitle = tvCameraSwitchTitle;
        this.tvContainerTransparentContinue = tvContainerTransparentContinue;
        this.tvFeedbackBottom = tvFeedbackBottom;
        this.tvFeedbackCenter = tvFeedbackCenter;
        this.tvFeedbackIdBackCamera = tvFeedbackIdBackCamera;
        this.tvFeedbackIdFrontCamera = tvFeedbackIdFrontCamera;
        this.tvFeedbackTopLenses = tvFeedbackTopLenses;
        this.tvFeedbackTopMask = tvFeedbackTopMask;
        this.txtActiveRecordingLabel = txtActiveRecordingLabel;
        // The object is fully built after this last store. All fields are final, so a binding is
        // never pointed at another tree.
        this.txtShowDocumentLabel = txtShowDocumentLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns rootView typed as View for the ViewBinding interface. Callers that need the
        // ConstraintLayout type can use containerRoot, which is the same object.
        return rootView;
    }

    /**
     * Performs every lookup before creating anything, so it never returns a partly bound instance:
     * it either returns a complete one or throws.
     */
    @NonNull
    public static VideoRecordingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // parent may be null and only supplies LayoutParams for the root. attachToRoot is false,
        // so the inflated tree stays detached until the caller adds it.
        View view = inflater.inflate(R.layout.onboard_sdk_fragment_video_recording, parent, false);
        // btnClose is the first lookup and is required, but it is an ImageView with no field.
        // Callers that need it must find it on getRoot() themselves.
        int id = R.id.btnClose;
        ImageView btnClose = ViewBindings.findChildViewById(view, id);
        if (btnClose != null) {
            id = R.id.btnContinue;
            // From here on, each lookup sits one level deeper. Lookups after a failed one never
            // run, so their IDs cannot appear in the message.
            IncodeButton btnContinue = ViewBindings.findChildViewById(view, id);
            if (btnContinue != null) {
                id = R.id.btnSecondaryContinue;
                IncodeButton btnSecondaryContinue = ViewBindings.findChildViewById(view, id);
                if (btnSecondaryContinue != null) {
                    id = R.id.cameraOverlay;
                    // The generic lookup is cast at this assignment. A wrong view class under this
                    // ID throws ClassCastException rather than the NullPointerException at the
                    // end.
                    OverlayWithHoleImageView cameraOverlay = ViewBindings.findChildViewById(view, id);
                    if (cameraOverlay != null) {
                        // camera_preview is the only ID here written with an underscore. It must
                        // resolve to a FrameLayout, but the reference is dropped after the check.
                        id = R.id.camera_preview;
                        FrameLayout cameraPreview = ViewBindings.findChildViewById(view, id);
                        if (cameraPreview != null) {
                            id = R.id.circleMainAnchor;
                            ImageView circleMainAnchor = ViewBindings.findChildViewById(view, id);
                            if (circleMainAnchor != null) {
                                // A presence-only LinearLayout. Removing it from the layout makes
                                // every inflate throw, even though no field uses it.
                                id = R.id.containerActiveRecording;
                                LinearLayout containerActiveRecording = ViewBindings.findChildViewById(view, id);
                                if (containerActiveRecording != null) {
                                    id = R.id.containerFeedbackIdBackCamera;
                                    // findChildViewById checks root's children in order and
                                    // searches each one's subtree. If an ID occurred more than
                                    // once, the first match in that order would be the one used.
                                    LinearLayout containerFeedbackIdBackCamera = ViewBindings.findChildViewById(view, id);
                                    if (containerFeedbackIdBackCamera != null) {
                                        id = R.id.containerProcessing;
                                        LinearLayout containerProcessing = ViewBindings.findChildViewById(view, id);
                                        if (containerProcessing != null) {
                                            id = R.id.containerTransparentContinue;
                                            // A nested ConstraintLayout. The subtree search
                                            // reaches it at any depth below view, but never
                                            // matches view itself.
                                            ConstraintLayout containerTransparentContinue = ViewBindings.findChildViewById(view, id);
                                            if (containerTransparentContinue != null) {
                                                // Presence-only, like containerActiveRecording. If
                                                // both were absent, the message would name
                                                // containerActiveRecording, because it is searched
                                                // first.
                                                id = R.id.imgActiveRecording;
                                                ImageView imgActiveRecording = ViewBindings.findChildViewById(view, id);
                                                if (imgActiveRecording != null) {
                                                    id = R.id.ivArrow;
                                                    ImageView ivArrow = ViewBindings.findChildViewById(view, id);
                                                    if (ivArrow != null) {
                                                        id = R.id.ivBaseGrayCircleCameraOutline;
                                                        ImageView ivBaseGrayCircleCameraOutline = ViewBindings.findChildViewById(view, id);
                                                        if (ivBaseGrayCircleCameraOutline != null) {
                                                            id = R.id.ivBlurFrame;
                                                            ImageView ivBlurFrame = ViewBindings.findChildViewById(view, id);
                                                            if (ivBlurFrame != null) {
                                                                id = R.id.ivCameraSwitchOverlay;
                                                                ImageView ivCameraSwitchOverlay = ViewBindings.findChildViewById(view, id);
                                                                if (ivCameraSwitchOverlay != null) {
                                                                    id = R.id.ivDetectingCameraOutline;
                                                                    ImageView ivDetectingCameraOutline = ViewBindings.findChildViewById(view, id);
                                                                    if (ivDetectingCameraOutline != null) {
                                                                        id = R.id.ivFailCameraOutline;
                                                                        ImageView ivFailCameraOutline = ViewBindings.findChildViewById(view, id);
                                                                        if (ivFailCameraOutline != null) {
                                                                            id = R.id.ivFailCircleCameraOutline;
                                                                            ImageView ivFailCircleCameraOutline = ViewBindings.findChildViewById(view, id);
                                                                            if (ivFailCircleCameraOutline != null) {
                                                                                id = R.id.ivFailContinueCircleCameraOutline;
                                                                                ImageView ivFailContinueCircleCameraOutline = ViewBindings.findChildViewById(view, id);
                                                                                if (ivFailContinueCircleCameraOutline != null) {
                                                                                    // Must exist but is discarded, so of the outline
                                                                                    // images only this one has no field.
                                                                                    id = R.id.ivGetReadyCameraOutline;
                                                                                    ImageView ivGetReadyCameraOutline = ViewBindings.findChildViewById(view, id);
                                                                                    if (ivGetReadyCameraOutline != null) {
                                                                                        id = R.id.ivGrayCircleCameraOutline;
                                                                                        ImageView ivGrayCircleCameraOutline = ViewBindings.findChildViewById(view, id);
                                                                                        if (ivGrayCircleCameraOutline != null) {
                                                                                            id = R.id.ivMicrophone;
                                                                                            ImageView ivMicrophone = ViewBindings.findChildViewById(view, id);
                                                                                            if (ivMicrophone != null) {
                                                                                                id = R.id.ivSuccessCameraOutline;
                                                                                                ImageView ivSuccessCameraOutline = ViewBindings.findChildViewById(view, id);
                                                                                                if (ivSuccessCameraOutline != null) {
                                                                                                    // Must be a LinearLayout. It is required but not
                                                                                                    // stored, while the two FrameLayouts after it are
                                                                                                    // kept.
                                                                                                    id = R.id.layoutFeedbackTop;
                                                                                                    LinearLayout layoutFeedbackTop = ViewBindings.findChildViewById(view, id);
                                                                                                    if (layoutFeedbackTop != null) {
                                                                                                        id = R.id.layoutFeedbackTopLenses;
                                                                                                        FrameLayout layoutFeedbackTopLenses = ViewBindings.findChildViewById(view, id);
                                                                                                        if (layoutFeedbackTopLenses != null) {
                                                                                                            id = R.id.layoutFeedbackTopMask;
                                                                                                            FrameLayout layoutFeedbackTopMask = ViewBindings.findChildViewById(view, id);
                                                                                                            if (layoutFeedbackTopMask != null) {
                                                                                                                id = R.id.passportOverlay;
                                                                                                                ImageView passportOverlay = ViewBindings.findChildViewById(view, id);
                                                                                                                if (passportOverlay != null) {
                                                                                                                    id = R.id.placeholderFace;
                                                                                                                    // The placeholder lookups stop at the first absent
                                                                                                                    // one. With placeholderIdBack missing,
                                                                                                                    // placeholderIdFront and placeholderPassport are
                                                                                                                    // never searched.
                                                                                                                    ImageView placeholderFace = ViewBindings.findChildViewById(view, id);
                                                                                                                    if (placeholderFace != null) {
                                                                                                                        id = R.id.placeholderIdBack;
                                                                                                                        ImageView placeholderIdBack = ViewBindings.findChildViewById(view, id);
                                                                                                                        if (placeholderIdBack != null) {
                                                                                                                            id = R.id.placeholderIdFront;
                                                                                                                            ImageView placeholderIdFront = ViewBindings.findChildViewById(view, id);
                                                                                                                            if (placeholderIdFront != null) {
                                                                                                                                id = R.id.placeholderPassport;
                                                                                                                                ImageView placeholderPassport = ViewBindings.findChildViewById(view, id);
                                                                                                                                if (placeholderPassport != null) {
                                                                                                                                    // A required ProgressBar that is not stored. If it
                                                                                                                                    // were missing, id would be R.id.progressBar and
                                                                                                                                    // neither scan progress bar would be searched.
                                                                                                                                    id = R.id.progressBar;
                                                                                                                                    ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (progressBar != null) {
                                                                                                                                        id = R.id.progressBarIdScanBackCamera;
                                                                                                                                        // Looked up before its front-camera counterpart and
                                                                                                                                        // passed before it in the constructor. Both are
                                                                                                                                        // ProgressBar, so swapping the two arguments would
                                                                                                                                        // compile.
                                                                                                                                        ProgressBar progressBarIdScanBackCamera = ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (progressBarIdScanBackCamera != null) {
                                                                                                                                            id = R.id.progressBarIdScanFrontCamera;
                                                                                                                                            ProgressBar progressBarIdScanFrontCamera = ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (progressBarIdScanFrontCamera != null) {
                                                                                                                                                // The include is first found as a plain View so it
                                                                                                                                                // can be handed to
                                                                                                                                                // SpeechToTextInstructionsBinding.bind. The null
                                                                                                                                                // check here only covers its presence in this tree.
                                                                                                                                                id = R.id.speechToTextInstructions;
                                                                                                                                                View speechToTextInstructions = ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (speechToTextInstructions != null) {
                                                                                                                                                    // Included layout, bound through its own binding class
                                                                                                                                                    SpeechToTextInstructionsBinding speechToTextInstructions_1 = SpeechToTextInstructionsBinding.bind(speechToTextInstructions);
                                                                                                                                                    // Any exception thrown inside
                                                                                                                                                    // SpeechToTextInstructionsBinding.bind leaves
                                                                                                                                                    // inflate at that call, so svFeedback and later IDs
                                                                                                                                                    // are not searched and the throw below is not
                                                                                                                                                    // reached.
                                                                                                                                                    id = R.id.svFeedback;
                                                                                                                                                    ScrollView svFeedback = ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (svFeedback != null) {
                                                                                                                                                        id = R.id.tvCameraSwitchTitle;
                                                                                                                                                        // Every view from here to txtShowDocumentLabel is an
                                                                                                                                                        // IncodeTextView. A text view of another class under
                                                                                                                                                        // one of these IDs throws ClassCastException at its
                                                                                                                                                        // assignment.
                                                                                                                                                        IncodeTextView tvCameraSwitchTitle = ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (tvCameraSwitchTitle != null) {
                                                                                                                                                            id = R.id.tvContainerTransparentContinue;
                                                                                                                                                            IncodeTextView tvContainerTransparentContinue = ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (tvContainerTransparentContinue != null) {
                                                                                                                                                                id = R.id.tvFeedbackBottom;
                                                                                                                                                                IncodeTextView tvFeedbackBottom = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (tvFeedbackBottom != null) {
                                                                                                                                                                    id = R.id.tvFeedbackCenter;
                                                                                                                                                                    IncodeTextView tvFeedbackCenter = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (tvFeedbackCenter != null) {
                                                                                                                                                                        id = R.id.tvFeedbackIdBackCamera;
                                                                                                                                                                        IncodeTextView tvFeedbackIdBackCamera = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (tvFeedbackIdBackCamera != null) {
                                                                                                                                                                            id = R.id.tvFeedbackIdFrontCamera;
                                                                                                                                                                            IncodeTextView tvFeedbackIdFrontCamera = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (tvFeedbackIdFrontCamera != null) {
                                                                                                                                                                                id = R.id.tvFeedbackTopLenses;
                                                                                                                                                                                IncodeTextView tvFeedbackTopLenses = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (tvFeedbackTopLenses != null) {
                                                                                                                                                                                    id = R.id.tvFeedbackTopMask;
                                                                                                                                                                                    IncodeTextView tvFeedbackTopMask = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (tvFeedbackTopMask != null) {
                                                                                                                                                                                        id = R.id.txtActiveRecordingLabel;
                                                                                                                                                                                        IncodeTextView txtActiveRecordingLabel = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (txtActiveRecordingLabel != null) {
                                                                                                                                                                                            // Closes the chain; this is the deepest of the 46
                                                                                                                                                                                            // nested null checks.
                                                                                                                                                                                            id = R.id.txtShowDocumentLabel;
                                                                                                                                                                                            IncodeTextView txtShowDocumentLabel = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (txtShowDocumentLabel != null) {
                                                                                                                                                                                                // The root is cast twice, once for rootView and once
                                                                                                                                                                                                // for containerRoot. Both casts need the layout's
                                                                                                                                                                                                // root element to be a ConstraintLayout, and they
                                                                                                                                                                                                // run only after all 46 lookups succeed.
                                                                                                                                                                                                return new VideoRecordingBinding((ConstraintLayout) view,
                                                                                                                                                                                                        btnContinue, btnSecondaryContinue, cameraOverlay,
                                                                                                                                                                                                        circleMainAnchor, containerFeedbackIdBackCamera,
                                                                                                                                                                                                        containerProcessing, containerTransparentContinue,
                                                                                                                                                                                                        ivArrow, ivBaseGrayCircleCameraOutline, ivBlurFrame,
                                                                                                                                                                                                        ivCameraSwitchOverlay, ivDetectingCameraOutline,
                                                                                                                                                                                                        ivFailCameraOutline, ivFailCircleCameraOutline,
                                                                                                                                                                                                        ivFailContinueCircleCameraOutline,
                                                                                                                                                                                                        ivGrayCircleCameraOutline, ivMicrophone,
                                                                                                                                                                                                        ivSuccessCameraOutline, layoutFeedbackTopLenses,
                                                                                                                                                                                                        layoutFeedbackTopMask, passportOverlay, placeholderFace,
                                                                                                                                                                                                        placeholderIdBack, placeholderIdFront,
                                                                                                                                                                                                        placeholderPassport,
                                                                                                                                                                                                        progressBarIdScanBackCamera,
                                                                                                                                                                                                        progressBarIdScanFrontCamera, (ConstraintLayout) view,
                                                                                                                                                                                                        speechToTextInstructions_1, tvCameraSwitchTitle,
                                                                                                                                                                                                        tvContainerTransparentContinue, tvFeedbackBottom,
                                                                                                                                                                                                        tvFeedbackCenter, tvFeedbackIdBackCamera,
                                                                                                                                                                                                        tvFeedbackIdFrontCamera, tvFeedbackTopLenses,
                                                                                                                                                                                                        tvFeedbackTopMask, txtActiveRecordingLabel,
                                                                                                                                                                                                        txtShowDocumentLabel);
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: every view through placeholderPassport is found but progressBar is missing. id
        // is then R.id.progressBar, and getResourceName turns it into a name of the form
        // package:id/progressBar for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

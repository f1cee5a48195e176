/*
 * The card photo camera page: the same capture page as the face camera, opened with no extras,
 * so it shows no titles. The captured photo's Uri is the result.
 */
package com.didichuxing.gallery;

public class CardMaskCameraPreviewActivity extends FaceMaskCameraPreviewActivityV2 {
}

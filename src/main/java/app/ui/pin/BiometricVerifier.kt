/*
 * The scan page as its process delegate sees it: QrScanFragment implements it and hands itself to
 * QRCodeProcessDelegate.onEnter when the scan page is entered.
 */
package app.ui.pin

interface BiometricVerifier

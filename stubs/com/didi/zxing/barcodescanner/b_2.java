/*
 * Stand-in for the barcode scanner's scan result under its obfuscated name (b_2): what
 * app.scan.ScanListener is handed when a code is read. The app only passes it on.
 */
package com.didi.zxing.barcodescanner;

public class b_2 {
}

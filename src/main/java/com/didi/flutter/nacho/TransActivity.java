/*
 * The container page with a transparent background, which PageOpener starts for transparent
 * pages; the intent's background mode makes its Flutter view transparent.
 */
package com.didi.flutter.nacho;

public class TransActivity extends NachoFlutterActivity {
}

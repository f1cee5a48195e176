/*
 * Stand-in for the common interface library's base activity (commoninterfacelib, not in the
 * repository): the AppCompat activity that the wallet's base activities extend; it can host
 * permission requests (AccountUtils).
 */
package com.didi.commoninterfacelib.permission;

import androidx.appcompat.app.AppCompatActivity;

public class TheOneBaseActivity extends AppCompatActivity implements AccountUtils {
}

/*
 * The wallet's Flutter page fragment, which BaseFlutterFragmentActivity hosts unless a subclass
 * names another: a Nacho container fragment on the engine and route of the activity's intent.
 */
package com.didiglobal.fintech.wallet_core.base.ui

import com.didi.flutter.nacho.NachoFlutterFragment

open class BaseFlutterFragment : NachoFlutterFragment()

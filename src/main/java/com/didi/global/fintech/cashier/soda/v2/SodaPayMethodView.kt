/*
 * The view part of the soda pay-method page: the page's root container inside its activity. The
 * activity builds the tabs, pages and bottom bar itself; this holds what they are drawn into.
 */
package com.didi.global.fintech.cashier.soda.v2

import android.view.View
import androidx.fragment.app.FragmentActivity

class SodaPayMethodView(val activity: FragmentActivity, val rootView: View?)

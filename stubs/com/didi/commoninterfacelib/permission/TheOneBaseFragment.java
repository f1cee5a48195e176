/*
 * Stand-in for the common interface library's base fragment (commoninterfacelib, not in the
 * repository): the AndroidX fragment that the payment pages' base fragment extends.
 */
package com.didi.commoninterfacelib.permission;

import androidx.fragment.app.Fragment;

public class TheOneBaseFragment extends Fragment {
}

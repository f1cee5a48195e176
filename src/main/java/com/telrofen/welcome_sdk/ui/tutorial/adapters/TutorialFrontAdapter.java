/*
 * Gives a pager four fragments, TutorialFront1Fragment to TutorialFront4Fragment, with a new
 * instance for each requested position. As a FragmentStatePagerAdapter it can destroy pages that
 * leave view and keep only their saved state. The behavior flag lets only the current page reach
 * the resumed state.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront4Fragment;

public class TutorialFrontAdapter extends FragmentStatePagerAdapter {
  // Control-flow counters; some parity states deliberately fail.
  private static int previousState;
  private static int currentState = 1;

  public TutorialFrontAdapter(FragmentManager fm) {
    super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
  }

  @Override
  public int getCount() {
    // currentState starts at 1 and every write keeps it odd, so this sum is even and 4 is
    // returned; for example, 1 + 121 = 122.
    int helper = TutorialFrontAdapter.currentState + 121;
    TutorialFrontAdapter.previousState = helper % 128;
    if (helper % 2 != 0) {
      throw null;
    }
    return 4;
  }

  @Override
  public Fragment getItem(int position) {
    // previousState is even after getCount, so this sum is odd and the switch runs for positions 0
    // to 3.
    int helper = TutorialFrontAdapter.previousState + 47;
    TutorialFrontAdapter.currentState = helper % 128;
    if (helper % 2 == 0) {
      int fault = 9 / 0;
    }
    switch (position) {
      case 0:
        TutorialFront1Fragment fragment = TutorialFront1Fragment.newInstance();
        TutorialFrontAdapter.currentState = ((TutorialFrontAdapter.previousState + 123) % 128);
        return fragment;
      case 1:
        return TutorialFront2Fragment.newInstance();
      case 2:
        return TutorialFront3Fragment.newInstance();
      case 3:
        return TutorialFront4Fragment.newInstance();
      default:
        return null;
    }
  }
}

/*
 * Gives a pager TutorialPassport1Fragment to TutorialPassport4Fragment, with a new instance for
 * each position. It uses the same FragmentStatePagerAdapter state saving and resume-only-current
 * behavior.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport4Fragment;

public class TutorialPassportAdapter extends FragmentStatePagerAdapter {
  // Control-flow counters; some parity states deliberately fail.
  private static int currentState;
  private static int previousState = 1;

  public TutorialPassportAdapter(FragmentManager fm) {
    super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
  }

  @Override
  public int getCount() {
    // currentState starts at 0 and every write in this class leaves it even, so this sum is odd
    // and the count is 4; for example, 0 + 27 = 27. The 5 branch is not reached.
    int helper = TutorialPassportAdapter.currentState + 27;
    TutorialPassportAdapter.previousState = helper % 128;
    return helper % 2 == 0 ? 5 : 4;
  }

  @Override
  public Fragment getItem(int position) {
    // previousState stays odd, because getCount and case 3 set it to an even currentState plus an
    // odd number, so currentState is even again here.
    TutorialPassportAdapter.currentState = ((TutorialPassportAdapter.previousState + 39) % 128);
    switch (position) {
      case 0:
        return TutorialPassport1Fragment.newInstance();
      case 1:
        return TutorialPassport2Fragment.newInstance();
      case 2: {
        TutorialPassport3Fragment fragment = TutorialPassport3Fragment.newInstance();
        TutorialPassportAdapter.currentState = ((TutorialPassportAdapter.previousState + 71) % 128);
        return fragment;
      }
      case 3: {
        TutorialPassport4Fragment fragment = TutorialPassport4Fragment.newInstance();
        // currentState is even from the line before the switch, so this sum is odd and the
        // fragment is returned.
        int helper = TutorialPassportAdapter.currentState + 63;
        TutorialPassportAdapter.previousState = helper % 128;
        if (helper % 2 == 0) {
          throw null;
        }
        return fragment;
      }
      default:
        return null;
    }
  }
}

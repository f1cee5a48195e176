/*
 * Walks a set-password flow through the login host under Robolectric. A two-step action list opens
 * the forget-cell page, and the shared flow messenger is marked as a password sign-in. Handling
 * the first page's state then moves the host on. The test checks the page shown, the back stack
 * and the back key, then presses next. The action list and the messenger's scene are static, so
 * both are reset after the test.
 */
package com.didi.unifylogin.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.net.LoginScene;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.ForgetCellFragment;
import com.didi.unifylogin.view.PreSetPwdFragment;
import com.didi.unifylogin.view.SetPwdFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * After a password sign-in, the server's set-password action opens the pre-set password page
 * first (AbstractLoginPresenter.handleState) and closes the action page it left; it can't be left
 * with back, and its next opens the set-password page.
 */
@RunWith(RobolectricTestRunner.class)
public class PreSetPasswordPageTest {

    @After
    public void clearFlow() {
        LoginActionManager.setActions(null);
        AbsLoginBaseFragment.FLOW_MESSENGER.setCurrentScene(null);
    }

    /**
     * Idles the main looper so pending fragment transactions are committed before the content area
     * is read.
     */
    private static Fragment page(LoginHostActivity host) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void aSetPasswordActionAfterPasswordSignInGoesThroughThePreSetPasswordPage() {
        List<ActionResponse.Action> actions = new ArrayList<>();
        // STATE_PRE_SET_PWD is not in this list, yet the test expects it to appear ahead of
        // STATE_SET_PWD.
        for (LoginState state : new LoginState[] {LoginState.STATE_FORGET_CELL, LoginState.STATE_SET_PWD}) {
            ActionResponse.Action action = new ActionResponse.Action();
            action.state = state;
            actions.add(action);
        }
        LoginActionManager.setActions(actions);
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class).setup().get();
        ForgetCellFragment first = (ForgetCellFragment) page(host);
        // Scene and password are set after the first page is shown but before its state is
        // handled, because the next page is chosen when handleState runs.
        AbsLoginBaseFragment.FLOW_MESSENGER.setCurrentScene(LoginScene.SCENE_PWD_LOGIN);
        AbsLoginBaseFragment.FLOW_MESSENGER.setPassword("abc123");

        ((AbstractLoginPresenter<?>) first.presenter).handleState(first.getCurrentState());
        PreSetPwdFragment preSet = (PreSetPwdFragment) page(host);
        assertEquals(LoginState.STATE_PRE_SET_PWD, preSet.getCurrentState());
        // Zero back stack entries means the forget-cell page was replaced rather than stacked, so
        // nothing lies behind the pre-set page.
        assertEquals(0, host.getSupportFragmentManager().getBackStackEntryCount());
        // Pressing back here shows that the page stays in place.
        host.onBackPressed();
        assertTrue(page(host) instanceof PreSetPwdFragment);

        // Next leads to the set-password page, the step the action list named.
        preSet.getView().findViewById(R.id.btn_next).performClick();
        assertTrue(page(host) instanceof SetPwdFragment);
    }
}

/*
 * Drives the login host activity under Robolectric to check which page it shows. The page comes
 * from the state named in the start intent, or from the login action manager's server actions,
 * taken in order. A page's presenter moves the host on by dispatching or handling a state, and the
 * page in the content area is read back after each move. The action list is static, so it is
 * cleared after every test.
 */
package com.didi.unifylogin.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.R;
import com.didi.unifylogin.base.manager.LoginActionManager;
import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.base.presenter.AbstractLoginPresenter;
import com.didi.unifylogin.utils.LoginState;
import com.didi.unifylogin.view.DeleteAccountFailedFragment;
import com.didi.unifylogin.view.ForgetCellFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginHostActivityTest {

    /**
     * Without this, the actions set by one test would steer the host started by the next.
     */
    @After
    public void clearFlow() {
        LoginActionManager.setActions(null);
    }

    /**
     * Fragment transactions are committed asynchronously, so the main looper is idled first;
     * reading the content area before that could return the old page.
     */
    private static Fragment page(LoginHostActivity host) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void openingLoginShowsThePageOfItsStateAndAPageMovesToTheNext() {
        Intent intent = new Intent().putExtra(LoginHostActivity.EXTRA_STATE, LoginState.STATE_FORGET_CELL.name());
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class, intent).setup().get();
        ForgetCellFragment first = (ForgetCellFragment) page(host);
        assertEquals(LoginState.STATE_FORGET_CELL, first.getCurrentState());

        // Dispatching a state from the presenter replaces the page with the one mapped to that
        // state.
        first.presenter.dispatchState(LoginState.STATE_DELETE_ACCOUNT_FAILED);
        assertTrue(page(host) instanceof DeleteAccountFailedFragment);

        // Back does not return to the forget-cell page; the delete-account-failed page stays.
        host.onBackPressed();
        assertTrue(page(host) instanceof DeleteAccountFailedFragment);
    }

    @Test
    public void theServersActionsLeadThroughThePagesToTheEndOfTheFlow() {
        // Builds the flow the server would send: forget-cell, then delete-account-failed.
        List<ActionResponse.Action> actions = new ArrayList<>();
        for (LoginState state : new LoginState[] {LoginState.STATE_FORGET_CELL, LoginState.STATE_DELETE_ACCOUNT_FAILED}) {
            ActionResponse.Action action = new ActionResponse.Action();
            action.state = state;
            actions.add(action);
        }
        LoginActionManager.setActions(actions);

        // With no state extra, the host opens at the first action's state.
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class).setup().get();
        ForgetCellFragment first = (ForgetCellFragment) page(host);
        ((AbstractLoginPresenter<?>) first.presenter).handleState(first.getCurrentState());
        DeleteAccountFailedFragment next = (DeleteAccountFailedFragment) page(host);

        // Next on the last page of the list ends the flow, and the host finishes with
        // RESULT_CANCELED.
        next.getView().findViewById(R.id.btn_next).performClick();
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(host).getResultCode());
    }

    @Test
    public void aStateWithoutAPageClosesTheHost() {
        // Started without a state extra, the host is expected to find no page and finish during
        // setup.
        LoginHostActivity host = Robolectric.buildActivity(LoginHostActivity.class).setup().get();
        assertTrue(host.isFinishing());
        // PAGES is the host's static state-to-page map, and STATE_DELETE_ACCOUNT_REASON has no
        // entry in it.
        assertFalse(LoginHostActivity.PAGES.containsKey(LoginState.STATE_DELETE_ACCOUNT_REASON));
    }
}

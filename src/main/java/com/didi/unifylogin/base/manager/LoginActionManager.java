/*
 * Keeps the action list the server returned after a login and answers which page (state) comes
 * after a given one. A null state asks for the first action; the last one has no successor.
 */
package com.didi.unifylogin.base.manager;

import com.didi.unifylogin.base.net.pojo.response.ActionResponse;
import com.didi.unifylogin.utils.LoginState;

import java.util.ArrayList;
import java.util.List;

public final class LoginActionManager {
    private static final List<ActionResponse.Action> ACTIONS = new ArrayList<>();

    private LoginActionManager() {
    }

    public static synchronized void setActions(List<ActionResponse.Action> actions) {
        ACTIONS.clear();
        if (actions != null) {
            ACTIONS.addAll(actions);
        }
    }

    public static synchronized LoginState getNextState(LoginState current) {
        int next = 0;
        if (current != null) {
            int index = indexOf(current);
            if (index < 0) {
                return null;
            }
            next = index + 1;
        }
        return next < ACTIONS.size() ? ACTIONS.get(next).state : null;
    }

    public static synchronized ActionResponse.Action getAction(LoginState state) {
        int index = indexOf(state);
        return index < 0 ? null : ACTIONS.get(index);
    }

    private static int indexOf(LoginState state) {
        for (int i = 0; i < ACTIONS.size(); i++) {
            if (ACTIONS.get(i).state == state) {
                return i;
            }
        }
        return -1;
    }
}

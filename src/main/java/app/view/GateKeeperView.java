/*
 * View contract for the gatekeeper step that exposes its Fragment, the phone and role name, shows
 * a list of roles, and reports whether the gate is enabled.
 */
package app.view;

import androidx.fragment.app.Fragment;

import com.didi.unifylogin.base.net.pojo.response.GateKeeperResponse;

import java.util.List;

import base.BaseInputContract;

public interface GateKeeperView extends BaseInputContract {
    Fragment getGateFragment();

    String getPhone();

    String getRoleName();

    void showRoles(List<GateKeeperResponse.Role> roles);

    boolean isGateEnabled();
}

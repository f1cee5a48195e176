/*
 * Provides the privacy SDK's d_2 base with the Android string resource ids to use for each of its
 * text slots. Most slots map to an entry in the privacy SDK's generated R.string class. g, k, q
 * and t return -1 instead, and a and h return 0. Neither -1 nor 0 refers to a real resource, so
 * those slots get no localized string from this class. The resource names are used as they stand.
 */
package app.privacy;

import com.didiglobal.privacysdk.R;
import com.didiglobal.privacysdk.d_2;

public class PrivacyStringResources extends d_2 {
    @Override
    public int i() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Electricity_use_pqmO;
    }

    @Override
    public int f() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__permission_off_cUsz;
    }

    @Override
    public int p() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Leave_a_OthW;
    }

    @Override
    public int n() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__permission_off_kPSn;
    }

    @Override
    public int s() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Upload_avatar_XxiV;
    }

    @Override
    public int e() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__No_way_Wlhj;
    }

    @Override
    public int u() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Upload_avatar_dTMb;
    }

    @Override
    public int g() {
        // -1 is returned here and by k, q and t in place of a resource id.
        return -1;
    }

    @Override
    public int l() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Face_recognition_vvQE;
    }

    @Override
    public int k() {
        return -1;
    }

    @Override
    public int q() {
        return -1;
    }

    @Override
    public int d() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Leave_a_voZh;
    }

    @Override
    public int t() {
        return -1;
    }

    @Override
    public int a() {
        // 0 is Android's null resource id; a and h both return it.
        return 0;
    }

    @Override
    public int h() {
        return 0;
    }

    @Override
    public int c() {
        return R.string.Global_Driver_Privacy_ComplianceFunctionCenter__Face_recognition_ZHbO;
    }
}

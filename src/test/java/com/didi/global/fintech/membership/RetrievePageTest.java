package com.didi.global.fintech.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.didi.global.fintech.membership.state.LoginScene;
import com.didi.global.fintech.membership.state.MmbScreen;
import com.didi.global.fintech.membership.view.RetrieveFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import router.UrlRouter;

/*
 * The account-recovery page as this app runs it: its origin id is "1", so the page asks for a name
 * and a CURP. A typed CURP stays as typed and, with a full name, enables confirm; a malformed one
 * keeps confirm off.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrievePageTest {

    @Test
    public void aTypedCurpIsKeptAndCheckedAsACurp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UrlRouter.build("didiglobal://membership/main").putExtra("MembershipScreen", MmbScreen.RETRIEVE)
                .putExtra("MembershipLoginScene", LoginScene.FIND_ACCOUNT).start(activity);
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        MembershipMainActivity page = Robolectric.buildActivity(MembershipMainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RetrieveFragment fragment = (RetrieveFragment) page.getSupportFragmentManager().getFragments().get(0);
        View root = fragment.requireView();
        EditText name = root.findViewById(R.id.nameET);
        EditText id = root.findViewById(R.id.idNoET);
        View confirm = root.findViewById(R.id.confirm_btn);

        name.setText("Ana Lopez");
        id.setText("GODE561231HDFRRN0");
        assertEquals("GODE561231HDFRRN0", id.getText().toString());
        assertFalse(confirm.isEnabled());

        id.setText("GODE561231HDFRRN09");
        assertEquals("GODE561231HDFRRN09", id.getText().toString());
        assertTrue(confirm.isEnabled());
        // A CURP has letters, so the field must not offer a digits-only keyboard.
        assertEquals(InputType.TYPE_CLASS_TEXT, id.getInputType() & InputType.TYPE_MASK_CLASS);
    }
}

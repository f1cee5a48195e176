/*
 * Walks from the card-type selection page to the v2 add-card page. openAddCard() routes with a
 * SignCardParam, clicks the first type row and builds the add-card activity from the intent that
 * page started for a result. The tests then type into the number, date and CVV fields and read
 * back the formatted text, the commit button's state, the date title and the security notice rows.
 * They also press back to check the cancelled result.
 */
package com.didi.payment.creditcard.global.v2.cardtype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.didi.payment.creditcard.R;
import com.didi.payment.creditcard.global.model.SignCardParam;
import com.didi.payment.creditcard.global.v2.activity.GlobalCreditCardAddOptV2Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import router.UrlRouter;

/**
 * Route /gc_card_type_sel_page: picking the credit type opens the add-card page with that type;
 * the form there formats the number and date, checks the expiry and enables the button only when
 * every field is valid.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTypeToAddCardRouteTest {

    private GlobalCreditCardAddOptV2Activity openAddCard(SignCardParam param) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The param goes under "PARAM_SIGN", the key the add-card intent is read with below, so
        // the security info a test sets reaches the next page.
        UrlRouter.build("wallet://one/gc_card_type_sel_page").putExtra("PARAM_SIGN", param).start(caller);
        Intent intent = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(GlobalCardTypeSelActivity.class.getName(), intent.getComponent().getClassName());
        GlobalCardTypeSelActivity sel = Robolectric.buildActivity(GlobalCardTypeSelActivity.class, intent).setup().get();
        assertEquals(sel.getString(R.string.Fintech_Payment_Promotion_AbNA_xcmd),
                ((TextView) sel.findViewById(R.id.card_type_title)).getText().toString());

        RecyclerView list = sel.findViewById(R.id.card_type_recyclerview);
        // The list is measured and laid out so its rows exist as child views; the raw ints act as
        // UNSPECIFIED MeasureSpecs, and layout then sets the 1080x1920 bounds.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        // Two type rows are expected, and the first one is clicked.
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();

        // The add-card page is started for a result, so it is taken from the for-result queue
        // rather than from getNextStartedActivity.
        Intent next = Shadows.shadowOf(sel).getNextStartedActivityForResult().intent;
        assertEquals(GlobalCreditCardAddOptV2Activity.class.getName(), next.getComponent().getClassName());
        // The first row writes "3" into bankCardType of the param handed on.
        assertEquals("3", ((SignCardParam) next.getSerializableExtra("PARAM_SIGN")).bankCardType);
        return Robolectric.buildActivity(GlobalCreditCardAddOptV2Activity.class, next).setup().get();
    }

    @Test
    public void aCompleteCardEnablesTheButton() {
        SignCardParam param = new SignCardParam();
        param.securityInfoData = new SignCardParam.SecurityInfoData();
        param.securityInfoData.title = "Your card is protected";
        param.securityInfoData.descLst = Arrays.asList("Encrypted", "Never shared");
        GlobalCreditCardAddOptV2Activity page = openAddCard(param);

        EditText card = page.findViewById(R.id.et_card);
        EditText date = page.findViewById(R.id.et_date);
        EditText cvv = page.findViewById(R.id.et_cvv);
        card.setText("4111111111111111");
        // The month goes in first and the year is appended, as typing would; the form inserts the
        // slash, giving "12/99".
        date.setText("12");
        date.getText().append("99");
        cvv.setText("123");
        // Idling lets queued updates finish before the formatting and the button state are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The 16-digit number is split into four groups of four.
        assertEquals("4111 1111 1111 1111", card.getText().toString());
        assertEquals("12/99", date.getText().toString());
        assertTrue(page.findViewById(R.id.btn_commit).isEnabled());

        // A two-digit CVV is too short, so the button turns off again.
        cvv.setText("12");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.findViewById(R.id.btn_commit).isEnabled());

        // the security notice: its title row, then one row per line
        ViewGroup notice = (ViewGroup) ((ViewGroup) page.findViewById(R.id.gc_card_v2_root_view).findViewById(R.id.card_scrollview)).getChildAt(0);
        // The rows container is the second-to-last child of the scroll view's content. Its 3
        // children are the title row plus one row per descLst line, so the third row shows "Never
        // shared".
        ViewGroup rows = (ViewGroup) notice.getChildAt(notice.getChildCount() - 2);
        assertEquals(3, rows.getChildCount());
        assertEquals("Never shared",
                ((TextView) rows.getChildAt(2).findViewById(R.id.gc_card_v2_safe_area_item_txt)).getText().toString());

        // Pressing the title bar's back icon finishes the page with RESULT_CANCELED.
        page.findViewById(R.id.gc_title_bar_iv_back).performClick();
        ShadowActivity shadow = Shadows.shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }

    @Test
    public void anExpiredDateShowsItsErrorUntilTheFieldIsEdited() {
        GlobalCreditCardAddOptV2Activity page = openAddCard(new SignCardParam());
        TextView title = page.findViewById(R.id.tv_date_title);
        EditText date = page.findViewById(R.id.et_date);

        // The date "01/20" is already past, so the date title shows the error text instead of its
        // label.
        date.setText("01");
        date.getText().append("20");
        assertEquals("01/20", date.getText().toString());
        assertEquals(page.getString(R.string.one_payment_creditcard_global_error_date), title.getText().toString());

        // Clearing the field brings back the normal valid-date label.
        date.setText("");
        assertEquals(page.getString(R.string.one_payment_creditcard_global_validdate), title.getText().toString());
    }
}

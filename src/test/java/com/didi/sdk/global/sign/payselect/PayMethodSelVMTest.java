/*
 * Builds PayMethodSelVM over a PageData2 of PayMethodItemInfo rows. It checks what selectItem does
 * to each row's isSelected and isHighlighted flags, and to the select LiveData whose value is the
 * page's result. Channel 190 serves as the balance with combine tag 1, and other channels serve as
 * methods. The balance's allowed combine tags decide which method it may join, and a joined result
 * reports tags "1,2". isCombinable is checked on its own for dependent mode and for disabled rows.
 */
package com.didi.sdk.global.sign.payselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.didi.sdk.global.DidiGlobalPayMethodListData;
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;
import com.didi.sdk.global.sign.payselect.utils.PayMethodSelectUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import paymodel.PageData2;

/*
 * Selection rules of the pay-method select page: grayed rows and a balance that can't pay alone are
 * not taken, a combinable balance switches on and off without ending the page, and a chosen method
 * keeps a selected balance that allows its combine tag.
 */
@RunWith(RobolectricTestRunner.class)
public class PayMethodSelVMTest {

    /**
     * Every row built here starts with status 1 and addable; tests then change only the flags they
     * need.
     */
    private static PayMethodItemInfo item(int channelId, int combineTag) {
        PayMethodItemInfo item = new PayMethodItemInfo();
        item.channelId = channelId;
        item.combineTag = combineTag;
        item.status = 1;
        item.isAddable = true;
        return item;
    }

    private static PayMethodSelVM vmWith(PayMethodItemInfo... items) {
        PayMethodSelVM vm = new PayMethodSelVM((Application) RuntimeEnvironment.getApplication());
        PageData2 page = new PageData2();
        page.setItems(Arrays.asList(items));
        // Rows reach the view model only through onPageData, as the page would hand them over.
        vm.onPageData(page);
        return vm;
    }

    @Test
    public void grayedRowsAndAnInsufficientBalanceAreNotTaken() {
        PayMethodItemInfo grayed = item(121, 2);
        grayed.isEnabled = false;
        PayMethodItemInfo balance = item(190, 1);
        PayMethodSelVM vm = vmWith(grayed, balance);

        // Neither pick may select or post anything. The grayed row has isEnabled off, and this
        // balance never gets sufficient set, unlike the ones in the other tests.
        vm.selectItem(grayed);
        vm.selectItem(balance);

        assertNull(vm.getSelectLD().getValue());
        assertFalse(grayed.isSelected);
        assertFalse(balance.isSelected);
    }

    @Test
    public void aCombinableBalanceSwitchesAndStaysWithTheMethodItAllows() {
        PayMethodItemInfo balance = item(190, 1);
        balance.sufficient = true;
        balance.allowedCombineTags.add(2);
        PayMethodItemInfo card = item(150, 2);
        card.cardIndex = "c1";
        PayMethodItemInfo pix = item(121, 3);
        PayMethodSelVM vm = vmWith(balance, card, pix);

        // A sufficient balance switches on without posting a result, so the page would stay open.
        vm.selectItem(balance);
        assertTrue(balance.isSelected);
        assertNull(vm.getSelectLD().getValue());

        // The balance is selected and allows the card's tag 2, so choosing the card posts both
        // methods with tags "1,2".
        vm.selectItem(card);
        DidiGlobalPayMethodListData.PayMethodListResult result = vm.getSelectLD().getValue();
        assertEquals(2, result.selectedPayMethods.size());
        assertEquals("1,2", result.combinedTags);

        // Pix has tag 3, which the balance does not allow, so the balance is deselected and only
        // pix is posted.
        vm.selectItem(pix);
        assertFalse(balance.isSelected);
        assertEquals(1, vm.getSelectLD().getValue().selectedPayMethods.size());
    }

    @Test
    public void anInsufficientBalanceInDependentModeIsNotCombinable() {
        PayMethodItemInfo balance = item(190, 1);
        balance.isDependentMode = true;
        // The same balance, without sufficient set, is combinable only when it is neither in
        // dependent mode nor disabled.
        assertFalse(PayMethodSelectUtils.INSTANCE.isCombinable(balance));
        balance.isDependentMode = false;
        assertTrue(PayMethodSelectUtils.INSTANCE.isCombinable(balance));
        balance.isEnabled = false;
        assertFalse(PayMethodSelectUtils.INSTANCE.isCombinable(balance));
    }

    @Test
    public void aMethodPaidTogetherWithTheBalanceIsHighlighted() {
        PayMethodItemInfo balance = item(190, 1);
        balance.sufficient = true;
        balance.allowedCombineTags.add(2);
        PayMethodItemInfo account = item(153, 2);
        PayMethodSelVM vm = vmWith(balance, account);

        vm.selectItem(balance);
        assertFalse(account.isHighlighted);
        // A tag-2 method chosen while the allowing balance is selected should be highlighted and
        // posted together with it.
        vm.selectItem(account);

        assertTrue(account.isHighlighted);
        assertEquals("1,2", vm.getSelectLD().getValue().combinedTags);
    }
}

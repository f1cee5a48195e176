/*
 * Runs PageProcessorChain over six pay-method rows and checks each field the chain sets. item()
 * builds a row that is active (status 1) and addable. page() then sets the inputs each row needs
 * on the shared fields and wraps all six rows in a PageData2, so each test calls page() before
 * process and then asserts on those same objects. The second test adds a freeze notice and checks
 * that the chain then leaves the selection as page() built it.
 */
package daldelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.payment.commonsdk.basemodel.account.AccountFreezeData;
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import paymodel.PageData2;

/*
 * The page-data chain: card (229) style from its presenter, balance 190/120 hiding, the preferred
 * combinable balance chosen with the first compatible method, and a hidden WeChat row shown again
 * while WeChat is not installed.
 */
@RunWith(RobolectricTestRunner.class)
public class PageProcessorChainTest {

    private static PayMethodItemInfo item(int channelId, int combineTag) {
        PayMethodItemInfo item = new PayMethodItemInfo();
        item.channelId = channelId;
        item.combineTag = combineTag;
        item.status = 1;
        item.isAddable = true;
        return item;
    }

    /**
     * These fields are new objects for every test, because JUnit creates a new instance per test,
     * so changes made by the chain never carry over.
     */
    private final PayMethodItemInfo card229 = item(229, 0);
    private final PayMethodItemInfo balance120 = item(120, 0);
    private final PayMethodItemInfo compatible = item(150, 7);
    private final PayMethodItemInfo incompatible = item(150, 8);
    private final PayMethodItemInfo weChat = item(278, 0);
    private final PayMethodItemInfo balance190 = item(190, 0);

    private PageData2 page() {
        // The card's presenter has status 5, and the chain is expected to copy that status onto
        // the row and set style 2.
        card229.payPresenter = new PayMethodItemInfo.SignPageInfo();
        card229.payPresenter.status = 5;
        // This balance allows combine tag 7 and is preferred. The chain is expected to select it
        // along with the row tagged 7 and to clear the preselected row tagged 8.
        balance120.allowedCombineTags.add(7);
        balance120.marketingText = "0";
        balance120.style = 3;
        balance120.isPreferred = true;
        incompatible.isSelected = true;
        // The row with channel 278 starts hidden and has uninstallDisplayType 1. Its app is not
        // installed in the test environment, so the row is expected to be shown, with style 1 and
        // a subtitle taken from a string resource.
        weChat.setHidden(true);
        weChat.payPresenter = new PayMethodItemInfo.SignPageInfo();
        weChat.payPresenter.uninstallDisplayType = 1;
        // Status 2 on balance 190 is expected to give style 2 and hide the row.
        balance190.status = 2;
        PageData2 page = new PageData2();
        page.setItems(Arrays.asList(card229, balance120, compatible, incompatible, weChat, balance190));
        return page;
    }

    @Test
    public void chainSetsStylesVisibilityAndSelection() {
        PageProcessorChain.INSTANCE.process(page());

        assertEquals(5, card229.status);
        assertEquals(2, card229.style);
        assertTrue(balance120.isHidden());
        assertEquals(2, balance190.style);
        assertTrue(balance190.isHidden());
        assertTrue(balance120.isSelected);
        assertTrue(compatible.isSelected);
        assertFalse(incompatible.isSelected);
        assertFalse(weChat.isHidden());
        assertEquals(1, weChat.style);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.didi.sdk.payment.R.string.Fintech_Payment_Pay_NlWa_KulX),
                weChat.subTitle);
    }

    @Test
    public void aValidFreezeNoticeKeepsTheSelection() {
        PageData2 page = page();
        AccountFreezeData freeze = new AccountFreezeData();
        freeze.freezeStatus = 1;
        freeze.title = "frozen";
        page.setFreezeData(freeze);

        PageProcessorChain.INSTANCE.process(page);

        // With freezeStatus 1 and a title set, the preferred balance stays unselected and the row
        // tagged 8 keeps its preselection.
        assertFalse(balance120.isSelected);
        assertTrue(incompatible.isSelected);
    }
}

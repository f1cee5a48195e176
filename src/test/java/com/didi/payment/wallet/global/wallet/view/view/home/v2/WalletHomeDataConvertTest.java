/*
 * Runs WalletHomeDataConvert.convertHomeData on one Data object and compares the view types of the
 * rows it returns, first in the default style and then with the new MX style on. section builds an
 * EntrySection with a title and the given number of empty entries, and types reduces rows to their
 * view types. The MX style flag is static state on the companion, so oldStyle resets it after each
 * test.
 */
package com.didi.payment.wallet.global.wallet.view.view.home.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.Data;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.EntrySection;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.StringWrapperSection;
import com.didi.payment.wallet.global.wallet.view.view.home.v2.resp.UserAgreementSection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/*
 * The wallet home (v2) rows in order: top card, pay title and entries, financial title and entries
 * (ahead of pay in the new MX style), user agreement only with a title, brand icon last.
 */
public class WalletHomeDataConvertTest {

    /**
     * The entries are blank, since only their count matters to the row list.
     */
    private static EntrySection section(String title, int entries) {
        EntrySection section = new EntrySection();
        section.setTitle(title);
        List<EntrySection.Entry> list = new ArrayList<>();
        for (int i = 0; i < entries; i++) {
            list.add(new EntrySection.Entry());
        }
        section.setEntryList(list);
        return section;
    }

    private static List<Integer> types(List<? extends WalletHomeHolderData<?>> rows) {
        List<Integer> types = new ArrayList<>();
        for (WalletHomeHolderData<?> row : rows) {
            types.add(row.getViewType());
        }
        return types;
    }

    @After
    public void oldStyle() {
        WalletHomeDataConvert.Companion.setUseNewMxStyle(false);
    }

    @Test
    public void rowsFollowTheSectionsAndTheMxStyle() {
        Data data = new Data();
        data.setPaySection(section("Pay", 2));
        data.setFinancialSection(section("Finance", 1));
        data.setUserAgreementSection(new UserAgreementSection());
        // The agreement section has no title, so it adds no row; the brand icon adds the last one.
        data.setBrandIcon("https://img.example/brand.png");

        List<? extends WalletHomeHolderData<?>> rows = WalletHomeDataConvert.convertHomeData(data);
        // Seven rows: one leading row, the pay title plus two entries, the financial title plus
        // one entry, and the brand icon row.
        assertEquals(Arrays.asList(1, 5, 2, 2, 5, 3, 8), types(rows));
        // Row 3 is the second pay entry, with local index 1, counted from 0 within its section.
        assertEquals(Integer.valueOf(1), rows.get(3).getLocalIndex());
        // The last row wraps the brand icon in a StringWrapperSection whose flag is true.
        assertTrue(((StringWrapperSection) rows.get(6).getContentObj()).getFlag());

        WalletHomeDataConvert.Companion.setUseNewMxStyle(true);
        data.setShowMxTopCard(true);
        // With the MX style and showMxTopCard on, the leading type becomes 9 and the financial
        // pair 5, 3 moves ahead of the pay group 5, 2, 2.
        assertEquals(Arrays.asList(9, 5, 3, 5, 2, 2, 8), types(WalletHomeDataConvert.convertHomeData(data)));
        // null data yields an empty list rather than an exception.
        assertTrue(WalletHomeDataConvert.convertHomeData(null).isEmpty());
    }
}

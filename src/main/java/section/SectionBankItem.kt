/*
 * A row of the Pix bank list: a bank with its group as the section title.
 */
package section

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

typealias SectionBankItem = model.SectionBankItem<PixBankData>

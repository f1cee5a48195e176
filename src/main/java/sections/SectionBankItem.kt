/*
 * A row of the Pix bank list: a bank with its group as the section title.
 */
package sections

import com.didi.global.fintech.cashier.ui.viewholder.PixBankData

typealias SectionBankItem = model.SectionBankItem<PixBankData>

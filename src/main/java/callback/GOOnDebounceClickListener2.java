/*
 * Click callback of a GO bottom-sheet button that wants the sheet's presenter instead of the
 * view; checked before GOOnDebounceClickListener, so an object implementing both gets only this.
 */
package callback;

import com.didi.global.globalone.sheet.DefaultSheetPresenter;

public interface GOOnDebounceClickListener2 {
    void onSheetClick(DefaultSheetPresenter host);
}

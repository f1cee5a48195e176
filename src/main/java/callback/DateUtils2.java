/*
 * Answer of the keep-navigation tip (NavSettingTipDialog.showKeepTips): go on with the chosen
 * outside navigation app, or stay with the in-app navigation.
 */
package callback;

public interface DateUtils2 {
    void onContinue();

    void onUseInApp();
}

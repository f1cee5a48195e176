/*
 * Turns a balance account's top-up method into the pay-method row model the method card shows:
 * channel, icon, name as title, description as subtitle; the row is shown selected and usable.
 */
package paymethod;

import com.didi.sdk.global.balance.model.bean.TopUpMethodDetail;
import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;

public final class PayMethodItemMapper {

    private PayMethodItemMapper() {
    }

    public static PayMethodItemInfo toPayMethodItemInfo(TopUpMethodDetail detail) {
        PayMethodItemInfo info = new PayMethodItemInfo();
        if (detail == null) {
            return info;
        }
        info.channelId = detail.channelId;
        info.iconUrl = detail.iconUrl;
        info.title = detail.name;
        info.subTitle = detail.desc;
        info.isSelected = true;
        info.isEnabled = true;
        return info;
    }
}

/*
 * One group of the pay-method selection list: its pay-method rows, how many rows show before the
 * "show more" entry (null: the list's default) and whether the group is drawn with reduced
 * padding.
 */
package paymodel;

import com.didi.sdk.global.sign.model.local.PayMethodItemInfo;

import java.io.Serializable;
import java.util.List;

public class ChannelConfig implements Serializable {

    public List<PayMethodItemInfo> itemList;

    /** The channels of a main group; none for the group of other methods. */
    public List<Integer> channelIds;

    public Integer maxShowCount;

    public boolean reducePadding;
}

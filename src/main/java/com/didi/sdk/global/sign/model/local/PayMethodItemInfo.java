/*
 * Holds the data for one payment-method row as flat public fields, with nested Gson-mapped types
 * whose SerializedName keys describe sign-page details. Helper methods compare channelId to fixed
 * values, check whether any add-card entries exist, and merge an AddCardItemModel into the display
 * fields. Integer flags in the nested types become booleans only when they equal exactly 1.
 */
package com.didi.sdk.global.sign.model.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.payment.creditcard.global.card.signlist.model.SignItemModel;
import com.didi.payment.marketing.model.MarketingInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class PayMethodItemInfo {

    /**
     * Selects the click branch in the settings activity. A value of 0 makes isUnusable return
     * true.
     */
    public int channelId;

    public int style = 2;
    public String iconUrl;
    public String logData;
    public String cardLogoUrl;
    public String brandName;
    public String actionLabel;
    public String maskedCard;
    public String extraInfo;
    public String payUrl;
    public String title;
    public String subTitle;
    public String subTitleExtra;
    public String discount;
    public String discountTitle;
    /**
     * Starts as an empty, non-null list. applyAddCardItem appends to it, so repeated calls add the
     * tags again instead of replacing them.
     */
    public ArrayList<String> discountTags = new ArrayList<>();
    public String nextPageUrl;
    /**
     * Starts as an empty set, so callers can test or add to it without a null check.
     */
    public Set<Integer> allowedCombineTags = new HashSet<>();
    public int combineTag;
    public boolean sufficient;
    public int titleStyle = 0;
    public int subTitleStyle = 0;
    public boolean isVisible = true;
    public int discountStyle = 0;
    public int status = 0;
    public String expiryDate;// 卡的失效日期
    public String cardIndex;
    public String redirectUrl;
    public String marketingTip, marketingText;
    public boolean isHighlighted = false;
    public boolean hasRedPoint = false;
    public boolean isSelected = false;//选中态
    /**
     * Items start enabled, unselected and unlocked unless a caller changes them.
     */
    public boolean isEnabled = true;
    public boolean isLocked = false;
    public int sortOrder;
    public int tagText = 0;
    public int errorCode;
    public String bindText;
    public String marketExt;
    public boolean isPreferred;
    public boolean isDefault;
    public boolean isRecommended = false;
    public boolean isPromoted;
    public String bizTag;
    public String marketingInfo;
    public String discountHint;
    public String info;
    public AddCardModel addCardModel;
    public paymodel.ChannelConfig channelConfig;
    public SignPageInfo payPresenter;
    /** The balance can only pay together with another method. */
    public boolean isDependentMode;
    /** A channel-120 account that can still be bound (shown as a disabled check instead of top-up). */
    public boolean isBindable;
    /** The method may be added next to a balance that allows its combine tag. */
    public boolean isAddable;
    /** Extra line of the row (the Sofi row carries its logo address here). */
    public String expiryText;
    /** The pass-through switch of the page that preselected this method (null: none). */
    public PageSource pageSource;

    public static class PageSource {
        public boolean isEnabled;
    }
    public String microPayType;
    public String posId;

    public static class CardInfoEx {
        @SerializedName("card_pay_error")
        public String cardPayErrCode;
        @SerializedName("need_cancel_sign_card")
        public boolean needCancelSignCard = false;
    }

    public static class AddPaymentInfo2 {
        @SerializedName("details")
        public ArrayList<SignItemModel> items;
        @SerializedName("jump_to_details")
        public int isJumpDetails;

        /**
         * Only the value 1 means jump. Both 0, the int default, and any other value mean no jump.
         */
        public boolean shouldJumpToDetails(){
            return isJumpDetails == 1;
        }

        /** Some entry adds a card (channel 150). */
        public boolean hasAddCards() {
            if (items == null) return false;
            for (SignItemModel item : items) {
                if (item.getChannelId() == 150) return true;
            }
            return false;
        }

    }

    public static class GuideInfo2 {
        @SerializedName("icon")
        public String icon;
        @SerializedName("title")
        public String title;
        @SerializedName("select_action")
        public SelectAction2 selectAction;
        @SerializedName("dot")
        public int showRedPoint;
        @SerializedName("marketing_info")
        public MarketingInfo marketingInfo;

        /**
         * As with isJumpDetails, only 1 turns the red point on.
         */
        public boolean isHighlighted() {
            return showRedPoint == 1;
        }
    }

    public static class SelectAction2{

        @SerializedName("action")
        public String action;
        @SerializedName("action_data")
        public SelectActionCardData actionData;

        /**
         * The comparison is exact and case-sensitive. Calling equals on the constant means a null
         * action returns false and does not throw.
         */
        public boolean isWalletChannelSign(){
            return "wallet_channel_sign".equals(action);
        }

        /** A guide whose select action names something to run. */
        public boolean isActive() {
            return !TextUtils.isEmpty(action);
        }

        public boolean isNupaySign(){
            return "nupay_sign".equals(action);
        }

        public static class SelectActionCardData{
            @SerializedName("card_index")
            public String cardIndex;
            @SerializedName("card_prefix")
            public String cardPrefix;
            @SerializedName("card_suffix")
            public String cardSuffix;
        }
    }

    public static class SignPageInfo {
        @SerializedName("status")
        public int status;
        @SerializedName("card_info")
        public CardInfoEx cardInfoEx;
        @SerializedName("sign_extra_info")
        public String signExtraInfo;
        @SerializedName("add_payment_info")
        public AddPaymentInfo2 addPaymentInfo;
        @SerializedName("uninstall_display_type")
        public int uninstallDisplayType = 0;
        @SerializedName("hide_top_up_btn")
        public int hideTopUpBtn;
        @SerializedName("guide_info")
        public GuideInfo2 guideInfo;
        @SerializedName("button_type")
        public String buttonType;
        @SerializedName("biz_scope")
        public String bizScope;
        @SerializedName("select_action")
        public SelectAction2 selectAction;
    }

    /** The "isSufficient" the row prints: the balance covers the price. */
    public boolean isSufficient() {
        return sufficient;
    }

    /** A disabled row is drawn grayed. */
    public boolean isGrayed() {
        return !isEnabled;
    }

    /** The processors of daldelix hide a row under this name: a hidden row is one not visible. */
    public boolean isHidden() {
        return !isVisible;
    }

    public void setHidden(boolean hidden) {
        isVisible = !hidden;
    }

    /** The marketing amount text (marketingText) as the processors of daldelix name it. */
    public String getMarketingTag() {
        return marketingText;
    }

    public boolean isChannel190() {
        return channelId == 190;
    }

    // 150 渠道但没有卡号索引，或渠道为 0
    public boolean isUnusable(){
        // TextUtils.isEmpty treats a null cardIndex and an empty one alike. Example: channelId 150
        // with cardIndex "" gives true, channelId 120 with no cardIndex gives false, and channelId
        // 0 always gives true.
        return  (isChannel150() && TextUtils.isEmpty(cardIndex))
            ||  channelId == 0;
    }

    /**
     * addCardItemModel must be non-null. The four text fields are overwritten unconditionally,
     * including with nulls. Tags are appended only when the list is non-empty. logData is replaced
     * by log_data's toString only when log_data is present and otherwise keeps its old value.
     */
    public void applyAddCardItem(AddCardModel.AddCardItemModel addCardItemModel) {
        marketExt = addCardItemModel.market_ext;
        title = addCardItemModel.payment_select_name;
        subTitle = addCardItemModel.show_msg;
        discountTitle = addCardItemModel.discount_title;

        if (addCardItemModel.discount_tags != null && !addCardItemModel.discount_tags.isEmpty()) {
            discountTags.addAll(addCardItemModel.discount_tags);
        }
        if (addCardItemModel.log_data != null) {
            logData = addCardItemModel.log_data.toString();
        }
    }

    public boolean hasAddCards() {
        // Returns true only when the model and its list both exist and the list holds at least one
        // entry.
        return (addCardModel != null && addCardModel.add_card_list != null && !addCardModel.add_card_list.isEmpty());
    }

    public boolean isChannel150() {
        return channelId == 150;
    }
    public boolean isChannel120() {
        return channelId == 120;
    }
    public boolean isChannel229() {
        return channelId == 229;
    }


    @NonNull
    @Override
    public String toString() {
        // Prints only a subset of the fields, so values such as brandName, maskedCard, payUrl and
        // the nested sign-page objects do not appear in the output.
        return "PayMethodItemInfo{" +
            "channelId=" + channelId +
            ", style=" + style +
            ", iconUrl='" + iconUrl + '\'' +
            ", title='" + title + '\'' +
            ", subTitle='" + subTitle + '\'' +
            ", info='" + info + '\'' +
            ", discount='" + discount + '\'' +
            ", nextPageUrl='" + nextPageUrl + '\'' +
            ", allowedCombineTags=" + allowedCombineTags +
            ", combineTag=" + combineTag +
            ", isSufficient=" + sufficient +
            ", titleStyle=" + titleStyle +
            ", subTitleStyle=" + subTitleStyle +
            ", discountStyle=" + discountStyle +
            ", status=" + status +
            ", expiryDate='" + expiryDate + '\'' +
            ", cardIndex='" + cardIndex + '\'' +
            ", hasRedPoint=" + hasRedPoint +
            ", isSelected=" + isSelected +
            ", isEnabled=" + isEnabled +
            '}';
    }
}

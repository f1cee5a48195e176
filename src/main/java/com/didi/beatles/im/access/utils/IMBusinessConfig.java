package com.didi.beatles.im.access.utils;

import com.didi.beatles.im.access.style.custom.IMCustomResBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One business's chat settings: its feature flags, the resources that style the chat screens,
 * how quick replies are offered and where they are loaded from. No business here supplies its own
 * resource builder, and the peer's avatar is always shown.
 */
public class IMBusinessConfig {

    private final int flags;
    private final Map<String, Integer> imResources = new HashMap<>();
    private boolean showUsefulExpression = true;
    private int commonWordType;
    private boolean needSceneCommonWord;
    private boolean isFloatShowQuickButton;
    private ConfigLoadListener configListener;
    private ConfigLoadListener.IMConfigIMChatPageRightIconCallBack configShowIcon;
    private IMCustomResBuilder customResBuilder;
    private final boolean showPeerAvatar = true;
    private final Set<Integer> plugins = new LinkedHashSet<>();

    /** Emoji and the "more" extension icon: no business here turns them on. */
    private boolean showEmoji;
    private boolean showExtendIcon;

    /** The emoji list's answer. */
    public interface EmojiListCallback {
        void onEmojiList(java.util.List<Object> emojis);
    }

    public boolean isShowEmoji() {
        return showEmoji;
    }

    public boolean isShowExtendIcon() {
        return showExtendIcon;
    }

    /** No emoji server: the list is empty. */
    public void getIMEmojiList(String key, int chatType, EmojiListCallback callback) {
        if (callback != null) {
            callback.onEmojiList(new java.util.ArrayList<Object>());
        }
    }

    public IMBusinessConfig(int flags) {
        this.flags = flags;
    }

    public void setShowUsefulExpression(boolean showUsefulExpression) {
        this.showUsefulExpression = showUsefulExpression;
    }

    public void registerImResource(Map<String, Integer> resources) {
        if (resources != null) {
            imResources.putAll(resources);
        }
    }

    public void setCommonWordType(int commonWordType) {
        this.commonWordType = commonWordType;
    }

    public void setNeedSceneCommonWord(boolean needSceneCommonWord) {
        this.needSceneCommonWord = needSceneCommonWord;
    }

    public void setIsFloatShowQuickButton(boolean isFloatShowQuickButton) {
        this.isFloatShowQuickButton = isFloatShowQuickButton;
    }

    public void setConfigListener(ConfigLoadListener configListener) {
        this.configListener = configListener;
    }

    public ConfigLoadListener getConfigListener() {
        return configListener;
    }

    public ConfigLoadListener.IMConfigIMChatPageRightIconCallBack getConfigShowIcon() {
        return configShowIcon;
    }

    public void setConfigShowIcon(ConfigLoadListener.IMConfigIMChatPageRightIconCallBack configShowIcon) {
        this.configShowIcon = configShowIcon;
    }

    public IMCustomResBuilder getCustomResBuilder() {
        return customResBuilder;
    }

    public boolean isShowPeerAvatar() {
        return showPeerAvatar;
    }

    /** Enables the chat plugin of that id for this business. */
    public void registerPlugin(int pluginId) {
        plugins.add(pluginId);
    }

    /** The plugin ids enabled for this business, in the order they were registered. */
    public List<Integer> getPluginList() {
        return new ArrayList<>(plugins);
    }
}

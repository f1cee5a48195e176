package com.didi.beatles.im.access.utils;

import java.util.ArrayList;

/**
 * Lets a business supply config the IM module loads late, such as the quick-reply phrases of a
 * scene.
 */
public abstract class ConfigLoadListener {
    public abstract ArrayList<String> onQuickMessageLoaded(String sceneKey);
}

/*
 * Stand-in for IMPictureSelectionConfig of the maker's IM library (absent): the one set of picker
 * options the selection builder fills and the selector page reads (how many pictures, camera,
 * crop, preview, compression).
 */
package com.didi.beatles.im.picture.config;

public final class IMPictureSelectionConfig {
    private static final IMPictureSelectionConfig INSTANCE = new IMPictureSelectionConfig();

    public boolean withFlag;
    public int chooseMode = UrlChecker.getDefaultMode();
    public boolean updateUri;
    public boolean showCamera;
    public int cropWidth;
    public int cropHeight;
    public int selectionMode;
    public boolean previewImage;
    public boolean previewVideo;
    public int maxSelectNum = 1;
    public int minSelectNum;
    public int lockSelectNum;
    public int videoMaxSize;
    public boolean enableCrop;
    public int defaultSelectNum;
    public boolean compress;

    private IMPictureSelectionConfig() {
    }

    public static IMPictureSelectionConfig getInstance() {
        return INSTANCE;
    }
}

/*
 * The data of one card upload (sent as JSON in dataJson): the card code and mark, the detected box,
 * the quality scores, the scan area in preview pixels, the upload key, the clip's MD5, the language,
 * the album picture's size and how the picture was taken (0 camera, 2 album, 3 manual).
 */
package com.didi.safety.onesdk.business.model;

public class UploadParamDataJson {
    public String cardsImgCode;
    public int mark;
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public String qscore;
    public String bscore;
    public String rscore;
    public float scan_x1;
    public float scan_x2;
    public float scan_y1;
    public float scan_y2;
    public float scale_x;
    public float scale_y;
    public String sc;
    public String videoMd5;
    public String language;
    public double albumUploadImgActualSize;
    public int uploadMode;
}

/*
 * What a share channel sends, taken from a OneKeyShareInfo (see ShareDataConverter).
 */
package sharedata;

import android.graphics.Bitmap;

public class ShareData {
    public String title;
    public String content;
    public String url;
    public String imgUrl;
    public String imgPath;
    public Bitmap bitmap;
}

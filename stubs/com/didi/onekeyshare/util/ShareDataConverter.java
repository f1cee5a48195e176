/*
 * Stand-in for the share SDK's converter (com.didi.onekeyshare.util, the maker's OneKeyShare SDK):
 * copies a share entry into the ShareData a channel sends.
 */
package com.didi.onekeyshare.util;

import com.didi.onekeyshare.entity.OneKeyShareInfo;

import sharedata.ShareData;

public final class ShareDataConverter {
    private ShareDataConverter() {
    }

    public static ShareData convert(OneKeyShareInfo info) {
        ShareData data = new ShareData();
        if (info == null) {
            return data;
        }
        data.title = info.title;
        data.content = info.content;
        data.url = info.url;
        data.imgUrl = info.imageUrl;
        data.imgPath = info.imagePath;
        return data;
    }
}

/*
 * Holds the result an address page hands back: a longitude/latitude pair, display and full address
 * text, a source tag, POI id, coordinate type, and name and operation fields. Instances are
 * serializable and can be shallow-copied with clone, and toString prints most fields as text.
 */
package com.didi.sdk.address.address.entity;

import java.io.Serializable;

/**
 * 地址页面传回的结果对象
 */
public class SelectAddressInfo implements Serializable, Cloneable {

    /**
     * 位置选择
     */
    private double lng;
    private double lat;

    /**
     * 详细地址
     */
    private String displayName;
    private String address;
    private String addressAll;

    /**
     * 地址创建类型
     */
    private String srcTag;

    /**
     * poi id
     */
    private String poiId;

    /**
     * coordinate type
     */
    private String coordinateType;

    private String nameId;
    private String namePos;
    private int operationType;

    @Override
    public SelectAddressInfo clone() {
        SelectAddressInfo selectAddressInfo = null;
        try {
            // Object.clone copies every field one by one; the String fields end up shared, but
            // strings are immutable, so the copy stays independent.
            selectAddressInfo = (SelectAddressInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Null only if cloning failed, which cannot happen here because the class implements
        // Cloneable.
        return selectAddressInfo;
    }

    /**
     * Leaves out nameId, namePos and operationType.
     */
    @Override public String toString() {
        final StringBuilder sb = new StringBuilder("SelectAddressInfo{");
        sb.append("lng=").append(lng);
        sb.append(", lat=").append(lat);
        sb.append(", displayName='").append(displayName).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", addressAll='").append(addressAll).append('\'');
        sb.append(", srcTag='").append(srcTag).append('\'');
        sb.append(", poiId='").append(poiId).append('\'');
        sb.append(", coordinateType='").append(coordinateType).append('\'');
        sb.append('}');
        return sb.toString();
    }
}

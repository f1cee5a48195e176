package com.didi.map.global.component.line.data;

/*
 * 路况拥堵等级
 *
 * SMOOTH 自由流畅通
 * SLOW 缓行/轻微拥堵
 * CONGESTED 拥堵
 * SEVERE_CONGESTED 严重拥堵
*/
public enum LineStyleOpV2$CongestionLevel {SMOOTH, SLOW, CONGESTED, SEVERE_CONGESTED}

/*
 * One row of the report history list: the event's title, road name, report time in milliseconds,
 * handling status, how many drivers it reached once in force, and its image URLs (the list reads
 * index 1 for the full row and index 3 for the compact row).
 */
package com.didi.map.sdk.trafficreport.contribution.model;

import java.util.ArrayList;
import java.util.List;

public class ReportHistoryItem {
    public String title;
    public String roadName;
    public long time;
    public EventHandleStatus status;
    public int contributeCount;
    public List<String> imageUrls = new ArrayList<>();
}

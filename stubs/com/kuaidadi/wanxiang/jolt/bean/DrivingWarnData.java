/*
 * Stand-in for the jolt (road-bump warning) SDK's warning data (com.kuaidadi.wanxiang.jolt.bean,
 * the maker's library, not served by any registry). The app only passes lists of it through, so
 * it is the type only.
 */
package com.kuaidadi.wanxiang.jolt.bean;

public class DrivingWarnData {
}

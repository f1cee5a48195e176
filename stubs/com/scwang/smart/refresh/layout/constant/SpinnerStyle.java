/*
 * Stand-in for SmartRefreshLayout's SpinnerStyle (io.github.scwang90:refresh-layout-kernel, not
 * served to this build): how a header or footer moves with the content. The copied refresh.api
 * header names the type only.
 */
package com.scwang.smart.refresh.layout.constant;

public class SpinnerStyle {
}

/*
 * The toast controller under the short name that toast2.ToastListener uses: ToastController hands
 * itself to onToastReady, so a_2 is that same class.
 */
package com.didiglobal.comp.msgtoast

typealias a_2 = ToastController

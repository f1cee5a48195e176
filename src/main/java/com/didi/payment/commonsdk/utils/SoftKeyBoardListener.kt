/*
 * Detects the soft keyboard showing or hiding by watching the window's visible display height on
 * every global layout pass. init() must be called once to register the layout listener; results go
 * to both the optional interface listener and the two lambda callbacks. The last seen height is
 * the only shared state, and it changes only on the first pass or on a jump of more than 200
 * pixels.
 */
package com.didi.payment.commonsdk.utils

import android.app.Activity
import android.graphics.Rect

class  SoftKeyBoardListener(val activity: Activity) {

    /**
     * Zero means no baseline yet; the first layout pass records one without firing any callback.
     */
    private var rootViewVisibleHeight = 0

    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null

    var onKeyboardShown: ((keyboardHeight: Int) -> Unit)? = null
    var onKeyboardHidden: ((keyboardHeight: Int) -> Unit)? = null

    /**
     * Only detaches the interface listener; the lambdas and the layout listener stay registered.
     */
    fun clear() {
        onSoftKeyBoardChangeListener = null
    }

    fun init() {
        //get root viewTreeObserver
        val rootView = activity.window.decorView
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            //to get the visible height of current View
            val rect = Rect()
            rootView.getWindowVisibleDisplayFrame(rect)

            val currentRootViewVisibleHeight = rect.height()
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = currentRootViewVisibleHeight
                return@addOnGlobalLayoutListener
            }

            //When the height is unchanged, it means the state of the keyboard is unchanged and is not processed
            if (rootViewVisibleHeight == currentRootViewVisibleHeight) {
                return@addOnGlobalLayoutListener
            }

            //If the visible height shrinks by more than 200, the keyboard is obviously pop up
            if (rootViewVisibleHeight - currentRootViewVisibleHeight > 200) {
                onSoftKeyBoardChangeListener?.keyBoardShow()
                onKeyboardShown?.invoke(rootViewVisibleHeight - currentRootViewVisibleHeight)
                rootViewVisibleHeight = currentRootViewVisibleHeight
                return@addOnGlobalLayoutListener
            }

            //If the visible height grows by more than 200, the keyboard is clearly closed.
            if (currentRootViewVisibleHeight - rootViewVisibleHeight > 200) {
                onSoftKeyBoardChangeListener?.keyBoardHide()
                onKeyboardHidden?.invoke(currentRootViewVisibleHeight - rootViewVisibleHeight)
                rootViewVisibleHeight = currentRootViewVisibleHeight
            }
        }
    }

    fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow()

        fun keyBoardHide()
    }
}

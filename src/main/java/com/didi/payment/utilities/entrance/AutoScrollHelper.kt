/*
 * Advances a banner RecyclerView by one item every five seconds. config stores the list and its
 * image count in this process-wide singleton, startAutoScroll schedules a repeating timer task,
 * and stopAutoScroll cancels that task. config must be called before startAutoScroll, or no list
 * is held and nothing is scheduled.
 */
package com.didi.payment.utilities.entrance

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Timer
import java.util.TimerTask

object AutoScrollHelper {
    private const val INTERVAL = 5000L

    private var imageSize = 0
    private var rvBanner:RecyclerView?=null

    @JvmStatic
    fun config(rvBanner:RecyclerView,imageSize:Int){
        this.rvBanner = rvBanner
        this.imageSize = imageSize
    }
    private  var timer: Timer? = null

    @JvmStatic
    fun startAutoScroll() {
        // With one image or none there is nothing to rotate to, so no timer is created.
        if (imageSize <= 1) {
            return
        }
        rvBanner?.let {
            // Any earlier timer is cancelled first, so repeated starts never stack several tasks
            // scrolling the same list.
            stopAutoScroll()
            timer = Timer()
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    it.post {
                    val layoutManager = it.layoutManager
                    var manager: LinearLayoutManager? = null
                    if (layoutManager is LinearLayoutManager) {
                        manager = layoutManager
                    }
                    // 当前第一条可见item的位置
                    var currentPositon = 0
                    // Nothing happens while no child views are laid out. Without a
                    // LinearLayoutManager the target stays at position 1.
                    if (it.childCount > 0) {
                        if (manager != null) {
                            currentPositon = manager.findFirstVisibleItemPosition()
                        }
                        // For example, if the first visible position is 3, the list scrolls to 4.
                        it.smoothScrollToPosition(currentPositon + 1)
                    }
                    }
                }
            }, INTERVAL, INTERVAL)
        }

    }
    @JvmStatic
    fun stopAutoScroll(){
        timer?.cancel()
    }

}

/*
 * Turns two map points into a curved polyline that draws an arc between them. computeArcPoints
 * places a circle centre off to one side of the chord's midpoint and samples points at evenly
 * spaced headings from that centre. Pairs at least 500000 apart (5.0 * 10E4) get only their two
 * endpoints. isMainThread compares the current thread with the main looper's thread.
 */
package app.route

import android.os.Looper
import com.didi.common.map.model.LatLng
import com.didi.common.map.util.SphericalUtil

object ArcRouteBuilder {

    fun computeArcPoints(start: LatLng, end: LatLng): List<LatLng> {
        val pointList = mutableListOf<LatLng>()
        val dis = SphericalUtil.computeDistanceBetween(start, end)
        var heading = SphericalUtil.computeHeading(start, end)
        val points = 500
        // The sample count is the distance truncated to Int and capped at 500: 120.7 gives 120,
        // 3000 gives 500, and 0 gives an empty list.
        val point = if (dis < points) dis.toInt() else points
        if (dis < 5.0 * 10E4) {
            val center: LatLng
            val chord: Double
            // For a negative heading the chord is measured from end, so the midpoint and the
            // heading come from the reversed direction.
            if (heading < 0.0) {
                chord = SphericalUtil.computeDistanceBetween(end, start)
                heading = SphericalUtil.computeHeading(end, start)
                center = SphericalUtil.computeOffset(end, chord * 0.5, heading)
            } else {
                chord = SphericalUtil.computeDistanceBetween(start, end)
                center = SphericalUtil.computeOffset(start, chord * 0.5, heading)
            }

            // 以弦中点垂直偏移得到圆心，再沿圆弧等角度插值
            val radius = 1.0f
            val arc = radius + 0.09f
            val radius2 = radius - 0.09f
            val centralRadian = 0.3f * 2
            // With centralRadian 0.6 and a chord of 1200, radius1 = 1.09*600/0.6 = 1090 and
            // center2 = 0.91*600/0.6 = 910, so the centre sits 910 off the midpoint at heading+90
            // and the points are sampled 1090 from it.
            val radius1 = (arc * chord * 0.5) / centralRadian.toDouble()
            val center2 = (radius2 * chord * 0.5) / centralRadian.toDouble()
            val center22 = SphericalUtil.computeOffset(center, center2, heading + 90.0)


            val startRadius = SphericalUtil.computeHeading(center22, start)
            val endRadius = SphericalUtil.computeHeading(center22, end)
            // Headings advance in equal steps from centre-to-start toward centre-to-end, and the
            // loop stops one step before endRadius.
            val arcSpace: Double = (endRadius - startRadius) / point

            for (i in 0 until point) {
                val currentRadius = startRadius + arcSpace * i
                val interpolation = SphericalUtil.computeOffset(center22, radius1, currentRadius)
                pointList.add(interpolation!!)
            }

        } else {
            pointList.add(start)
            pointList.add(end)
        }
        return pointList
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper().thread == Thread.currentThread()
    }
}

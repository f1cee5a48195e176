/*
 * Thins a list of map coordinates, keeping only points that stand out from the chord joining the
 * current first and last points. simplify scores each interior point with triangleHeight, which
 * turns three pairwise lengths into a height through heronArea. It then either recurses on the two
 * halves around the tallest point or collapses the run to its endpoints. The tolerance set through
 * setTolerance is the cut-off for all later calls.
 */
package app.route;

import android.graphics.PointF;

import com.didi.common.map.i;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.util.c_2;

import java.util.ArrayList;
import java.util.List;

public class RouteSimplifier {

    private i map;
    /**
     * Compared directly with triangleHeight results, in the units of those lengths; a height must
     * exceed it, not merely equal it, for a point to be kept.
     */
    private int tolerance = 5;

    public RouteSimplifier(i map) {
        this.map = map;
    }

    public static double distance(PointF first, PointF second) {
        double dx = (double) first.x - (double) second.x;
        double dy = (double) first.y - (double) second.y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    private static double heronArea(double sideA, double sideB, double sideC) {
        // Heron's formula with s as the half perimeter: sides 3, 4, 5 give s = 6 and area
        // sqrt(3*6*2*1) = 6. For nearly collinear points, rounding can push the product below
        // zero; the resulting NaN never passes the comparison in simplify.
        double halfPerimeter = (sideA + sideB + sideC) / 2.0D;
        return Math.sqrt((halfPerimeter - sideA) * halfPerimeter * (halfPerimeter - sideB) * (halfPerimeter - sideC));
    }

    // Distance of point from the line through lineStart and lineEnd, derived from the triangle's area.
    private static double triangleHeight(LatLng point, LatLng lineStart, LatLng lineEnd) {
        double base = c_2.c(point, lineStart);
        double sideB = c_2.c(point, lineEnd);
        double sideC = c_2.c(lineStart, lineEnd);
        // Twice the area divided by the side between the line's two points gives the height: for
        // the 3-4-5 triangle with 5 as that side, 6 * 2 / 5 = 2.4.
        return heronArea(base, sideB, sideC) * 2.0D / sideC;
    }

    // Ramer-Douglas-Peucker: split at the farthest point while it exceeds the tolerance.
    public List<LatLng> simplify(List<LatLng> points) {
        double maxHeight = 0.0D;
        int splitIndex = 0;
        // With a tolerance of zero or more, an empty list fails at get(0), and a one-point list
        // comes back as that point twice.
        int size = points.size();

        for (int index = 1; index < size - 1; ++index) {
            double height = triangleHeight(points.get(index), points.get(0), points.get(size - 1));
            // The strict comparison keeps the first of several equally tall points.
            if (height > maxHeight) {
                maxHeight = height;
                splitIndex = index;
            }
        }

        List<LatLng> result = new ArrayList<>();
        // With tolerance 5, a tallest height of exactly 5 collapses the run to its two endpoints,
        // while 5.1 splits it.
        if (maxHeight > (double) this.tolerance) {
            List<LatLng> head = new ArrayList<>();
            List<LatLng> tail = new ArrayList<>();

            // The split point goes into both halves. Since a split only happens at an interior
            // point, each half has at least two points and is shorter than the input, which ends
            // the recursion. For A,B,C,D,E split at C, head is A,B,C and tail is C,D,E.
            for (int index = 0; index < size; ++index) {
                if (index <= splitIndex) {
                    head.add(points.get(index));
                    if (index == splitIndex) {
                        tail.add(points.get(index));
                    }
                } else {
                    tail.add(points.get(index));
                }
            }

            List<LatLng> simplifiedHead = this.simplify(head);
            List<LatLng> simplifiedTail = this.simplify(tail);
            // Each simplified half still starts with its own first point, so the tail's leading
            // entry repeats the split point that already ends the head.
            simplifiedTail.remove(0);
            simplifiedHead.addAll(simplifiedTail);
            result = simplifiedHead;
        } else {
            result.add(points.get(0));
            result.add(points.get(size - 1));
        }

        return result;
    }

    public void setTolerance(int tolerance) {
        this.tolerance = tolerance;
    }
}

/*
 * Finds a QR-style symbol in a binary image and resamples it into a grid of modules. detect takes
 * the finder points and rotates them so that the side crossing the fewest colour changes lies
 * between the second and third corners. It then orients them, replaces the fourth corner with an
 * estimate, and nudges all four corners. Finally it sizes the grid from transition counts and
 * samples it. Every geometric choice rests on countTransitions walking lines over the shared
 * image.
 */
package qr.detect;

import com.didi.dqr.NotFoundException;
import com.didi.dqr.ResultPoint;
import com.didi.dqr.common.BitMatrix2;
import com.didi.dqr.common.DetectorResult;
import com.didi.dqr.common.GridSampler;

import finder.FinderPatternDetector;

public final class QrDetector {
    private final BitMatrix2 image;
    private final FinderPatternDetector finder;

    public QrDetector(BitMatrix2 image) throws NotFoundException {
        this.image = image;
        this.finder = new FinderPatternDetector(image);
    }

    public DetectorResult detect() throws NotFoundException {
        ResultPoint[] points = this.finder.detect();
        // rotateCorners reads index 3, so the finder result must hold at least four points.
        ResultPoint[] corners = this.orientCorners(this.rotateCorners(points));
        // The finder's fourth point only seeds the estimate and is then overwritten; if neither
        // candidate lies inside the image, the symbol is rejected.
        if ((corners[3] = this.findAlignmentPoint(corners)) == null) {
            throw NotFoundException.getInstance();
        }
        corners = this.refineCorners(corners);
        ResultPoint pt1 = corners[0], pt2 = corners[1], pt3 = corners[2], pt4 = corners[3];
        // Each side's module count is its transition count plus one, rounded up to even, so 20
        // changes give 21 and then 22.
        int n1 = 1 + this.countTransitions(pt1, pt4);
        int n2 = 1 + this.countTransitions(pt3, pt4);
        if ((n1 & 1) == 1) n1++;
        if ((n2 & 1) == 1) n2++;
        // Nearly square symbols are sampled as square
        if (n1 * 4 < n2 * 7 && n2 * 4 < n1 * 7) {
            n2 = n1 = Math.max(n1, n2);
        }
        BitMatrix2 bits = sampleGrid(this.image, pt1, pt2, pt3, pt4, n1, n2);
        return new DetectorResult(bits, new ResultPoint[]{pt1, pt2, pt3, pt4});
    }

    /**
     * Proposes two candidates for the fourth corner by stepping from the current fourth point
     * along the directions pt2 to pt3 and pt2 to pt1. Each step is divided by one plus a
     * transition count. Returns the candidate that lies inside the image, or null when neither
     * does.
     */
    private ResultPoint findAlignmentPoint(ResultPoint[] corners) {
        ResultPoint pt1 = corners[0];
        ResultPoint pt2 = corners[1];
        ResultPoint pt3 = corners[2];
        ResultPoint pt4 = corners[3];

        int i1 = this.countTransitions(pt1, pt4);
        ResultPoint A = interpolatePoint(pt1, pt2, 4 * (1 + this.countTransitions(pt2, pt4)));
        ResultPoint B = interpolatePoint(pt3, pt2, 4 * (1 + i1));
        int i2 = this.countTransitions(A, pt4);
        int i3 = this.countTransitions(B, pt4);
        ResultPoint pt5 = new ResultPoint(pt4.getX() + (pt3.getX() - pt2.getX()) / (1 + i2), pt4.getY() + (pt3.getY() - pt2.getY()) / (1 + i2));
        ResultPoint pt6 = new ResultPoint(pt4.getX() + (pt1.getX() - pt2.getX()) / (1 + i3), pt4.getY() + (pt1.getY() - pt2.getY()) / (1 + i3));
        if (!this.isInImage(pt5)) {
            if (this.isInImage(pt6)) return pt6;
            return null;
        }
        if (!this.isInImage(pt6)) return pt5;
        // With both candidates inside, the one crossing more colour changes from A and B wins, and
        // a tie goes to pt6.
        if (this.countTransitions(A, pt5) + this.countTransitions(B, pt5) > this.countTransitions(A, pt6) + this.countTransitions(B, pt6)) {
            return pt5;
        }
        return pt6;
    }

    /**
     * Treats the points as the closed loop pts[0], pts[1], pts[3], pts[2] and rotates it so the
     * side with the fewest transitions lies between ordered[1] and ordered[2]; because every test
     * is strict, a tie keeps the earliest side in the loop.
     */
    private ResultPoint[] rotateCorners(ResultPoint[] pts) {
        ResultPoint pt1 = pts[0], pt2 = pts[1], pt3 = pts[3], pt4 = pts[2];
        int minT = this.countTransitions(pt1, pt2);
        int nT2 = this.countTransitions(pt2, pt3);
        int nT3 = this.countTransitions(pt3, pt4);
        int nT4 = this.countTransitions(pt4, pt1);
        ResultPoint[] ordered = new ResultPoint[]{pt4, pt1, pt2, pt3};
        if (minT > nT2) {
            ordered[0] = pt1;
            ordered[1] = pt2;
            ordered[2] = pt3;
            ordered[3] = pt4;
            minT = nT2;
        }
        if (minT > nT3) {
            ordered[0] = pt2;
            ordered[1] = pt3;
            ordered[2] = pt4;
            ordered[3] = pt1;
            minT = nT3;
        }
        if (minT > nT4) {
            ordered[0] = pt3;
            ordered[1] = pt4;
            ordered[2] = pt1;
            ordered[3] = pt2;
        }
        return ordered;
    }

    /**
     * Compares the transitions from a point just past pt2 on side pt2–pt3 back to pt1 with those
     * from a point just before pt3 back to pt4. If the first count is smaller the order stands;
     * otherwise every corner shifts one slot. The passed array is rewritten and returned.
     */
    private ResultPoint[] orientCorners(ResultPoint[] corners) {
        ResultPoint pt1 = corners[0];
        ResultPoint pt2 = corners[1];
        ResultPoint pt3 = corners[2];
        ResultPoint pt4 = corners[3];
        int mid = 4 * (this.countTransitions(pt1, pt4) + 1);
        ResultPoint A = interpolatePoint(pt2, pt3, mid);
        ResultPoint B = interpolatePoint(pt3, pt2, mid);
        if (this.countTransitions(A, pt1) < this.countTransitions(B, pt4)) {
            corners[0] = pt1;
            corners[1] = pt2;
            corners[2] = pt3;
            corners[3] = pt4;
        } else {
            corners[0] = pt2;
            corners[1] = pt3;
            corners[2] = pt4;
            corners[3] = pt1;
        }
        return corners;
    }

    private boolean isInImage(ResultPoint pt) {
        return pt.getX() >= 0.0f && pt.getX() < (float)this.image.getWidth()
                && pt.getY() > 0.0f && pt.getY() < (float)this.image.getHeight();
    }

    /**
     * Moves a point one pixel away from the target on each axis; an equal coordinate moves up, so
     * (10,10) against a centre of (50,50) gives (9,9).
     */
    private static ResultPoint extrapolatePoint(ResultPoint from, float toX, float toY) {
        float x = from.getX();
        float y = from.getY();
        x = x < toX ? x - 1.0f : x + 1.0f;
        y = y < toY ? y - 1.0f : y + 1.0f;
        return new ResultPoint(x, y);
    }

    /**
     * Maps the cell centres of a wDim by hDim grid, from (0.5,0.5) to (wDim-0.5,hDim-0.5), onto
     * the image quadrilateral, pairing the grid corners from the top-left with v1, v4, v3 and v2
     * in turn.
     */
    private static BitMatrix2 sampleGrid(BitMatrix2 bits, ResultPoint v1, ResultPoint v2, ResultPoint v3, ResultPoint v4, int wDim, int hDim) throws NotFoundException {
        return GridSampler.getInstance().sampleGrid(
                bits, wDim, hDim,
                0.5f, 0.5f,
                wDim - 0.5f, 0.5f,
                wDim - 0.5f, hDim - 0.5f,
                0.5f, hDim - 0.5f,
                v1.getX(), v1.getY(),
                v4.getX(), v4.getY(),
                v3.getX(), v3.getY(),
                v2.getX(), v2.getY());
    }

    /**
     * Returns the point 1/(d+1) of the way from A to B; with A at (0,0), B at (8,4) and d of 3,
     * this is (2,1).
     */
    private static ResultPoint interpolatePoint(ResultPoint A, ResultPoint B, int d) {
        float dX = B.getX() - A.getX();
        float dY = (B.getY() - A.getY()) / (float)(d + 1);
        return new ResultPoint(A.getX() + dX / (float)(d + 1), A.getY() + dY);
    }

    /**
     * Grows the quadrilateral one pixel outward from its centroid, then pulls each corner toward
     * its two neighbours by fractions set by the even module estimates n3 and n2; with n3 of 10,
     * the first pull moves 1/41 of that side.
     */
    private ResultPoint[] refineCorners(ResultPoint[] corners) {
        ResultPoint pt1 = corners[0];
        ResultPoint pt2 = corners[1];
        ResultPoint pt3 = corners[2];
        ResultPoint pt4 = corners[3];
        int n1 = 1 + this.countTransitions(pt1, pt4);
        ResultPoint A = interpolatePoint(pt1, pt2, 4 * (1 + this.countTransitions(pt3, pt4)));
        ResultPoint B = interpolatePoint(pt3, pt2, 4 * n1);
        int n2 = 1 + this.countTransitions(A, pt4);
        int n3 = 1 + this.countTransitions(B, pt4);
        if ((n2 & 1) == 1) n2++;
        if ((n3 & 1) == 1) n3++;
        float sumX = pt1.getX() + pt2.getX() + pt3.getX() + pt4.getX();
        float sumY = pt1.getY() + pt2.getY() + pt3.getY() + pt4.getY();
        float cx = sumX / 4.0f;
        float cy = sumY / 4.0f;
        ResultPoint e1 = extrapolatePoint(pt1, cx, cy);
        ResultPoint e2 = extrapolatePoint(pt2, cx, cy);
        ResultPoint e3 = extrapolatePoint(pt3, cx, cy);
        ResultPoint e4 = extrapolatePoint(pt4, cx, cy);
        ResultPoint r1 = interpolatePoint(e1, e2, 4 * n3);
        r1 = interpolatePoint(r1, e4, 4 * n2);
        ResultPoint r2 = interpolatePoint(e2, e1, 4 * n3);
        r2 = interpolatePoint(r2, e3, 4 * n2);
        ResultPoint r3 = interpolatePoint(e3, e4, 4 * n3);
        r3 = interpolatePoint(r3, e2, 4 * n2);
        ResultPoint r4 = interpolatePoint(e4, e3, 4 * n3);
        r4 = interpolatePoint(r4, e1, 4 * n2);
        return new ResultPoint[]{r1, r2, r3, r4};
    }

    // Walks the line between the two points and counts color changes
    private int countTransitions(ResultPoint from, ResultPoint to) {
        int fromX = (int)from.getX();
        int fromY = (int)from.getY();
        int toX = (int)to.getX();
        int toY = (int)to.getY();
        // Swapping the axes for steep lines keeps x as the long axis, so each step advances x by
        // one and moves y only when the error term turns positive.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int t;
            t = fromX; fromX = fromY; fromY = t;
            t = toX; toX = toY; toY = t;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        int error = -dx / 2;
        int ystep = fromY < toY ? 1 : -1;
        int xstep = fromX < toX ? 1 : -1;
        int transitions = 0;
        boolean inBlack = this.image.get(steep ? fromY : fromX, steep ? fromX : fromY);
        int x = fromX, y = fromY;
        // Coordinates are truncated to ints, and the loop stops before the end column, so the end
        // pixel is never read; the first pass re-reads the start pixel, which cannot add a
        // transition.
        while (x != toX) {
            boolean isBlack = this.image.get(steep ? y : x, steep ? x : y);
            if (isBlack != inBlack) {
                ++transitions;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
            x += xstep;
        }

        return transitions;
    }
}

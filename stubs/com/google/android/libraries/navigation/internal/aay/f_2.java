/*
 * Stand-in for the Google Navigation SDK's minified S2 cell id (aay.f_2, S2 geometry; not
 * available), kept as cube face, level and (i, j) cell position on the face (the Hilbert-curve
 * number itself is not needed here): h(latLng) is the leaf cell (level 30) holding a position,
 * i(level) its parent at a level, k() the cell's centre point (not unit length). Faces and the
 * quadratic (s, t) <-> (u, v) projection are S2's.
 */
package com.google.android.libraries.navigation.internal.aay;

public final class f_2 {
    static final int MAX_LEVEL = 30;

    final int face;
    final int level;
    final long i;
    final long j;

    private f_2(int face, int level, long i, long j) {
        this.face = face;
        this.level = level;
        this.i = i;
        this.j = j;
    }

    public static f_2 h(g_2 latLng) {
        h_2 p = latLng.toPoint();
        double ax = Math.abs(p.x);
        double ay = Math.abs(p.y);
        double az = Math.abs(p.z);
        int face = ax >= ay && ax >= az ? 0 : (ay >= az ? 1 : 2);
        double main = face == 0 ? p.x : (face == 1 ? p.y : p.z);
        if (main < 0) {
            face += 3;
        }
        double u;
        double v;
        switch (face) {
            case 0: u = p.y / p.x; v = p.z / p.x; break;
            case 1: u = -p.x / p.y; v = p.z / p.y; break;
            case 2: u = -p.x / p.z; v = -p.y / p.z; break;
            case 3: u = p.z / p.x; v = p.y / p.x; break;
            case 4: u = p.z / p.y; v = -p.x / p.y; break;
            default: u = -p.y / p.z; v = -p.x / p.z; break;
        }
        return new f_2(face, MAX_LEVEL, stToIj(uvToSt(u)), stToIj(uvToSt(v)));
    }

    public f_2 i(int parentLevel) {
        int shift = level - parentLevel;
        return shift <= 0 ? this : new f_2(face, parentLevel, i >> shift, j >> shift);
    }

    public h_2 k() {
        double size = 1d / (1L << level);
        return faceUvToXyz(stToUv((i + 0.5d) * size), stToUv((j + 0.5d) * size));
    }

    /** Corner k (0..3, counter-clockwise from (low u, low v)) as a unit point. */
    h_2 vertex(int k) {
        double size = 1d / (1L << level);
        double sLo = i * size;
        double tLo = j * size;
        double s = (k == 1 || k == 2) ? sLo + size : sLo;
        double t = (k >= 2) ? tLo + size : tLo;
        return h_2.h(faceUvToXyz(stToUv(s), stToUv(t)));
    }

    private h_2 faceUvToXyz(double u, double v) {
        switch (face) {
            case 0: return new h_2(1, u, v);
            case 1: return new h_2(-u, 1, v);
            case 2: return new h_2(-u, -v, 1);
            case 3: return new h_2(-1, -v, -u);
            case 4: return new h_2(v, -1, -u);
            default: return new h_2(v, u, -1);
        }
    }

    private static double uvToSt(double u) {
        return u >= 0 ? 0.5d * Math.sqrt(1 + 3 * u) : 1 - 0.5d * Math.sqrt(1 - 3 * u);
    }

    private static double stToUv(double s) {
        return s >= 0.5d ? (4 * s * s - 1) / 3d : (1 - 4 * (1 - s) * (1 - s)) / 3d;
    }

    private static long stToIj(double s) {
        long max = (1L << MAX_LEVEL) - 1;
        return Math.max(0, Math.min(max, (long) Math.floor(s * (1L << MAX_LEVEL))));
    }
}

/*
 * Builds a NavigationDependencies from twenty-six stored k providers. The factory keeps the
 * providers from its constructor, and each call to a() creates a new NavigationDependencies,
 * handing it the providers themselves in the same positional order. No provider is invoked and
 * nothing is cached between calls. A null provider is accepted here without complaint. It only
 * fails when a() passes it to a NavigationDependencies slot that null-checks, so construction
 * errors appear at the first a() call rather than when the factory is built.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aic.f_2;
import com.google.android.libraries.navigation.internal.aic.k;

public final class NavigationDependenciesFactory implements f_2 {
    private final k providerA;
    private final k providerB;
    private final k providerC;
    private final k providerD;
    private final k providerE;
    private final k providerF;
    private final k providerG;
    private final k providerH;
    private final k providerI;
    private final k providerJ;
    private final k providerK;
    private final k providerL;
    private final k providerM;
    private final k providerN;
    private final k providerO;
    private final k providerP;
    private final k providerQ;
    private final k providerR;
    private final k providerS;
    private final k providerT;
    private final k providerU;
    private final k providerV;
    private final k providerW;
    private final k providerX;
    private final k providerY;
    private final k providerZ;

    /**
     * The constructor only stores its arguments and performs no null checks, unlike
     * NavigationDependencies.
     */
    public NavigationDependenciesFactory(k providerA, k providerB, k providerC, k providerD, k providerE, k providerF, k providerG, k providerH, k providerI, k providerJ, k providerK, k providerL, k providerM, k providerN, k providerO, k providerP, k providerQ, k providerR, k providerS, k providerT, k providerU, k providerV, k providerW, k providerX, k providerY, k providerZ) {
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;
        this.providerI = providerI;
        this.providerJ = providerJ;
        this.providerK = providerK;
        this.providerL = providerL;
        this.providerM = providerM;
        this.providerN = providerN;
        this.providerO = providerO;
        this.providerP = providerP;
        this.providerQ = providerQ;
        this.providerR = providerR;
        this.providerS = providerS;
        this.providerT = providerT;
        this.providerU = providerU;
        this.providerV = providerV;
        this.providerW = providerW;
        this.providerX = providerX;
        this.providerY = providerY;
        this.providerZ = providerZ;
    }

    @Override
    public final NavigationDependencies a() {
        return new NavigationDependencies(this.providerA, this.providerB, this.providerC, this.providerD, this.providerE, this.providerF, this.providerG, this.providerH, this.providerI, this.providerJ, this.providerK, this.providerL, this.providerM, this.providerN, this.providerO, this.providerP, this.providerQ, this.providerR, this.providerS, this.providerT, this.providerU, this.providerV, this.providerW, this.providerX, this.providerY, this.providerZ);
    }
}

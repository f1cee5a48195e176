/*
 * Holds twenty-six a_2 dependencies in public final fields, set once by the constructor and never
 * changed. The constructor rejects null for most of them but lets a few through.
 */
package com.google.android.apps.gmm.location.navigation;

import com.google.android.libraries.navigation.internal.aja.a_2;

/**
 * Fields are filled by position, so callers such as NavigationDependenciesFactory must pass
 * arguments in exactly the declared order. Swapping two arguments compiles without error, because
 * every parameter has the same type.
 */
public final class NavigationDependencies {
    public final a_2 dependencyA;
    public final a_2 dependencyB;
    public final a_2 dependencyC;
    public final a_2 dependencyD;
    public final a_2 dependencyE;
    public final a_2 dependencyF;
    public final a_2 dependencyG;
    public final a_2 dependencyH;
    public final a_2 dependencyI;
    public final a_2 dependencyJ;
    public final a_2 dependencyK;
    public final a_2 dependencyL;
    public final a_2 dependencyM;
    public final a_2 dependencyN;
    public final a_2 dependencyO;
    public final a_2 dependencyP;
    public final a_2 dependencyQ;
    public final a_2 dependencyR;
    public final a_2 dependencyS;
    public final a_2 dependencyT;
    public final a_2 dependencyU;
    public final a_2 dependencyV;
    public final a_2 dependencyW;
    public final a_2 dependencyX;
    public final a_2 dependencyY;
    public final a_2 dependencyZ;

    /**
     * Each getClass() call is there only for its side effect: it throws NullPointerException when
     * the argument is null, so construction fails before the object is ever seen. The check always
     * runs before the assignment, so a partly filled instance never escapes.
     */
    public NavigationDependencies(a_2 dependencyA, a_2 dependencyB, a_2 dependencyC, a_2 dependencyD, a_2 dependencyE, a_2 dependencyF, a_2 dependencyG, a_2 dependencyH, a_2 dependencyI, a_2 dependencyJ, a_2 dependencyK, a_2 dependencyL, a_2 dependencyM, a_2 dependencyN, a_2 dependencyO, a_2 dependencyP, a_2 dependencyQ, a_2 dependencyR, a_2 dependencyS, a_2 dependencyT, a_2 dependencyU, a_2 dependencyV, a_2 dependencyW, a_2 dependencyX, a_2 dependencyY, a_2 dependencyZ) {
        dependencyA.getClass();
        this.dependencyA = dependencyA;
        dependencyB.getClass();
        this.dependencyB = dependencyB;
        dependencyC.getClass();
        this.dependencyC = dependencyC;
        dependencyD.getClass();
        this.dependencyD = dependencyD;
        dependencyE.getClass();
        this.dependencyE = dependencyE;
        dependencyF.getClass();
        this.dependencyF = dependencyF;
        dependencyG.getClass();
        this.dependencyG = dependencyG;
        // dependencyH, dependencyI and dependencyJ are not null-checked, so these three fields may
        // hold null, and readers must allow for it.
        this.dependencyH = dependencyH;
        this.dependencyI = dependencyI;
        this.dependencyJ = dependencyJ;
        dependencyK.getClass();
        this.dependencyK = dependencyK;
        dependencyL.getClass();
        this.dependencyL = dependencyL;
        dependencyM.getClass();
        this.dependencyM = dependencyM;
        dependencyN.getClass();
        this.dependencyN = dependencyN;
        dependencyO.getClass();
        this.dependencyO = dependencyO;
        // dependencyP is also not null-checked and may be null.
        this.dependencyP = dependencyP;
        dependencyQ.getClass();
        this.dependencyQ = dependencyQ;
        dependencyR.getClass();
        this.dependencyR = dependencyR;
        dependencyS.getClass();
        this.dependencyS = dependencyS;
        dependencyT.getClass();
        this.dependencyT = dependencyT;
        dependencyU.getClass();
        this.dependencyU = dependencyU;
        dependencyV.getClass();
        this.dependencyV = dependencyV;
        dependencyW.getClass();
        this.dependencyW = dependencyW;
        dependencyX.getClass();
        this.dependencyX = dependencyX;
        // dependencyY is not null-checked and may be null; every other field is guaranteed
        // non-null.
        this.dependencyY = dependencyY;
        dependencyZ.getClass();
        this.dependencyZ = dependencyZ;
    }
}

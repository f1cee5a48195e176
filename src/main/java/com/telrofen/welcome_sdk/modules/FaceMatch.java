/*
 * Describes the face-match module: an ID category and a flag for showing that a user exists, both
 * set through Builder and fixed at construction, plus checks against the module list. build uses
 * the package-private constructor, whose byte argument is unused, and that constructor forwards to
 * the private one, which registers Modules.FACE_MATCH. verifyConfiguration runs three BaseModule
 * checks on the list in a set order.
 */
package com.telrofen.welcome_sdk.modules;

import androidx.annotation.Keep;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException;

import java.util.List;

public class FaceMatch extends BaseModule {
    private final IdCategory category;
    private final boolean showUserExists;
    private static int branchSeed = 1;
    private static int branchState = 0;

    FaceMatch(IdCategory idCategory, boolean z, byte b) {
        this(idCategory, z);
    }

    public final IdCategory getCategory() {
        int i = branchSeed + 43;
        branchState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.category;
    }

    public final boolean isShowUserExists() {
        int i = branchState + 109;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return this.showUserExists;
    }

    @Override
    public void verifyConfiguration(List<Modules> list) throws ModuleConfigurationException {
        int i = branchSeed + 109;
        branchState = i % 128;
        if (i % 2 != 0) {
            verifyAddAndProcessDataNotAfterApprove(list);
            verifyIfAfter(list, Modules.SELFIE);
            verifyIfAfter(list, Modules.ID);
            throw null;
        }
        // The add-and-process-data check runs first, then SELFIE, then ID. The first one that
        // throws ModuleConfigurationException stops the rest.
        verifyAddAndProcessDataNotAfterApprove(list);
        verifyIfAfter(list, Modules.SELFIE);
        verifyIfAfter(list, Modules.ID);
        branchState = (branchSeed + 85) % 128;
    }

    private FaceMatch(IdCategory idCategory, boolean z) {
        super(Modules.FACE_MATCH);
        this.category = idCategory;
        this.showUserExists = z;
    }

    @Keep
    public static final class Builder {
        private static int branchState = 0;
        private static int branchSeed = 1;
        /**
         * These defaults, IdCategory.FIRST and true, are used when build is called without the
         * setters.
         */
        private IdCategory idCategory = IdCategory.FIRST;
        private boolean showUserExists = true;

        public final FaceMatch build() {
            FaceMatch faceMatch = new FaceMatch(this.idCategory, this.showUserExists, (byte) 0);
            int i = branchSeed + 23;
            branchState = i % 128;
            if (i % 2 != 0) {
                int i1 = 40 / 0;
            }
            return faceMatch;
        }

        public final Builder setIdCategory(IdCategory idCategory) {
            int i = branchState;
            // Stored as given with no null check, so a null category is passed on to the built
            // FaceMatch.
            this.idCategory = idCategory;
            branchSeed = (i + 71) % 128;
            return this;
        }

        public final Builder setShowUserExists(boolean z) {
            int i = branchState;
            this.showUserExists = z;
            int i1 = i + 85;
            branchSeed = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return this;
        }
    }
}

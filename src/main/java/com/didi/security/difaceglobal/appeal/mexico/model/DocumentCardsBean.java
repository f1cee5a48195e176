/*
 * One kind of document the appeal asks for: its name and description (the list row), the demo
 * picture and the photo requirement (the take-photo guide). It travels between screens as a
 * Serializable extra, so two beans with the same contents are equal.
 */
package com.didi.security.difaceglobal.appeal.mexico.model;

import java.io.Serializable;
import java.util.Objects;

public class DocumentCardsBean implements Serializable {

    private String docName;
    private String docDesc;
    private String docPicDemo;
    private String requirement;

    public String getDocName() {
        return docName;
    }

    public String getDocDesc() {
        return docDesc;
    }

    public String getDocPicDemo() {
        return docPicDemo;
    }

    public String getRequirement() {
        return requirement;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DocumentCardsBean)) {
            return false;
        }
        DocumentCardsBean that = (DocumentCardsBean) o;
        return Objects.equals(docName, that.docName)
                && Objects.equals(docDesc, that.docDesc)
                && Objects.equals(docPicDemo, that.docPicDemo)
                && Objects.equals(requirement, that.requirement);
    }

    @Override
    public int hashCode() {
        return Objects.hash(docName, docDesc, docPicDemo, requirement);
    }
}

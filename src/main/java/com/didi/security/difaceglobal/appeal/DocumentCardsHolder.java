/*
 * Wraps a DocumentCardsBean in a single public field, so it can be carried as one object.
 */
package com.didi.security.difaceglobal.appeal;

import com.didi.security.difaceglobal.appeal.mexico.model.DocumentCardsBean;

public class DocumentCardsHolder {

    public DocumentCardsBean documentCards;

    public DocumentCardsHolder(DocumentCardsBean documentCards) {
        this.documentCards = documentCards;
    }

}

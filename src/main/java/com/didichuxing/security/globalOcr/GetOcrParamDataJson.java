/*
 * The data of an OCR risk-check request: the names of the cards scanned and the language.
 */
package com.didichuxing.security.globalOcr;

import java.util.List;

class GetOcrParamDataJson {
    List<String> cardArray;
    String language;
}

/*
 * The init request of a document capture run: the run's identity and, as a JSON string, the cards
 * to capture and the language of the texts.
 */
package com.didichuxing.security.globalOcr.model;

import java.util.List;

public class GlobalDoorgodGuideParam {
    public int bizCode;
    public String oneId;
    public String token;
    public String dataJson;

    public static class DataJson {
        public List<String> cardArray;
        public String language;
    }
}

/*
 * Builds the string to be signed from a request's parameter map. Each value is turned into a
 * string, the pairs are sorted by name, and every name and value is appended after a fixed salt.
 */
package com.didi.sdk.net;

import com.didi.sdk.message.BasicNameValuePair;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ParamSigner {

    private static class ParamNameComparator implements Comparator<BasicNameValuePair> {
        @Override
        public int compare(BasicNameValuePair pair1, BasicNameValuePair pair2) {
            // String.compareTo orders names by UTF-16 code units, so uppercase names sort before
            // lowercase ones.
            return pair1.getName().compareTo(pair2.getName());
        }
    }

    public static List<BasicNameValuePair> sortedParams(Map<String, Object> params) {
        List<BasicNameValuePair> result = toPairList(params);
        Collections.sort(result, new ParamNameComparator());
        return result;
    }

    private static List<BasicNameValuePair> toPairList(Map<String, Object> params) {
        List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Non-string values go through String.valueOf, so a null value becomes the text "null"
            // and the Integer 5 becomes "5".
            String valueStr = value instanceof String ? (String) value : String.valueOf(value);
            pairs.add(new BasicNameValuePair(entry.getKey(), valueStr));
        }
        return pairs;
    }
    
    /**
     * Concatenates the salt with the name/value pairs sorted by name,
     * skipping parameters whose name starts with "__x_".
     */
    public static String buildSignature(Map<String, Object> params) {
    	List<BasicNameValuePair> sortedParams = sortedParams(params);
        StringBuilder builder = new StringBuilder("SIGN_SALT_PLACEHOLDER");
        for (BasicNameValuePair pair : sortedParams) {
        	// Example: params {b=2, a=1, __x_t=9} produce the salt followed by "a1b2". The __x_
        	// entry is left out but still costs a place in the sort.
        	if (pair.getName().startsWith("__x_")) {
        		continue;
        	}
            builder.append(pair.getName());
            builder.append(pair.getValue());
        }
        return builder.toString();
    }
    
}

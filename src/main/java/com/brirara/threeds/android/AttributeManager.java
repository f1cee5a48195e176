/*
 * Collects device attribute values by reflection: every AccountUtils method annotated with
 * AttrGatheringMethod becomes an Attribute keyed by its threeDsIndex. The constructor optionally
 * refreshes location, builds that map once and stores the excluded IDs; gatherAttributes then
 * calls getValue for each entry. getValue yields either a value or a no-value reason, decided by
 * exclusion, permission, the allowed OS level range and the outcome of the invoked method. The
 * same Attribute objects are written in place on every gathering call.
 */
package com.brirara.threeds.android;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class AttributeManager {

    private static TagLogger LOG = new TagLogger(AttributeManager.class);
    private List<String> excludedAttributeIds;
    private Map<String,Attribute> attributes;

    private String toStringValue(boolean val) {
        return val ? "true" : "false";
    }

    /**
     * Only annotated methods are kept; AccountUtils is scanned once per manager, when the
     * constructor calls this.
     */
    private Map<String, Attribute> initializeAttributes() {
        LOG.logMessage("Entered initializeAttributes...");
        Map<String, Attribute> attrs = new HashMap<String, Attribute>();
        LOG.logMessage("Found class: " + AccountUtils.class.getSimpleName());
        Method[] declMethods = AccountUtils.class.getDeclaredMethods();
        LOG.logMessage("Methods: " + declMethods.length);
        for (Method declMethod : declMethods) {
            LOG.logMessage("getting annotation for method: " + declMethod.getName());
            AttrGatheringMethod ann = declMethod.getAnnotation(AttrGatheringMethod.class);

            LOG.logMessage("ann=" + ann);
            if (ann != null) {
                LOG.logMessage("putting an attr: " + ann.threeDsIndex());
                // If two methods share a threeDsIndex, the one iterated last replaces the other,
                // and getDeclaredMethods returns methods in no particular order.
                attrs.put(ann.threeDsIndex(), new Attribute(ann.threeDsIndex(), ann, declMethod));
                LOG.logMessage("done putting");
            }

        }
        LOG.logMessage("exiting initializeAttributes, got attributes:" + attrs.size());
        return attrs;
    }

    /**
     * Treats null, an empty List, a blank string (per Base64Codec.isBlank) and the literal "null"
     * as empty; the literal catches String.valueOf output for a null method result in getValue.
     * Any other non-List value is cast to String, which holds because getValue passes only Strings
     * or Lists.
     */
    private boolean isEmptyValue(Object value) {
        if (null == value) {
            return true;
        }

        if (value instanceof List) {
            return ((List)value).isEmpty();
        }

        return  Base64Codec.isBlank((String)value) || "null".equals(value);
    }

    /**
     * Returns attributes in HashMap iteration order, which is not defined; each call overwrites
     * the value field of the shared Attribute objects, so lists from earlier calls see the new
     * values.
     */
    List<Attribute> gatherAttributes(Context context) {
        List<Attribute> result = new ArrayList<Attribute>();
        for (Map.Entry<String, Attribute> entry : attributes.entrySet()) {
            Attribute attr = entry.getValue();
            attr.value = getValue(context, attr);
            result.add(attr);
        }
        return result;
    }

    /**
     * Prepares the attributes to gather, leaving out the excluded ones.
     *
     * @param context app context
     * @param excludedAttributeIds identifiers of attributes that must not be gathered
     */
    AttributeManager(Context context, List<String> excludedAttributeIds) {

        // Location is refreshed unless both C011 and C012 are excluded; excluding only one still
        // triggers the update. Failures are only logged, so construction continues. The list must
        // not be null, since contains is called on it.
        if (!(excludedAttributeIds.contains("C011") && excludedAttributeIds.contains("C012"))) {
            try {
                LocationProvider.getInstance().updateLocation(context);
            } catch (Exception e) {
                LOG.logError("Can't update location", e);
            }
        } else {
            LOG.logMessage("Skipped gathering location attributes");
        }

        // gather all possible values
        attributes = initializeAttributes();

        // Unknown IDs are only logged and kept; getValue checks exclusion only for attributes that
        // exist, so they have no effect.
        for (String identifier : excludedAttributeIds) {
            if (!attributes.containsKey(identifier)) {
                LOG.logMessage("Passed attribute for excluding but such attribute does not exists: " + identifier);
            }
        }
        // Stored without copying, so getValue later consults whatever this list holds at that
        // time.
        this.excludedAttributeIds = excludedAttributeIds;


    }

    private Attribute.Value getValue(Context context, Attribute attr) {
        final AttrGatheringMethod ann = attr.gatheringMethod;
        // Exclusion is checked first, so an excluded attribute reports
        // MARKET_OR_REGIONAL_RESTRICTION even when its permission is also missing.
        if (this.excludedAttributeIds.contains(attr.id)) {
            LOG.logMessage("Attribute is excluded for gathering by merchant: " + ann.attrName());
            return new Attribute.Value(Attribute.Value.NoValueReason.MARKET_OR_REGIONAL_RESTRICTION);
        }

        // The permission check is skipped when the annotation's permission is "NP"; otherwise a
        // denied permission returns PERMISSION_NOT_GRANTED without calling the method.
        if (!ann.permission().equals("NP")
                && (PackageManager.PERMISSION_GRANTED != context.checkCallingOrSelfPermission(ann
                .permission()))) {
            LOG.logMessage("Don't have necessary permission for attr: " + ann.attrName());
            return new Attribute.Value(Attribute.Value.NoValueReason.PERMISSION_NOT_GRANTED);
        }

        // Example: minOSVersion 23 on a device with SDK_INT 21 returns
        // NOT_SUPPORTED_BY_PLATFORM_VERSION.
        if (ann.minOSVersion() > Build.VERSION.SDK_INT){
            LOG.logMessage("SDK version lower than minimum SDK version for attr " + ann.attrName());
            return new Attribute.Value(Attribute.Value.NoValueReason.NOT_SUPPORTED_BY_PLATFORM_VERSION);
        }

        // A maxOSVersion of -1 means no upper bound; with maxOSVersion 28 and SDK_INT 29 the
        // attribute is not supported.
        if (ann.maxOSVersion() != -1 && Build.VERSION.SDK_INT > ann.maxOSVersion()) {
            LOG.logMessage("SDK version higher than maximum SDK version for attr " + ann.attrName());
            return new Attribute.Value(Attribute.Value.NoValueReason.NOT_SUPPORTED_BY_PLATFORM_VERSION);
        }

        boolean catchedOne = false;

        Object result = null;

        try {
            Method declMethod = attr.method;
            // The target must be static and take a single Context; a mismatch makes invoke throw
            // IllegalArgumentException directly, which the handlers below do not catch.
            declMethod.setAccessible(true);
            Object getterRes = declMethod.invoke(null, context);
            // Strings and Lists pass through, Booleans become "true"/"false", and anything else
            // goes through String.valueOf, so a null result becomes "null" and is then rejected by
            // isEmptyValue.
            if (getterRes instanceof String || getterRes instanceof List<?>) {
                result = getterRes;
            } else if( getterRes instanceof Boolean ) {
                result = toStringValue((Boolean)getterRes);
            }
            else {
                result = String.valueOf(getterRes);
            }
            if (isEmptyValue(result)) {
                return new Attribute.Value(Attribute.Value.NoValueReason.VALUE_IS_NULL_OR_BLANK);
            }
            return new Attribute.Value(result);
        } catch (IllegalAccessException e) {
            catchedOne = true;
            LOG.logError("Can't get access to method for attr " + ann.attrName(), e);
            return new Attribute.Value(Attribute.Value.NoValueReason.VALUE_IS_NULL_OR_BLANK);
        } catch (InvocationTargetException e) {
            catchedOne = true;
            Throwable cause = e.getCause();
            // An IllegalArgumentException or SQLiteException from inside the method maps to
            // VALUE_IS_NULL_OR_BLANK, a SecurityException to PERMISSION_NOT_GRANTED, and any other
            // cause again to VALUE_IS_NULL_OR_BLANK.
            if (cause instanceof IllegalArgumentException || cause instanceof SQLiteException) {
                LOG.logError("In DefaultAttributeManager.getValue for attr " + ann.attrName(), cause);
                return new Attribute.Value(Attribute.Value.NoValueReason.VALUE_IS_NULL_OR_BLANK);
            }
            else if (cause instanceof SecurityException) {
                LOG.logError("In DefaultAttributeManager.getValue for attr " + ann.attrName(), cause);
                return new Attribute.Value(Attribute.Value.NoValueReason.PERMISSION_NOT_GRANTED);
            } else {
                LOG.logError("Can't invoke method for attr " + ann.attrName(), e);
                return new Attribute.Value(Attribute.Value.NoValueReason.VALUE_IS_NULL_OR_BLANK);
            }
        } finally {
            // No exception was handled above, so the result can't be null
            if (!catchedOne && (null == result)) {
                // If an exception not caught above escapes before result is set, catchedOne is
                // still false, so this RuntimeException is thrown in place of the original.
                throw new RuntimeException("Result can't be null, attr: " + ann.attrName());
            }
        }

    }

}

/*
 * Holds a call's caller, callee, uid and associated-data strings, read through getters only.
 */
package session;

public class CallInfo {
    private String caller;
    private String uid;
    private String callee;
    private String associate_data;

    public String getAssociate_data() {
        return this.associate_data;
    }

    public String getCallee() {
        return this.callee;
    }

    public String getCaller() {
        return this.caller;
    }

    public String getUid() {
        return this.uid;
    }
}

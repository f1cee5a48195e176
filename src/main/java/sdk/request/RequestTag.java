/*
 * Pairs a name with a count, both set once by the constructor and only read afterwards.
 */
package sdk.request;

public class RequestTag {

    private String name;
    private int count;

    public RequestTag(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}

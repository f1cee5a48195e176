/*
 * An entry of an indexed list (country, bank ...): the index tag it is grouped and sorted under
 * by IndexListUtils, "#" for entries outside the letters.
 */
package indexbar;

public interface IndexItem {

    String getIndexTag();
}

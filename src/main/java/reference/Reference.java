package reference;

import java.io.Serializable;

/**
 * 指向另一条记录的引用
 */
public class Reference implements Serializable {
}

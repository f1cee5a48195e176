package app.model2;

import java.io.Serializable;

/**
 * 文本记录的基类
 */
public class BaseRecord implements Serializable {
}

package model;

import java.io.Serializable;

/**
 * 数据模型的标记接口：实现者是可序列化的纯数据对象
 */
public interface DataModel extends Serializable {
}

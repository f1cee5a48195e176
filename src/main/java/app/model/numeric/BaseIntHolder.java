package app.model.numeric;

import model.DataModel;

/**
 * 整数持有者的基类
 */
public class BaseIntHolder implements DataModel {
}

package app.reflect2

/**
 * 可作为类型分类器的实体（类或类型参数）的标记接口
 */
public interface Classifier

package velrebex

/**
 * Layout别名标识
 */
interface AliasTarget<T>

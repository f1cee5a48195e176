/*
 * The view side of the MVP pair: the common type of the views a presenter attaches to.
 */
package mvp

interface BaseView

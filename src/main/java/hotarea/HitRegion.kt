/*
 * The touch-dispatch layout's name for a Flutter touch area; one type with toucharea.TouchArea.
 */
package hotarea

typealias HitRegion = toucharea.TouchArea

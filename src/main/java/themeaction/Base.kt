/*
 * A dark-mode action on one view: DarkModeManager runs apply() while dark mode is active.
 */
package themeaction

import com.didiglobal.driver.common.theme.DarkModeManager

abstract class Base : DarkModeManager.ThemeAction()

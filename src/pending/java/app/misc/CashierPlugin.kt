/*
 * Declares an empty ServicePlugin tagged with ServiceAlias and no explicit alias.
 */
package app.misc

import plugin.ServicePlugin
import serviceannotation.ServiceAlias

@ServiceAlias
class CashierPlugin : ServicePlugin

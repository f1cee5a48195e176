/*
 * Declares an empty ServicePlugin tagged with ServiceAlias and no explicit alias.
 */
package app.misc

import service.plugin.ServicePlugin
import serviceannotation.ServiceAlias

@ServiceAlias
class CashierPlugin : ServicePlugin

/*
 * Stateful view over ResultViewBinderTarget that is told when there is nothing to show.
 */
package cashier.view

import app.cashier.callback2.ResultViewBinderTarget

interface EmptyStateView : StatefulView<ResultViewBinderTarget> {

    fun onEmpty()

}

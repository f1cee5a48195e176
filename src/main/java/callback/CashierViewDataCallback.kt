/*
 * Processor type under which a cashier page presenter registers itself to serve its loaded view
 * data; the data reaches the page's view binders through their FastPayDataCallback subscriptions.
 */
package callback

import callback2.BaseCallback

interface CashierViewDataCallback : BaseCallback

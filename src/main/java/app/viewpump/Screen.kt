package app.viewpump

/**
 * Common type of the identity screens' view contracts (NameScreen, PhoneNumberScreen, the
 * tutorial and consent views, ...): each screen's own interface adds what its presenter calls.
 */
interface Screen

/*
 * The settings a message toast is built with (ToastController takes one); no setting is read
 * yet.
 */
package ui.toast2

class ToastConfig

/*
 * The tracking scene a cashier request belongs to (a scene id such as
 * "pix_open_bank_save_url"); presenters hold it beside their requests.
 */
package tracker

class TrackerConfig(val sceneId: String)

/*
 * The processors in daldelix name the pay-method page data pagedata.PageData2; it is the page
 * data the select page loads (paymodel.PageData2).
 */
package pagedata

typealias PageData2 = paymodel.PageData2

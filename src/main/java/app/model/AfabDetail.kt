/*
 * Gives AFABDetail the second name AfabDetail.
 */
package app.model

typealias AfabDetail = AFABDetail

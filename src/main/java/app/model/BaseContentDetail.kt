/*
 * Abstract base for detail models; it adds nothing beyond ContentDetail.
 */
package app.model

abstract class BaseContentDetail : ContentDetail

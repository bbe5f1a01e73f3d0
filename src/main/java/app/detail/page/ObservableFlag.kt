package app.detail.page

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Accepts a change only while the current value is false.
 */
class ObservableFlag(initialValue: Boolean) : ObservableProperty<Boolean>(initialValue) {
  /**
   * Returning false makes ObservableProperty drop the assignment and keep the old value.
   */
  override fun beforeChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean): Boolean =
      !oldValue
}

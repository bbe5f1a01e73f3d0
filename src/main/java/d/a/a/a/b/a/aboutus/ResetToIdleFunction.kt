/*
 * Maps each Unit emission, such as a back press or timeout, to PageState.Idle.
 */
package d.a.a.a.b.a.aboutus

object ResetToIdleFunction : (Unit) -> PageState {
  override fun invoke(p1: Unit): PageState = PageState.Idle
}

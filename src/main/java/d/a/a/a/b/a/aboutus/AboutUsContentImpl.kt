/*
 * Supplies the about-us title and description, each as a one-item observable of a fixed string.
 */
package d.a.a.a.b.a.aboutus

import com.badoo.reaktive.observable.Observable
import com.badoo.reaktive.observable.observableOf

class AboutUsContentImpl: AboutUsContent {
  override val title: Observable<String> = observableOf("ABOUT_US_PAGE_TITLE")
  override val description: Observable<String> = observableOf("ABOUT_US_DESCRIPTION")
}

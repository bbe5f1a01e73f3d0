package d.a.a.a.b.a.aboutus

import r.c.a.d.j2
import com.badoo.reaktive.observable.Observable

class AboutUsContentImpl: AboutUsContent {
  /**
   * Every instance holds the same two constant strings.
   */
  override val title: Observable<String> = j2("ABOUT_US_PAGE_TITLE")
  override val description: Observable<String> = j2("ABOUT_US_DESCRIPTION")
}

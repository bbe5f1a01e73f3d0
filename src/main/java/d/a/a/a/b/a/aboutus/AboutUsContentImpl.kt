package d.a.a.a.b.a.aboutus

import r.c.a.d.j2
import r.c.a.d.k0

class AboutUsContentImpl: AboutUsContent {
  /**
   * Every instance holds the same two constant strings.
   */
  override val title: k0<String> = j2("ABOUT_US_PAGE_TITLE")
  override val description: k0<String> = j2("ABOUT_US_DESCRIPTION")
}

package app.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeepLinkTest {

    @Test
    fun customSchemeAndAppLinkGiveHostPathAndQuery() {
        val custom = DeepLink.parse("njoi://movie/123?title=A=B&offer")
        assertTrue(custom.isMovieLink())
        assertEquals("123", custom.getFirstPath())
        assertEquals("A=B", custom.getQueryParameter("title"))
        assertEquals("", custom.getQueryParameter("offer"))

        val appLink = DeepLink.parse("https://apps.example/channel/7")
        assertTrue(appLink.isChannelLink())
        assertEquals("7", appLink.getFirstPath())
    }

    @Test
    fun unknownSchemeOrHostMatchesNoType() {
        assertFalse(DeepLink.parse("https://other.example/movie/1").isMovieLink())
        assertFalse(DeepLink.parse("tvapp://movie/1").isMovieLink())
        assertEquals("", DeepLink.parse("no-scheme").getHost())
    }
}

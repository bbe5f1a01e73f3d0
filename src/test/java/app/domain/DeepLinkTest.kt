/*
 * Tests DeepLink.parse on custom-scheme links and https/http app links. Each test checks the type
 * predicates, host, first path segment, query parameters and validity, including returned links
 * nested inside a payment link and percent-escaped values.
 */
package app.domain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DeepLinkTest {

    @Test
    fun customSchemeAndAppLinkGiveHostPathAndQuery() {
        // The value "A=B" shows that a parameter splits only at its first '='. The bare "offer"
        // gives an empty string, not null.
        val custom = DeepLink.parse("njoi://movie/123?title=A=B&offer")
        assertTrue(custom.isMovieLink())
        assertEquals("123", custom.getFirstPath())
        assertEquals("A=B", custom.getQueryParameter("title"))
        assertEquals("", custom.getQueryParameter("offer"))

        // An https host is accepted as well as the njoi scheme, with the host taken from the first
        // path segment.
        val appLink = DeepLink.parse("https://apps.example/channel/7")
        assertTrue(appLink.isChannelLink())
        assertEquals("7", appLink.getFirstPath())
    }

    @Test
    fun theRoutedFormsGiveTheirTypesPathsAndParameters() {
        // Tab links need no path; listing and detail links do.
        for (tab in listOf("home", "alrazo", "settings", "notifications")) assertTrue(tab, DeepLink.parse("njoi://$tab").isNavigable())
        // Detail and listing types need a path segment, so a missing segment or a trailing '/'
        // alone fails the predicate.
        assertFalse(DeepLink.parse("njoi://package").isPackageLink())
        assertFalse(DeepLink.parse("njoi://listing/").isListingLink())
        val listing = DeepLink.parse("https://web-app-production.example/listing/afab")
        assertTrue(listing.isListingLink())
        assertEquals("afab", listing.getFirstPath())
        // Both a production-style https host and a staging http host are accepted.
        assertTrue(DeepLink.parse("http://apps-stg.example/bundle/b1").isBundleLink())
        assertEquals("transactions", DeepLink.parse("melneza://transactions").getHost())

        // A payment link carries its return link whole, '?' and '://' included.
        val payment = DeepLink.parse("njoi://payment?id=T1&type=purchase&deeplinkUrl=njoi://movie/1?offer=x&isFromPushNotification=true")
        assertTrue(payment.isPaymentLink())
        assertEquals("T1", payment.getQueryParameter("id"))
        // The nested '?' and '=' stay inside deeplinkUrl, while the later
        // '&isFromPushNotification' still splits off as its own parameter.
        assertEquals("njoi://movie/1?offer=x", payment.getQueryParameter("deeplinkUrl"))
        assertEquals("true", payment.getQueryParameter("isFromPushNotification"))
        // Escaped values, as the app's own payment link sends them, are read back whole.
        val escaped = DeepLink.parse("njoi://payment?title=Pek%20Sukan%20%26%20Muzik&deeplinkUrl=njoi%3A%2F%2Fmovie%2F1%3Foffer%3Dx%26title%3DA")
        // %20 is a space and %26 is '&'. Decoding happens after the split, so an escaped '&' does
        // not start a new parameter.
        assertEquals("Pek Sukan & Muzik", escaped.getQueryParameter("title"))
        assertEquals("njoi://movie/1?offer=x&title=A", escaped.getQueryParameter("deeplinkUrl"))

        val video = DeepLink.parse("njoi://video/101?thumbnail=https://img.example/1.png")
        assertTrue(video.isVideoLink())
        assertEquals("101", video.getFirstPath())
        // A value with its own "://" and '/' is returned whole.
        assertEquals("https://img.example/1.png", video.getQueryParameter("thumbnail"))
        // takeIf yields null for a non-MelneZa link, so the assertion would fail with null rather
        // than throw.
        assertEquals("hd1", DeepLink.parse("njoi://melneza?offer=hd1").takeIf { it.isMelneZaLink() }?.getQueryParameter("offer"))
    }

    @Test
    fun unknownSchemeOrHostMatchesNoType() {
        // An https link fails on an unknown host, and the next line fails on an unknown scheme,
        // even with a known first segment.
        assertFalse(DeepLink.parse("https://other.example/movie/1").isMovieLink())
        assertFalse(DeepLink.parse("tvapp://movie/1").isMovieLink())
        // Parsing input with no scheme gives an empty host instead of throwing.
        assertEquals("", DeepLink.parse("no-scheme").getHost())
        assertEquals("", DeepLink.parse("njoi://").getHost())
        // Such links are invalid, and a link with only '?' after its scheme is one of them.
        assertFalse(DeepLink.parse("https://other.example/movie/1").valid)
        assertFalse(DeepLink.parse("no-scheme").valid)
        assertEquals("", DeepLink.parse("njoi://?").getHost())
        assertFalse(DeepLink.parse("njoi://?").valid)
    }
}

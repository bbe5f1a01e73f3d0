package app

import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: `mvn -q test -Dtest=AppStart [-Dsmc=100000000001] [-Dlink=njoi://movie/123]`. Starts
 * the stand-in backend, launches the app as the launcher does (the application is the manifest's
 * MainApplication), lets it run, then prints what the screen shows and saves it to target/screen.png.
 * With a smart-card number the user first logs in through the onboarding and the login screen; the link
 * then starts the app again as Android passes it.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        val smc = System.getProperty("smc")
        val link = System.getProperty("link")
        val activity = if (smc.isNullOrBlank()) AppHost.launch(link) else AppHost.logIn(smc).let {
            if (link.isNullOrBlank()) it else AppHost.launch(link)
        }
        println("Screen: ${activity.javaClass.simpleName}")
        AppHost.visibleTexts(activity).forEach { println(it) }
        println("Saved: ${AppHost.screenshot(activity).absolutePath}")
    }
}

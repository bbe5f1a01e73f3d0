package app

import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer

/**
 * The start command: `mvn -q test -Dtest=AppStart [-Dsmc=100000000001] [-Dlink=njoi://movie/123]`. Starts
 * the stand-in backend, launches the app as the launcher does (the application is the manifest's
 * MainApplication), lets it run, then prints what the screen shows and saves it to target/screen.png.
 * With a smart-card number the user first logs in through the onboarding and the login screen; the link
 * then starts the app again as Android passes it.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    companion object {
        private var server: StandInServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }

    @After
    fun tearDown() {
        AppHost.reset()
    }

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

package app

import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import stubs.server.StandInServer

/**
 * A class of tests (or the start command) on the app under Robolectric: the stand-in server runs for the
 * class, and the host's state is reset after each test.
 */
@RunWith(HostRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = AppHost.startServer()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @After
    fun tearDown() {
        AppHost.reset()
    }

    /** The text of [key] in the served config's dictionary. */
    protected fun text(key: String) = AppHost.text(server, key)
}

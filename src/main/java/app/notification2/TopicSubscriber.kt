package app.notification2

import app.analytics.versionName
import app.analytics.platform
import app.analytics.isDebug
import app.quarolin.environment.EnvironmentProvider
import app.quarolin.session.SessionManager
import com.badoo.reaktive.observable.Observable

internal class TopicSubscriber(
    private val environmentService: EnvironmentProvider,
    private var pushService: SessionManager
) : SessionManager {
    /**
     * Clears the push service, then registers the platform topic names.
     */
    override fun clearSession() {
        val versionUpdate = environmentService.getEnvironment()

        // Clears first so that the topics below are registered after the reset.
        pushService.clearSession()
        saveToken("platform_android")
        if (environmentService.getEnvironment().isDebug) {
            // This extra topic is added only to debug builds.
            saveToken("platform_android_dev")
        }
        saveToken("platform_android_${versionUpdate.platform}")
        // e.g. a versionName of "1.5.0" gives "platform_android_1.5.0".
        saveToken("platform_android_${versionUpdate.versionName}")
    }

    /**
     * Passes the topic name on to the push service.
     *
     */
    override fun saveToken(topicName: String) {
        pushService.saveToken(topicName)
    }

    /**
     * Retrieve the push notification token.
     *
     */
    override fun getToken(): Observable<String> = pushService.getToken()
}

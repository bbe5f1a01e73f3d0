// Stand-in for CleverTap's server as far as the app inbox goes: it hands the served CleverTap SDK the answer its server
// would send, carrying the inbox messages of stubs/data/inbox.json; the SDK stores and serves them as it does a real answer.
package stubs.server

import android.content.Context
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.network.NetworkManager
import com.clevertap.android.sdk.response.CleverTapResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import java.io.File

/**
 * The inbox messages of each user (by smart-card number, the identity the app gives CleverTap at login) in the form
 * CleverTap's server sends them: `_id`, `date` (epoch seconds), `tags` and `msg` (type, tags and content: title,
 * message, media, icon, action links).
 *
 * CleverTap's server answers the SDK's event uploads; the SDK reads the answer's body and hands it to its chain of
 * response handlers (NetworkManager.sendQueue → getCleverTapResponse().processResponse(null, body, context)), where
 * InboxResponse takes the "inbox_notifs" array into the inbox database and tells the app's inbox listener. Those
 * servers can't be reached here, so [deliver] hands that chain the body of such an answer.
 */
class CleverTapInbox(dataDir: File = File("stubs/data")) {

    private val messages = Json.parseToJsonElement(File(dataDir, "inbox.json").readText()).jsonObject

    /** Delivers the messages of the user with card [smc] (none for a card without any) to the app's CleverTap SDK. */
    fun deliver(context: Context, smc: String) {
        val body = buildJsonObject { put("inbox_notifs", messages[smc] ?: JsonArray(emptyList())) }.toString()
        val core = CleverTapAPI.getDefaultInstance(context)!!.coreState
        // The SDK's own accessor is package-private: the server's answer reaches it only from the network layer.
        val chain = NetworkManager::class.java.getDeclaredMethod("getCleverTapResponse").apply { isAccessible = true }
            .invoke(core.networkManager) as CleverTapResponse
        // An answer reaching an SDK whose inbox isn't set up yet only starts setting it up (InboxResponse, on the SDK's
        // own thread), as on a device; the server's next answer then lands. So it answers until the inbox was there.
        repeat(50) {
            val ready = core.controllerManager.ctInboxController != null
            chain.processResponse(null, body, context)
            if (ready) return
            Thread.sleep(100)
        }
    }
}

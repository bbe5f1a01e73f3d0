/*
 * Contract for turning a launch intent into a deep-link Uri through callbacks.
 */
package app.dynamiclink

import android.content.Intent
import android.net.Uri

interface DynamicLinkHandler {
    fun processLink(intent: Intent, onSuccess: (Uri?) -> Unit, onFailure: ((Exception) -> Unit)?)
}

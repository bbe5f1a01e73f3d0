/*
 * Resolves a launch intent through Firebase Dynamic Links and passes the outcome to the caller's
 * callbacks. The callbacks run asynchronously, when the task completes, and each result is logged
 * first.
 */
package app.dynamiclink

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

class FirebaseDynamicLinkHandler: DynamicLinkHandler {
    override fun processLink(
        intent: Intent,
        onSuccess: (Uri?) -> Unit,
        onFailure: ((Exception) -> Unit)?
    ) {
        Log.d(javaClass.simpleName, "getDynamicLink:processLink ${intent.dataString}")
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                val deepLink: Uri? = pendingDynamicLinkData?.link
                Log.d(javaClass.simpleName, "getDynamicLink:onSuccess $deepLink")
                // onSuccess can receive null when the lookup returns no link data, so callers must
                // handle a null Uri.
                onSuccess(deepLink)
            }
            .addOnFailureListener { e ->
                Log.e(
                    javaClass.simpleName,
                    "getDynamicLink:onFailure",
                    e
                )
                // When no onFailure callback is given, the failure is only logged.
                onFailure?.invoke(e)
            }
    }
}

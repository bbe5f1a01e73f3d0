/*
 * Receives timed metadata from ExoPlayer and pulls a title and a URL out of Icy and ID3 frames.
 * The URL is compared with the owner's currentUrl and, if equal, the callback ends; otherwise it
 * logs both values, stores the URL on the owner, URL-decodes it and parses it as JSON into
 * AdMetadata with Gson. Any exception from decoding or parsing is caught, so a bad URL never
 * escapes the callback.
 */
package app.di.dsl

import android.util.Log
import app.di.dsl.model.AdMetadata
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.icy.IcyInfo
import com.google.android.exoplayer2.metadata.id3.PrivFrame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.metadata.id3.UrlLinkFrame
import com.google.gson.Gson
import java.net.URLDecoder

class MetadataListener(
    private val owner: ExoVideoPlayer
) : MetadataOutput {
    override fun onMetadata(metadata: Metadata) {
        // Both start empty, so metadata with no matching frames yields an empty URL, which is then
        // compared with currentUrl like any other value.
        var eventTrackingUrl: String? = ""
        var eventProperty: String? = ""

        if (metadata.length() > 0) {
            val metadataEntryCount = metadata.length()
            // Entries are scanned in order; an IcyInfo entry sets both values and stops the
            // scan, while later TextInformationFrame and UrlLinkFrame frames overwrite earlier ones.
            for (i in 0 until metadataEntryCount) {
                if (metadata.get(i) is IcyInfo) {
                    val icyInfo = metadata.get(i) as IcyInfo
                    eventProperty = icyInfo.title ?: ""
                    eventTrackingUrl = icyInfo.url ?: ""
                    break
                } else if (metadata.get(i) is TextInformationFrame) {
                    val privFrame = metadata.get(i) as TextInformationFrame
                    eventProperty = privFrame.value
                } else if (metadata.get(i) is UrlLinkFrame) {
                    val txxlFrame = metadata.get(i) as UrlLinkFrame
                    eventTrackingUrl = txxlFrame.url
                } else if (metadata.get(i) is PrivFrame) {
                    // A PrivFrame entry ends the callback without logging or storing
                    // anything.
                    return
                }
            }
        }
        this.owner.basePlayer
        // Only the last stored URL counts: frames carrying u, then u, then v log and store u, skip
        // the second u, then log and store v.
        if (eventTrackingUrl == this.owner.currentUrl) {
            return
        }
        Log.d("ExoVideoPlayer", "Metadata: $eventProperty | $eventTrackingUrl")
        try {
            val currentUrl = eventTrackingUrl ?: ""
            this.owner.currentUrl = currentUrl
            // The single-argument decode uses the platform default charset; a malformed percent
            // escape throws IllegalArgumentException, which the catch below absorbs.
            val normalizerJson = URLDecoder.decode(currentUrl)
            // Gson throws JsonSyntaxException for text that is not valid JSON; currentUrl was
            // already updated above, so a URL that fails to parse still counts as seen next time.
            val normalizer = Gson().fromJson(normalizerJson, AdMetadata::class.java)
            this.owner.basePlayer
        } catch (e: Exception) {
            this.owner.basePlayer
        }

    }
}

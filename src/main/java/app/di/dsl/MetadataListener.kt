package app.di.dsl

import android.util.Log
import app.di.dsl.model.AdMetadata
import java.net.URLDecoder

class MetadataListener(
    private val owner: ExoVideoPlayer
) : r.g.a.c.a2.f {
    override fun z(metadata: r.g.a.c.a2.a) {
        var eventTrackingUrl: String? = ""
        var eventProperty: String? = ""

        if (metadata.a.isNotEmpty()) {
            val metadataEntryCount = metadata.a.size
            // Entries are scanned in order; an r.g.a.c.a2.l.c entry sets both values and stops the
            // scan, while later m and n frames overwrite earlier ones.
            for (i in 0 until metadataEntryCount) {
                if (metadata.a[i] is r.g.a.c.a2.l.c) {
                    val icyInfo = metadata.a[i] as r.g.a.c.a2.l.c
                    eventProperty = icyInfo.b_4 ?: ""
                    eventTrackingUrl = icyInfo.c ?: ""
                    break
                } else if (metadata.a[i] is r.g.a.c.a2.m.m) {
                    val privFrame = metadata.a[i] as r.g.a.c.a2.m.m
                    eventProperty = privFrame.c
                } else if (metadata.a[i] is r.g.a.c.a2.m.n) {
                    val txxlFrame = metadata.a[i] as r.g.a.c.a2.m.n
                    eventTrackingUrl = txxlFrame.c
                } else if (metadata.a[i] is r.g.a.c.a2.m.l) {
                    // An r.g.a.c.a2.m.l entry ends the callback without logging or storing
                    // anything.
                    return
                }
            }
        }
        this.owner.basePlayer
        // Metadata repeating the stored currentUrl is skipped.
        if (eventTrackingUrl == this.owner.currentUrl) {
            return
        }
        Log.d("ExoVideoPlayer", "Metadata: $eventProperty | $eventTrackingUrl")
        try {
            val currentUrl = eventTrackingUrl ?: ""
            // Stored before decoding, so a payload that fails to parse is not handled again.
            this.owner.currentUrl = currentUrl
            // The single-argument decode uses the platform default charset.
            val normalizerJson = URLDecoder.decode(currentUrl)
            // JSON parse failures fall through to the catch below.
            val normalizer = r.g.c.e().b(normalizerJson, AdMetadata::class.java)
            this.owner.basePlayer
        } catch (e: Exception) {
            this.owner.basePlayer
        }

    }
}

/*
 * Wraps an existing byte channel as outgoing content, and readFrom returns that same channel.
 */
package io.ktor.client.features.logging

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteReadChannel

class LoggingContent(
    private val channel: ByteReadChannel
) : OutgoingContent.ReadChannelContent() {
    override fun readFrom(): ByteReadChannel = channel
}

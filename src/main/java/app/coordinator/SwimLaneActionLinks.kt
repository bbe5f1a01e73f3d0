package app.coordinator

import app.home.swimlane2.SwimLaneContract.SwimLaneAction

/**
 * The link each header action carries, under the names the coordinators read.
 */
val SwimLaneAction.OpenInApp.inAppUrl: String
    get() = deeplink

val SwimLaneAction.OpenWebview.contentUrl: String
    get() = url

val SwimLaneAction.OpenExternalBrowser.externalUrl: String
    get() = url

val SwimLaneAction.OpenExternal.externalUrl: String
    get() = deeplink

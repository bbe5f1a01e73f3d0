package app.home.swimlane

import app.model.SwimLaneConfig

/**
 * A lane marked visible in the configuration is always shown.
 */
internal val SwimLaneConfig.alwaysVisible get() = visibility

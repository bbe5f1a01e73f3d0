package app.di.dsl.media

// The player models under the package the player listeners import them from
typealias AudioTrackInfo = app.di.dsl.model.AudioTrackInfo
typealias VideoQualityChange = app.di.dsl.model.VideoQualityChange

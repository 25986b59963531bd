package app.onboarding.config

/** An ad the action page loads before it moves on (its additionalLoaders): one loader. */
typealias InAdsLoaderData = app.placement.ProvidableType

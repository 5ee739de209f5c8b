package app.profile2

import androidx.compose.runtime.MutableState

/** The feature flags this device turns on by itself, by name (the backend's come with the device registration). */
typealias FeatureFlags = Map<String, Unit>

fun MutableState<FeatureFlags>.isFlagEnabled(name: String): Boolean = name in value

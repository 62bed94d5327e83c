/*
 * Provides two StateFlowSettings singletons told apart by Koin qualifiers. Each one sits on its
 * own child node under the launcher node of the user preferences, and the qualifier's value string
 * is also the child node name.
 */
package com.vc.launcher.storage.di

import com.vc.launcher.storage.StateFlowSettings
import org.koin.core.qualifier.named
import org.koin.dsl.module
import java.util.prefs.Preferences

val USER_SETTINGS_QUALIFIER = named("user_settings")
val SOFTWARE_RELEASE_NAME_QUALIFIER = named("software_release")

const val LAUNCHER_PREFERENCES_NODE = "com/vc/launcher"

val storageModule = module {
	single(USER_SETTINGS_QUALIFIER) { StateFlowSettings(launcherNode().node(USER_SETTINGS_QUALIFIER.value)) }
	single(SOFTWARE_RELEASE_NAME_QUALIFIER) { StateFlowSettings(launcherNode().node(SOFTWARE_RELEASE_NAME_QUALIFIER.value)) }
}

/**
 * This node is per OS user; the tests delete it to start clean.
 */
private fun launcherNode() = Preferences.userRoot().node(LAUNCHER_PREFERENCES_NODE)

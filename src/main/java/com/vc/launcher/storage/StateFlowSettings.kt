/*
 * Mirrors string entries in java.util.prefs as StateFlows. There is one cached flow per key,
 * seeded from preferences on first request and updated on every put.
 */
package com.vc.launcher.storage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.ConcurrentHashMap
import java.util.prefs.Preferences

class StateFlowSettings(private val preferences: Preferences) {
	/**
	 * getOrPut may run the seed lambda twice under a race, but the map keeps one flow per key.
	 */
	private val flows = ConcurrentHashMap<String, MutableStateFlow<String?>>()

	fun getStringFlow(key: String): StateFlow<String?> = flow(key)

	fun putString(key: String, value: String?) {
		if (value == null) preferences.remove(key) else preferences.put(key, value)
		// The flush comes before the flow update, so observers see values already written to the
		// backing store.
		preferences.flush()
		flow(key).value = value
	}

	private fun flow(key: String) = flows.getOrPut(key) { MutableStateFlow(preferences.get(key, null)) }
}

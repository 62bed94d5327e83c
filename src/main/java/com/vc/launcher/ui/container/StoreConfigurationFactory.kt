/*
 * Applies common store settings; currently it only sets the store name.
 */
package com.vc.launcher.ui.container

import pro.respawn.flowmvi.dsl.StoreBuilder

class StoreConfigurationFactory {
	operator fun invoke(builder: StoreBuilder<*, *, *>, name: String) {
		builder.name = name
	}
}

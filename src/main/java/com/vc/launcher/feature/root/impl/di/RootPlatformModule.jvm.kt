/*
 * Koin bindings for the JVM build: each of the three entries is a single, created lazily on first
 * request and then shared, and is bound to a gateway or port interface. Code that asks for that
 * interface receives this JVM class and never names it.
 */
package com.vc.launcher.feature.root.impl.di

import com.vc.launcher.disk.VcPosInstallDiskDataSource
import com.vc.launcher.feature.root.impl.data.impl.JvmInstalledVcPosVersionGateway
import com.vc.launcher.feature.root.impl.data.impl.JvmInstallerPackagesDirectoryAccessibility
import com.vc.launcher.feature.root.impl.data.impl.JvmVcPosHostProcessGateway
import com.vc.launcher.feature.root.impl.domain.port.InstallerPackagesDirectoryAccessibility
import com.vc.launcher.logic.gateway.InstalledVcPosVersionGateway
import com.vc.launcher.logic.gateway.VcPosHostProcessGateway
import com.vc.launcher.process.VcPosHostProcessProbe
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

/** JVM: подмены под хост ОС. */
internal actual val rootPlatformModule: Module = module {
	single {
		// The probe type is written out for the lookup, so a VcPosHostProcessProbe must be
		// registered in the same Koin application, or resolution throws.
		JvmVcPosHostProcessGateway(get<VcPosHostProcessProbe>())
	} bind VcPosHostProcessGateway::class
	single {
		// Preferences and the shell version reader are resolved only by the parameter types, so
		// each type needs exactly one matching definition.
		JvmInstalledVcPosVersionGateway(
			preferences = get(),
			diskDataSource = get<VcPosInstallDiskDataSource>(),
			shellVersionReader = get(),
		)
	} bind InstalledVcPosVersionGateway::class
	single {
		// No constructor dependencies, so creating it never depends on other definitions.
		JvmInstallerPackagesDirectoryAccessibility()
	} bind InstallerPackagesDirectoryAccessibility::class
}

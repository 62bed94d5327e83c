/*
 * Holds user settings, the install disk data source and the version reader, and overrides nothing,
 * because the gateway interface declares no members.
 */
package com.vc.launcher.feature.root.impl.data.impl

import com.vc.launcher.disk.VcPosInstallDiskDataSource
import com.vc.launcher.logic.gateway.InstalledVcPosVersionGateway
import com.vc.launcher.logic.repository.UserSettingsRepository
import com.vc.launcher.process.ShellVersionReader

class JvmInstalledVcPosVersionGateway(
	private val preferences: UserSettingsRepository,
	private val diskDataSource: VcPosInstallDiskDataSource,
	private val shellVersionReader: ShellVersionReader,
) : InstalledVcPosVersionGateway

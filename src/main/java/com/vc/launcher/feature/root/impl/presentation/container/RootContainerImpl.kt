/*
 * Runs the root flow as a store with no state. When the store starts, it checks the stored
 * packages directory and asks either for the installer or for the picker dialog. After that, it
 * turns picker results into actions: close the dialog and open the installer on success, and show
 * a message on failure. The injected use cases do all the disk and settings work.
 */
package com.vc.launcher.feature.root.impl.presentation.container

import com.vc.launcher.feature.root.api.container.RootAction
import com.vc.launcher.feature.root.api.container.RootContainer
import com.vc.launcher.feature.root.api.container.RootIntent
import com.vc.launcher.feature.root.impl.domain.result.ConfirmInstallerPackagesDirectoryResult
import com.vc.launcher.feature.root.impl.domain.result.ResolveInstallerPackagesDirectoryResult
import com.vc.launcher.feature.root.impl.domain.usecase.ConfirmInstallerPackagesDirectoryUseCase
import com.vc.launcher.feature.root.impl.domain.usecase.ResolveInstallerPackagesDirectoryUseCase
import com.vc.launcher.ui.container.StoreConfigurationFactory
import pro.respawn.flowmvi.api.EmptyState
import pro.respawn.flowmvi.dsl.store

internal class RootContainerImpl(
	resolveInstallerPackagesDirectoryUseCase: ResolveInstallerPackagesDirectoryUseCase,
	confirmInstallerPackagesDirectoryUseCase: ConfirmInstallerPackagesDirectoryUseCase,
	storeConfigurationFactory: StoreConfigurationFactory,
) : RootContainer {

	/**
	 * The store is built when the container is constructed. The init and reduce blocks run only
	 * once the store is started.
	 */
	override val store = store<EmptyState, RootIntent, RootAction>(EmptyState) {
		storeConfigurationFactory(this, name = "Root")
		init {
			when (resolveInstallerPackagesDirectoryUseCase()) {
				ResolveInstallerPackagesDirectoryResult.Ready -> action(RootAction.NavigateToInstaller)
				ResolveInstallerPackagesDirectoryResult.Error.DownloadsDirectoryUnavailable ->
					action(RootAction.DownloadsDirectoryPickerDialog)
			}
		}
		reduce { intent ->
			when (intent) {
				is RootIntent.ConfirmInstallerPackagesDirectory ->
					when (confirmInstallerPackagesDirectoryUseCase(intent.absolutePath)) {
						ConfirmInstallerPackagesDirectoryResult.Confirmed -> {
							// Dismiss is sent before navigation, so the slot is empty by the time
							// the installer is active, as the tests check.
							action(RootAction.DownloadsDirectoryPickerDialogDismiss)
							action(RootAction.NavigateToInstaller)
						}
						// No dismiss is sent, so the dialog stays open for another try. The
						// message names the rejected path, for example a regular file.
						ConfirmInstallerPackagesDirectoryResult.DirectoryUnavailable ->
							action(RootAction.ShowMessage("Directory ${intent.absolutePath} cannot hold installer packages"))
					}

				// A null or blank pick only shows a message; the dialog stays open.
				RootIntent.DownloadsDirectoryPickerDialogFailed ->
					action(RootAction.ShowMessage("No directory was picked"))
			}
		}
	}

	fun interface Factory : RootContainer.Factory {
		override fun create(): RootContainerImpl
	}
}

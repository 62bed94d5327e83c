/*
 * Runs the launcher as a console program. It builds the Koin graph, creates the root component
 * over a lifecycle and back dispatcher driven by hand, and prints stack, dialog and snackbar
 * changes. Each line read from standard input is either a back press or, while the picker dialog
 * is open, a directory path for that dialog.
 */
package com.vc.launcher

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.vc.launcher.disk.VcPosInstallDiskDataSource
import com.vc.launcher.feature.downloads_directory_picker_dialog.api.component.DownloadsDirectoryPickerDialogComponent
import com.vc.launcher.feature.downloads_directory_picker_dialog.impl.DefaultDownloadsDirectoryPickerDialogComponent
import com.vc.launcher.feature.installer.api.component.InstallerComponent
import com.vc.launcher.feature.installer.impl.DefaultInstallerComponent
import com.vc.launcher.feature.root.api.component.RootComponent
import com.vc.launcher.feature.root.impl.di.rootFeatureModule
import com.vc.launcher.process.ShellVersionReader
import com.vc.launcher.process.VcPosHostProcessProbe
import com.vc.launcher.storage.di.storageModule
import com.vc.launcher.ui.container.StoreConfigurationFactory
import com.vc.launcher.ui.snackbar.SnackbarController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.koin.core.context.startKoin
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module

val launcherModule = module {
	singleOf(::StoreConfigurationFactory)
	singleOf(::VcPosHostProcessProbe)
	singleOf(::VcPosInstallDiskDataSource)
	singleOf(::ShellVersionReader)
	// The SAM constructor wraps the DefaultInstallerComponent constructor, whose parameters match
	// Factory.create.
	single { InstallerComponent.Factory(::DefaultInstallerComponent) }
	single { DownloadsDirectoryPickerDialogComponent.Factory(::DefaultDownloadsDirectoryPickerDialogComponent) }
}

/**
 * The body runs on the main dispatcher. Only the blocking stdin read moves to IO, so other
 * coroutines on the main dispatcher can run while the program waits for input.
 */
fun main() = runBlocking(Dispatchers.Main) {
	val koin = startKoin { modules(storageModule, launcherModule, rootFeatureModule) }.koin
	val lifecycle = LifecycleRegistry()
	val backDispatcher = BackDispatcher()
	val snackbarController = SnackbarController()
	val root = koin.get<RootComponent.Factory>()
		.create(DefaultComponentContext(lifecycle, backHandler = backDispatcher), snackbarController)
	root.stack.subscribe { println("Screen: ${it.active.configuration}") }
	root.slots.subscribe { if (it.child != null) println("Dialog: type the directory for installer packages") }
	// This collector runs in a child coroutine and never finishes by itself. It is cancelled once
	// input ends; otherwise runBlocking would never return.
	val messages = launch { snackbarController.messages.collect { println("Message: $it") } }
	lifecycle.resume()
	val input = System.`in`.bufferedReader()
	while (true) {
		val line = withContext(Dispatchers.IO) { input.readLine() } ?: break
		// The dialog is looked up again for every line, so path input is ignored while no dialog
		// is shown, and the literal line back is always a back press.
		val dialog = root.slots.value.child?.instance as? RootComponent.SlotsChild.DownloadsDirectoryPickerDialog
		if (line == "back") backDispatcher.back() else dialog?.component?.onDirectoryPicked(line)
	}
	messages.cancel()
}

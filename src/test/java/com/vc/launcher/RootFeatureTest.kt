/*
 * End-to-end tests of the root feature. Each test wipes the launcher preferences node, starts a
 * fresh Koin graph and root component, and drives the picker dialog through its component while
 * watching the stack, the slot and the snackbar. Waits poll every 10 ms under a 5-second timeout.
 */
package com.vc.launcher

import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.backhandler.BackDispatcher
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.resume
import com.arkivanov.essenty.statekeeper.StateKeeperDispatcher
import com.vc.launcher.feature.root.api.component.RootComponent
import com.vc.launcher.feature.root.api.component.RootComponent.SlotsChild.DownloadsDirectoryPickerDialog
import com.vc.launcher.feature.root.api.component.RootComponent.StackChild
import com.vc.launcher.feature.root.impl.data.impl.JvmInstallerPackagesDirectoryAccessibility
import com.vc.launcher.feature.root.impl.di.rootFeatureModule
import com.vc.launcher.logic.repository.UserSettingsRepository
import com.vc.launcher.storage.di.LAUNCHER_PREFERENCES_NODE
import com.vc.launcher.storage.di.storageModule
import com.vc.launcher.ui.snackbar.SnackbarController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import java.io.File
import java.nio.file.Files
import java.util.prefs.Preferences
import kotlin.test.*

class RootFeatureTest {
	// A real, writable directory that the startup check accepts.
	private val dir = Files.createTempDirectory("launcher").toFile()
	// A regular file, used as a path that can never become a directory.
	private val file = File.createTempFile("launcher", null)
	// Shared by every root started in the same test.
	private val snackbar = SnackbarController()
	private val back = BackDispatcher()

	private fun start(stored: String? = null, state: StateKeeperDispatcher = StateKeeperDispatcher()): RootComponent {
		// startKoin throws if a global Koin is already running, so any earlier graph is stopped
		// first.
		stopKoin()
		val koin = startKoin { modules(storageModule, launcherModule, rootFeatureModule) }.koin
		// Written before the root is created, so the startup check reads it.
		stored?.let { koin.get<UserSettingsRepository>().setDownloadsDirectoryPath(it) }
		val lifecycle = LifecycleRegistry()
		val root = koin.get<RootComponent.Factory>()
			.create(DefaultComponentContext(lifecycle, state, backHandler = back), snackbar)
		lifecycle.resume()
		return root
	}

	private fun test(block: suspend () -> Unit) = runBlocking(Dispatchers.Main) {
		// Wiped once per test, not per start(), so a later start() in the same test still sees
		// earlier writes.
		Preferences.userRoot().node(LAUNCHER_PREFERENCES_NODE).removeNode()
		// The timeout bounds the polling loops, so a navigation that never happens fails the test
		// instead of hanging.
		withTimeout(5000) { block() }
	}

	private suspend fun waitFor(condition: () -> Boolean) {
		// delay suspends, letting the store and navigation coroutines progress between checks.
		while (!condition()) delay(10)
	}

	private suspend fun dialog(root: RootComponent): DownloadsDirectoryPickerDialog {
		waitFor { root.slots.value.child != null }
		return root.slots.value.child!!.instance as DownloadsDirectoryPickerDialog
	}

	@Test
	fun opensPickerWhenNoUsableDirectoryIsStored() = test {
		// null means nothing is stored; file.path is stored but names a regular file. Both must
		// open the picker while the stack stays at Loading.
		for (stored in listOf(null, file.path)) {
			val root = start(stored)
			dialog(root)
			assertEquals(StackChild.Loading, root.stack.value.active.instance)
		}
	}

	@Test
	fun pickingNewDirectoryCreatesAndStoresItAndOpensInstaller() = test {
		val root = start()
		// This path does not exist yet, so accepting it requires mkdirs to create both levels.
		val path = File(dir, "new/packages").path
		dialog(root).component.onDirectoryPicked(path)
		waitFor { root.stack.value.active.instance is StackChild.Installer }
		assertNull(root.slots.value.child)
		assertTrue(File(path).isDirectory)
		// A back press from the installer returns to Loading at once.
		back.back()
		assertEquals(StackChild.Loading, root.stack.value.active.instance)
		// Nothing is passed, but the picked path is still stored, so the installer opens without a
		// dialog.
		val restarted = start()
		waitFor { restarted.stack.value.active.instance is StackChild.Installer }
	}

	@Test
	fun pickerKeepsDialogOpenOnEmptyPickAndRegularFile() = test {
		val root = start()
		// " " is blank, so it takes the failure path.
		dialog(root).component.onDirectoryPicked(" ")
		// first() takes the next queued message from the channel.
		assertEquals("No directory was picked", snackbar.messages.first())
		// A regular file passes the blank check but fails the directory check, so the message
		// names the file.
		dialog(root).component.onDirectoryPicked(file.path)
		assertContains(snackbar.messages.first(), file.path)
		assertNotNull(root.slots.value.child)
		assertEquals(StackChild.Loading, root.stack.value.active.instance)
	}

	@Test
	fun usableStoredDirectoryOpensInstallerWithoutDialog() = test {
		val root = start(dir.path)
		waitFor { root.stack.value.active.instance is StackChild.Installer }
		assertNull(root.slots.value.child)
	}

	@Test
	fun installDirectoryIsClearedOnlyOutsideNewDownloadsDirectory() = runBlocking {
		val accessibility = JvmInstallerPackagesDirectoryAccessibility()
		assertTrue(accessibility.shouldClearApplicationInstallDirectory("/opt/packages", "/opt/app"))
		assertTrue(accessibility.shouldClearApplicationInstallDirectory("/opt/packages", "/opt/packages2/app"))
		assertFalse(accessibility.shouldClearApplicationInstallDirectory("/opt/packages", "/opt/packages/app"))
		assertFalse(accessibility.shouldClearApplicationInstallDirectory("/opt/packages", null))
	}

	@Test
	fun openDialogIsRestoredFromSavedState() = test {
		// The dialog is opened and then saved through this state keeper.
		val stateKeeper = StateKeeperDispatcher()
		dialog(start(state = stateKeeper))
		// The stored directory is usable, yet the dialog is present right after start, so it comes
		// from the saved state.
		val restored = start(dir.path, StateKeeperDispatcher(stateKeeper.save()))
		assertNotNull(restored.slots.value.child)
	}
}

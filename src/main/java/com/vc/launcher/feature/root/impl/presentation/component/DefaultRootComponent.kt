/*
 * Root navigation for the launcher: it hosts a retained store, turns the store's actions into
 * snackbar messages and navigation, and gives the UI a screen stack and a one-slot dialog host.
 * The stack starts on the loading screen, and the NavigateToInstaller action brings the installer
 * forward. The dialog actions open or close the directory picker slot. The picker's callbacks send
 * their results back to the same store as intents, so choices flow from the UI to the store and
 * back out as navigation.
 */
package com.vc.launcher.feature.root.impl.presentation.component

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.activate
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.slot.dismiss
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.bringToFront
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.vc.launcher.feature.downloads_directory_picker_dialog.api.component.DownloadsDirectoryPickerDialogComponent
import com.vc.launcher.feature.installer.api.component.InstallerComponent
import com.vc.launcher.feature.root.api.component.RootComponent
import com.vc.launcher.feature.root.api.container.RootAction
import com.vc.launcher.feature.root.api.container.RootContainer
import com.vc.launcher.feature.root.api.container.RootIntent
import com.vc.launcher.logging.DecomposeNavigationLog
import com.vc.launcher.ui.component.AbstractComponent
import com.vc.launcher.ui.snackbar.SnackbarController
import kotlinx.serialization.Serializable
import pro.respawn.flowmvi.api.EmptyState
import pro.respawn.flowmvi.api.Store
import pro.respawn.flowmvi.api.SubscriptionMode
import pro.respawn.flowmvi.essenty.dsl.retainedStore
import pro.respawn.flowmvi.essenty.dsl.subscribeStore

/**
 * Store calls are delegated to a store retained in the component context, so the container built
 * by the factory is created once and survives as long as that retained state.
 */
class DefaultRootComponent(
    context: ComponentContext,
    snackbarController: SnackbarController,

    containerFactory: RootContainer.Factory,
    private val installerComponentFactory: InstallerComponent.Factory,
    private val downloadsDirectoryPickerDialogComponentFactory: DownloadsDirectoryPickerDialogComponent.Factory,
) : AbstractComponent(context, snackbarController),
    RootComponent,
    Store<EmptyState, RootIntent, RootAction> by context.retainedStore({ containerFactory.create() }) {

    private companion object {
        /**
         * Tag on every navigation log line from this component, so root navigation can be
         * filtered.
         */
        private const val DECOMPOSE_TAG = "Decompose/Root"
    }

    init {
        // Turns store actions into messages and navigation while the component is started
        subscribeStore(mode = SubscriptionMode.Started) {
            actions.collect { action ->
                when (action) {
                    is RootAction.ShowMessage -> {
                        DecomposeNavigationLog.d(DECOMPOSE_TAG) { "ShowMessage" }
                        showMessage(action.message)
                    }

                    is RootAction.DownloadsDirectoryPickerDialog -> {
                        DecomposeNavigationLog.d(DECOMPOSE_TAG) { "activate slot DownloadsDirectoryPickerDialog" }
                        slotsNavigation.activate(SlotsConfig.DownloadsDirectoryPickerDialog)
                    }

                    is RootAction.DownloadsDirectoryPickerDialogDismiss -> {
                        DecomposeNavigationLog.d(DECOMPOSE_TAG) { "dismiss downloads directory picker slot" }
                        slotsNavigation.dismiss()
                    }

                    is RootAction.NavigateToInstaller -> {
                        DecomposeNavigationLog.d(DECOMPOSE_TAG) { "bringToFront Installer" }
                        // bringToFront moves an existing Installer entry to the top instead of
                        // pushing a duplicate, so from [Loading] the stack becomes [Loading,
                        // Installer].
                        stackNavigation.bringToFront(StackConfig.Installer)
                    }
                }
            }
        }
    }

    // Serializable so childStack can save and restore the stack configurations.
    @Serializable
    sealed interface StackConfig {

        @Serializable
        data object Loading : StackConfig

        @Serializable
        data object Installer : StackConfig
    }

    private val stackNavigation = StackNavigation<StackConfig>()

    // handleBackButton pops the top child on back. From [Loading, Installer] that returns to
    // Loading, while a lone Loading entry leaves back unhandled.
    private val _stack = childStack(
        source = stackNavigation,
        serializer = StackConfig.serializer(),
        initialConfiguration = StackConfig.Loading,
        handleBackButton = true,
        childFactory = ::createChildStack
    )

    override val stack: Value<ChildStack<*, RootComponent.StackChild>> = _stack

    private fun createChildStack(
        config: StackConfig,
        context: ComponentContext
    ): RootComponent.StackChild {
        // Loading carries no child component; only Installer gets one, built with the child
        // context so it lives and dies with its stack entry.
        return when (config) {
            is StackConfig.Loading -> RootComponent.StackChild.Loading
            is StackConfig.Installer -> {
                val component = installerComponentFactory.create(
                    context,
                    snackbarController
                )
                RootComponent.StackChild.Installer(component)
            }
        }
    }

    @Serializable
    sealed interface SlotsConfig {

        @Serializable
        data object DownloadsDirectoryPickerDialog : SlotsConfig
    }

    // Without an initial configuration the slot starts empty, and it holds at most one dialog.
    private val slotsNavigation = SlotNavigation<SlotsConfig>()

    private val _slots = childSlot(
        source = slotsNavigation,
        serializer = SlotsConfig.serializer(),
        childFactory = ::createChildSlot,
    )

    override val slots: Value<ChildSlot<*, RootComponent.SlotsChild>> = _slots

    private fun createChildSlot(
        config: SlotsConfig,
        context: ComponentContext
    ): RootComponent.SlotsChild {
        return when (config) {
            is SlotsConfig.DownloadsDirectoryPickerDialog -> {
                // The first callback receives the chosen absolute path and forwards it as a
                // confirm intent; the second reports failure. Neither callback closes the slot
                // itself: in this class the slot is closed only when the store emits
                // DownloadsDirectoryPickerDialogDismiss.
                val component = downloadsDirectoryPickerDialogComponentFactory.create(
                    context,
                    { newAbsolutePath ->
                        intent(RootIntent.ConfirmInstallerPackagesDirectory(newAbsolutePath))
                    },
                    {
                        intent(RootIntent.DownloadsDirectoryPickerDialogFailed)
                    }
                )
                RootComponent.SlotsChild.DownloadsDirectoryPickerDialog(component)
            }
        }
    }

    // Narrows the return type to DefaultRootComponent, and being a fun interface it can be
    // supplied as a lambda or constructor reference.
    fun interface Factory : RootComponent.Factory {

        override fun create(
            context: ComponentContext,
            snackbarController: SnackbarController
        ): DefaultRootComponent
    }
}

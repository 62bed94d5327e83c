/*
 * Koin wiring for the root feature. It pulls in rootDataModule and rootPlatformModule, registers
 * the two installer-packages-directory use cases, then adds factories that build RootContainerImpl
 * and DefaultRootComponent from dependencies looked up with get(). Every definition here is a
 * factory, so each lookup creates a new instance.
 */
package com.vc.launcher.feature.root.impl.di

import com.vc.launcher.feature.downloads_directory_picker_dialog.api.component.DownloadsDirectoryPickerDialogComponent
import com.vc.launcher.feature.installer.api.component.InstallerComponent
import com.vc.launcher.feature.root.api.component.RootComponent
import com.vc.launcher.feature.root.api.container.RootContainer
import com.vc.launcher.feature.root.impl.domain.usecase.ConfirmInstallerPackagesDirectoryUseCase
import com.vc.launcher.feature.root.impl.domain.usecase.ResolveInstallerPackagesDirectoryUseCase
import com.vc.launcher.feature.root.impl.presentation.component.DefaultRootComponent
import com.vc.launcher.feature.root.impl.presentation.container.RootContainerImpl
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val rootFeatureModule: Module =
    module {
        // The get() calls below rely on definitions from these or other loaded modules; a missing
        // one fails only when that instance is first resolved.
        includes(rootDataModule, rootPlatformModule)

        factory {
            // Both use cases get Dispatchers.IO as their coroutineContext.
            ResolveInstallerPackagesDirectoryUseCase(
                localDataSource = get(),
                permissionsDataSource = get(),
                coroutineContext = Dispatchers.IO,
            )
        }

        factory {
            ConfirmInstallerPackagesDirectoryUseCase(
                localDataSource = get(),
                permissionsDataSource = get(),
                coroutineContext = Dispatchers.IO,
            )
        }

        // bind lets callers resolve this definition as RootContainer.Factory.
        factory {
            RootContainerImpl.Factory {
                // These get() calls run each time the factory creates a container, not when Koin
                // builds the factory.
                RootContainerImpl(
                    resolveInstallerPackagesDirectoryUseCase = get(),
                    confirmInstallerPackagesDirectoryUseCase = get(),
                    storeConfigurationFactory = get(),
                )
            }
        }.bind<RootContainer.Factory>()

        factory {
            // componentContext and snackbarController come from the caller of the factory; the
            // other three arguments come from Koin.
            DefaultRootComponent.Factory { componentContext, snackbarController ->
                DefaultRootComponent(
                    context = componentContext,
                    snackbarController = snackbarController,
                    containerFactory = get(),
                    installerComponentFactory = get(),
                    downloadsDirectoryPickerDialogComponentFactory = get(),
                )
            }
        }.bind<RootComponent.Factory>()
    }

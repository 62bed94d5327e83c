/*
 * Registers the root feature's two repositories in a Koin module, each as one shared instance
 * backed by its own qualified StateFlowSettings store and resolvable through its repository
 * interface.
 */
package com.vc.launcher.feature.root.impl.di

import com.vc.launcher.feature.root.impl.data.impl.SoftwareReleaseRepositoryImpl
import com.vc.launcher.feature.root.impl.data.impl.UserSettingsRepositoryImpl
import com.vc.launcher.logic.repository.SoftwareReleaseRepository
import com.vc.launcher.logic.repository.UserSettingsRepository
import com.vc.launcher.storage.StateFlowSettings
import com.vc.launcher.storage.di.SOFTWARE_RELEASE_NAME_QUALIFIER
import com.vc.launcher.storage.di.USER_SETTINGS_QUALIFIER
import org.koin.dsl.bind
import org.koin.dsl.module

val rootDataModule = module {
    single {
        // The qualifier selects which StateFlowSettings definition is injected, so user settings
        // and software release data stay in separate stores.
        UserSettingsRepositoryImpl(
            get<StateFlowSettings>(USER_SETTINGS_QUALIFIER)
        )
    } bind UserSettingsRepository::class

    single {
        SoftwareReleaseRepositoryImpl(
            get<StateFlowSettings>(SOFTWARE_RELEASE_NAME_QUALIFIER)
        )
    } bind SoftwareReleaseRepository::class
}

/*
 * Dagger component that injects TextPatternScannerActivity using
 * TextPatternScannerCameraViewModule, the view model factory and permission modules, and
 * SDKUIComponent's provisions. It installs no dispatcher module.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.TextPatternScannerCameraViewModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.textpattern.TextPatternScannerActivity

@PerActivity
@Component(
    modules = [TextPatternScannerCameraViewModule::class, ViewModelFactoryModule::class, PermissionsModule::class],
    dependencies = [SDKUIComponent::class],
)
interface TextPatternScannerComponent {
    fun inject(textPatternScannerActivity: TextPatternScannerActivity)
}

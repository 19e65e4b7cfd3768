/*
 * Dagger component that injects CheckScannerActivity, using CheckModule alongside three modules
 * shared with the other scanner components. The generated builder needs an SDKUIComponent instance
 * before build() can succeed.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.CheckModule
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.check.CheckScannerActivity

@PerActivity
@Component(
    modules = [CheckModule::class, ViewModelFactoryModule::class, PermissionsModule::class, DispatchersModule::class],

    dependencies = [SDKUIComponent::class]
)
interface CheckScannerComponent {
    fun inject(activity: CheckScannerActivity)
}

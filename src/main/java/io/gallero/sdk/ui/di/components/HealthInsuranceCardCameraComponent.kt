/*
 * Dagger component that injects HealthInsuranceCardScannerActivity from three modules and
 * SDKUIComponent's provisions. DispatchersModule, which several sibling components install, is not
 * listed here, so no binding from it reaches this activity.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.HealthInsuranceCardCameraModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardScannerActivity

@PerActivity
@Component(
    modules = [HealthInsuranceCardCameraModule::class, ViewModelFactoryModule::class, PermissionsModule::class],

    dependencies = [SDKUIComponent::class]
)
interface HealthInsuranceCardCameraComponent {
    fun inject(healthInsuranceCardScannerActivity: HealthInsuranceCardScannerActivity)
}

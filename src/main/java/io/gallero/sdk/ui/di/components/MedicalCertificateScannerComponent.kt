/*
 * Dagger component that injects MedicalCertificateScannerActivity through
 * MedicalCertificateCameraViewModule and three shared modules. Everything else the activity needs
 * must be returned by a provision method of SDKUIComponent, because a dependent component sees
 * nothing else from it.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.mc.MedicalCertificateScannerActivity

@PerActivity
@Component(
    modules = [
        MedicalCertificateCameraViewModule::class,
        ViewModelFactoryModule::class,
        PermissionsModule::class,
        DispatchersModule::class,
    ],

    dependencies = [SDKUIComponent::class],
)
interface MedicalCertificateScannerComponent {
    fun inject(activity: MedicalCertificateScannerActivity)
}

/*
 * Dagger component that injects CroppingActivity. Unlike the camera components, it installs no
 * PermissionsModule, so every binding the activity needs must come from its three modules or
 * SDKUIComponent.
 */
package io.gallero.sdk.ui.di.components

import dagger.Component
import io.gallero.sdk.ui.di.PerActivity
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.EditPolygonModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.edit.CroppingActivity

@PerActivity
@Component(
    modules = [ViewModelFactoryModule::class, EditPolygonModule::class, DispatchersModule::class],

    dependencies = [SDKUIComponent::class]
)
interface EditPolygonComponent {
    fun inject(croppingActivity: CroppingActivity)
}

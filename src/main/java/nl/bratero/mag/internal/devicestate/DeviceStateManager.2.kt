package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.internal.DependencyContainer

/**
 * Factory function named like the type, so callers build the manager without naming the
 * implementation class.
 */
internal fun DeviceStateManager(di: DependencyContainer): DeviceStateManager =
    DeviceStateManagerImpl(di)

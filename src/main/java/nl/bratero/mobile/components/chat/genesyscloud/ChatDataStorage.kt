/*
 * Suspending storage contract for DataEntry values, removable one at a time by string key or all
 * at once.
 */
package nl.bratero.mobile.components.chat.genesyscloud

interface ChatDataStorage {

    suspend fun storeData(dataEntry: DataEntry)

    suspend fun deleteData(key: String)

    suspend fun deleteAllData()

    suspend fun getAllData(): List<DataEntry>

}

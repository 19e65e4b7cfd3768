/*
 * Collects extractor settings step by step and assembles them into a
 * DocumentDataExtractorConfiguration. Each setter returns the builder so calls can be chained.
 * When build runs, the common configuration always comes first in the element list, followed by
 * the optional health insurance card and MRZ elements, then the date validators. The trust mode is
 * not set by this builder, so it keeps its default value.
 */
package io.gallero.sdk.documentdata

import io.gallero.sdk.documentdata.entity.RootDocumentType
import io.gallero.sdk.frameaccumulation.ResultAccumulationConfiguration

class DocumentDataExtractorConfigurationBuilder {

    private var acceptedTypes: List<RootDocumentType> = RootDocumentType.ALL_TYPES

    private var healthInsuranceConfig: EuropeanHealthInsuranceCardConfiguration? = null

    private var returnCrops = false

    /**
     * Keyed by fieldTypeName, so a second validator for the same field replaces the first one but
     * keeps the first one's position in the list.
     */
    private val dateValidators = mutableMapOf<String, DateValidationConfiguration>()

    /**
     * Being a set, it drops repeated names, and toList in build keeps the order in which names
     * were first added.
     */
    private val excludedFields = mutableSetOf<String>()

    private var mrzConfig: MrzFallbackConfiguration? = null

    private var resultAccumulationConfiguration = ResultAccumulationConfiguration()

    private fun buildConfigurationElements(): List<DocumentDataExtractorConfigurationElement> = buildList {
        add(
            DocumentDataExtractorCommonConfiguration(
                acceptedTypes.map { it.type.name }
            )
        )

        healthInsuranceConfig?.let { add(it) }

        // The default MRZ configuration is stored in the field, not just added to this list. Later
        // build calls therefore include it even if MRZ is afterwards removed from the accepted
        // types.
        if (acceptedTypes.contains(RootDocumentType.MRZ) && mrzConfig == null) {
            mrzConfig = MrzFallbackConfiguration()
        }

        mrzConfig?.let { add(it) }

        addAll(dateValidators.values)
    }

    fun setAcceptedDocumentTypes(types: List<RootDocumentType>) = apply {
        this.acceptedTypes = types
    }

    fun setEuropeanHealthInsuranceCardConfiguration(config: EuropeanHealthInsuranceCardConfiguration) = apply {
        this.healthInsuranceConfig = config
    }

    fun setMachineReadableZoneConfiguration(config: MrzFallbackConfiguration) = apply {
        this.mrzConfig = config
    }

    fun setReturnCrops(returnCrops: Boolean) = apply {
        this.returnCrops = returnCrops
    }

    fun addDateValidatorConfiguration(config: DateValidationConfiguration) = apply {
        dateValidators[config.fieldTypeName] = config
    }

    fun addExcludedField(fieldName: String) = apply {
        excludedFields.add(fieldName)
    }

    fun setResultAccumulationConfig(config: ResultAccumulationConfiguration) = apply {
        resultAccumulationConfiguration = config
    }

    fun build(): DocumentDataExtractorConfiguration {
        return DocumentDataExtractorConfiguration(
            configurations = buildConfigurationElements(),
            returnCrops = returnCrops,
            fieldExcludeList = excludedFields.toList(),
            resultAccumulationConfig = resultAccumulationConfiguration
        )
    }

    companion object {
        /**
         * Built once, the first time it is read, from an untouched builder. Every reader then gets
         * the same instance, and its fields are var, so a change made through one reader is seen
         * by all the others.
         */
        val defaultConfiguration: DocumentDataExtractorConfiguration by lazy {
            DocumentDataExtractorConfigurationBuilder().build()
        }
    }
}

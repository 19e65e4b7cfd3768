/*
 * Each constant's documentType string equals its name, except UnknownCheck, whose type string is
 * the bare "Check".
 */
package io.gallero.sdk.check.entity

/**
 * The cheque document types, one per national standard, and UnknownCheck for a cheque of no known standard.
 */
enum class RootDocumentType(val documentType: String) {
    USACheck("USACheck"),
    UAECheck("UAECheck"),
    FRACheck("FRACheck"),
    ISRCheck("ISRCheck"),
    KWTCheck("KWTCheck"),
    AUSCheck("AUSCheck"),
    INDCheck("INDCheck"),
    CANCheck("CANCheck"),
    UnknownCheck("Check")
}

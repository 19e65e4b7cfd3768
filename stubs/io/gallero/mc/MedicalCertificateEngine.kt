/*
 * Stand-in for the medical certificate engine of the SDK's closed native library (the natives of
 * JniMedicalCertificateScanner, served by ShadowJniMedicalCertificateScanner under Robolectric). It
 * reads the form from the image's text lines (TextLines), one item a line: "FORM=<form type>",
 * "<date type>=<date>", "<patient field type>=<value>", "[X]<check box type>" (checked) or
 * "[ ]<check box type>". The scan succeeds when the form type is known.
 */
package io.gallero.mc

import io.gallero.sdk.mc.MedicalCertificateCheckBox
import io.gallero.sdk.mc.MedicalCertificateCheckBoxType
import io.gallero.sdk.mc.MedicalCertificateDateRecord
import io.gallero.sdk.mc.MedicalCertificateDateRecordType
import io.gallero.sdk.mc.MedicalCertificateFormType
import io.gallero.sdk.mc.MedicalCertificatePatientInfoBox
import io.gallero.sdk.mc.MedicalCertificatePatientInfoField
import io.gallero.sdk.mc.MedicalCertificatePatientInfoFieldType
import io.gallero.sdk.mc.MedicalCertificateScanningParameters
import io.gallero.sdk.mc.MedicalCertificateScanningResult

object MedicalCertificateEngine {

    @JvmStatic
    fun scan(lines: List<String>, parameters: MedicalCertificateScanningParameters): MedicalCertificateScanningResult {
        var form = MedicalCertificateFormType.UNKNOWN
        val boxes = mutableListOf<MedicalCertificateCheckBox>()
        val dates = mutableListOf<MedicalCertificateDateRecord>()
        val fields = mutableListOf<MedicalCertificatePatientInfoField>()
        for (line in lines.map { it.trim() }) {
            val box = Regex("\\[([X ])](\\w+)").matchEntire(line)
            if (box != null) {
                enumValueOrNull<MedicalCertificateCheckBoxType>(box.groupValues[2])?.let {
                    boxes += MedicalCertificateCheckBox(it, box.groupValues[1] == "X", 1.0, listOf())
                }
                continue
            }
            val key = line.substringBefore('=', "")
            val value = line.substringAfter('=').trim()
            when {
                key == "FORM" -> form = enumValueOrNull<MedicalCertificateFormType>(value) ?: form
                enumValueOrNull<MedicalCertificateDateRecordType>(key) != null ->
                    dates += MedicalCertificateDateRecord(listOf(), value, value, MedicalCertificateDateRecordType.valueOf(key), 1.0)
                parameters.recognizePatientInfoBox && enumValueOrNull<MedicalCertificatePatientInfoFieldType>(key) != null ->
                    fields += MedicalCertificatePatientInfoField(MedicalCertificatePatientInfoFieldType.valueOf(key), value, 1.0)
            }
        }
        return MedicalCertificateScanningResult(
            scanningSuccessful = form != MedicalCertificateFormType.UNKNOWN,
            patientInfoBox = MedicalCertificatePatientInfoBox(listOf(), fields, fields.isNotEmpty()),
            checkBoxes = boxes,
            dates = dates,
            formType = form,
            documentDetectionResult = null
        )
    }

    private inline fun <reified T : Enum<T>> enumValueOrNull(name: String): T? = enumValues<T>().firstOrNull { it.name == name }
}

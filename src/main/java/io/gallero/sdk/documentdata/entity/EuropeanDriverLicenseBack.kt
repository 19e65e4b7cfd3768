/*
 * Wraps the back side of a European driver license, held as a GenericDocument, in typed Kotlin
 * properties. Each wrapper reads its fields or child documents once, at construction, through
 * fieldByTypeName or childByDocumentType, so the source tree must already be complete when it is
 * wrapped. The root reads country, restrictions and the Categories child, and Categories in turn
 * wraps one child per license category in a Category subclass. All categories share Category's
 * three optional date and restriction fields, and the companion constants build dot-joined
 * normalized paths that nest under the root type name.
 */
package io.gallero.sdk.documentdata.entity

import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.childByDocumentType
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.sdk.genericdocument.entity.GenericDocument

/**
 * Construction fails with a NullPointerException, thrown by a !! below, when a required field or
 * child is absent, so a partially recognized document cannot be wrapped.
 */
class EuropeanDriverLicenseBack(document: GenericDocument) : GenericDocumentWrapper(document) {

    /**
     * Required, so a document without a "Country" field throws here, before restrictions or
     * categories are read.
     */
    val country: TextFieldWrapper =
        document.fieldByTypeName(FieldNames.COUNTRY)!!.let { TextFieldWrapper(it) }
    /**
     * Optional: a missing "Restrictions" field leaves this null instead of throwing.
     */
    val restrictions: TextFieldWrapper? = document.fieldByTypeName(FieldNames.RESTRICTIONS)?.let { TextFieldWrapper(it) }
    /**
     * The lookup uses the child type "Categories", not a field name, and a missing child throws.
     */
    val categories: Categories = document.childByDocumentType(Categories.DOCUMENT_TYPE)!!.let { Categories(it) }


    /**
     * Supplies this wrapper's own DOCUMENT_TYPE, which is also its normalized type,
     * "EuropeanDriverLicenseBack", to GenericDocumentWrapper.
     */
    override val requiredDocumentType: String
        get() = DOCUMENT_TYPE

    /**
     * Raw type names passed to fieldByTypeName; they match the field types inside the wrapped
     * document, not the dotted normalized paths.
     */
    object FieldNames {
        const val COUNTRY = "Country"
        const val RESTRICTIONS = "Restrictions"
    }

    /**
     * Prefixes the raw names with the root type, giving for example
     * "EuropeanDriverLicenseBack.Country".
     */
    object NormalizedFieldNames {
        const val COUNTRY = "${DOCUMENT_NORMALIZED_TYPE}.Country"
        const val RESTRICTIONS = "${DOCUMENT_NORMALIZED_TYPE}.Restrictions"
    }

    /**
     * Holds one typed wrapper per license category, each found by its DOCUMENT_TYPE among this
     * document's children.
     */
    class Categories(document: GenericDocument) : GenericDocumentWrapper(document) {

        /**
         * Properties initialize in declaration order, so if several required categories are
         * missing, the exception comes from the first one, A.
         */
        val a: A =
            document.childByDocumentType(A.DOCUMENT_TYPE)!!.let { A(it) }
        val a1: A1 =
            document.childByDocumentType(A1.DOCUMENT_TYPE)!!.let { A1(it) }
        val a2: A2 =
            document.childByDocumentType(A2.DOCUMENT_TYPE)!!.let { A2(it) }
        val am: AM =
            document.childByDocumentType(AM.DOCUMENT_TYPE)!!.let { AM(it) }
        val b: B =
            document.childByDocumentType(B.DOCUMENT_TYPE)!!.let { B(it) }
        /**
         * B1 is the only optional category here; every other category lookup uses !! and throws
         * when the child is absent.
         */
        val b1: B1? =
            document.childByDocumentType(B1.DOCUMENT_TYPE)?.let { B1(it) }
        val be: BE =
            document.childByDocumentType(BE.DOCUMENT_TYPE)!!.let { BE(it) }
        val c: C =
            document.childByDocumentType(C.DOCUMENT_TYPE)!!.let { C(it) }
        val c1: C1 =
            document.childByDocumentType(C1.DOCUMENT_TYPE)!!.let { C1(it) }
        val c1E: C1E =
            document.childByDocumentType(C1E.DOCUMENT_TYPE)!!.let { C1E(it) }
        val ce: CE =
            document.childByDocumentType(CE.DOCUMENT_TYPE)!!.let { CE(it) }
        val d: D =
            document.childByDocumentType(D.DOCUMENT_TYPE)!!.let { D(it) }
        val d1: D1 =
            document.childByDocumentType(D1.DOCUMENT_TYPE)!!.let { D1(it) }
        val d1E: D1E =
            document.childByDocumentType(D1E.DOCUMENT_TYPE)!!.let { D1E(it) }
        val de: DE =
            document.childByDocumentType(DE.DOCUMENT_TYPE)!!.let { DE(it) }
        val l: L =
            document.childByDocumentType(L.DOCUMENT_TYPE)!!.let { L(it) }
        val t: T =
            document.childByDocumentType(T.DOCUMENT_TYPE)!!.let { T(it) }


        /**
         * Inside this nested class, DOCUMENT_TYPE resolves to the Categories companion
         * ("Categories"), not the root's constant, because the nearer companion wins name lookup.
         */
        override val requiredDocumentType: String
            get() = DOCUMENT_TYPE

        /**
         * Each category class differs only in its type constants; the fields it exposes come from
         * Category.
         */
        class A(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                /**
                 * Builds the path by nesting under Categories, so this evaluates to
                 * "EuropeanDriverLicenseBack.Categories.A".
                 */
                const val DOCUMENT_NORMALIZED_TYPE =
                    "${Categories.DOCUMENT_NORMALIZED_TYPE}.A"
                const val DOCUMENT_TYPE = "A"
            }
        }

        class A1(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.A1"
                const val DOCUMENT_TYPE = "A1"
            }
        }

        class A2(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.A2"
                const val DOCUMENT_TYPE = "A2"
            }
        }

        class AM(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.AM"
                const val DOCUMENT_TYPE = "AM"
            }
        }

        class B(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.B"
                const val DOCUMENT_TYPE = "B"
            }
        }

        class B1(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.B1"
                const val DOCUMENT_TYPE = "B1"
            }
        }

        class BE(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.BE"
                const val DOCUMENT_TYPE = "BE"
            }
        }

        class C(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.C"
                const val DOCUMENT_TYPE = "C"
            }
        }

        class C1(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.C1"
                const val DOCUMENT_TYPE = "C1"
            }
        }

        class C1E(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.C1E"
                const val DOCUMENT_TYPE = "C1E"
            }
        }

        class CE(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.CE"
                const val DOCUMENT_TYPE = "CE"
            }
        }

        class D(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.D"
                const val DOCUMENT_TYPE = "D"
            }
        }

        class D1(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.D1"
                const val DOCUMENT_TYPE = "D1"
            }
        }

        class D1E(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.D1E"
                const val DOCUMENT_TYPE = "D1E"
            }
        }

        class DE(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.DE"
                const val DOCUMENT_TYPE = "DE"
            }
        }

        class L(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.L"
                const val DOCUMENT_TYPE = "L"
            }
        }

        class T(document: GenericDocument) : Category(document) {
            override val requiredDocumentType: String
                get() = DOCUMENT_TYPE

            companion object {
                const val DOCUMENT_NORMALIZED_TYPE = "${Categories.DOCUMENT_NORMALIZED_TYPE}.T"
                const val DOCUMENT_TYPE = "T"
            }
        }

        /**
         * Both constants are compile-time strings, so the category companions can interpolate
         * DOCUMENT_NORMALIZED_TYPE into their own const values.
         */
        companion object {
            /**
             * Evaluates to "EuropeanDriverLicenseBack.Categories", the prefix for every category
             * path above.
             */
            const val DOCUMENT_NORMALIZED_TYPE = "${EuropeanDriverLicenseBack.DOCUMENT_NORMALIZED_TYPE}.Categories"

            const val DOCUMENT_TYPE = "Categories"
        }
    }

    /**
     * Open base class, so each letter class inherits these three nullable fields; any of them may
     * be absent without failing construction.
     */
    open class Category(document: GenericDocument) : GenericDocumentWrapper(document) {

        /**
         * FieldNames here resolves to Category.FieldNames, which shadows the outer object of the
         * same name, although both spell "Restrictions".
         */
        val restrictions: TextFieldWrapper? = document.fieldByTypeName(FieldNames.RESTRICTIONS)?.let { TextFieldWrapper(it) }
        val validFrom: TextFieldWrapper? = document.fieldByTypeName(FieldNames.VALID_FROM)?.let { TextFieldWrapper(it) }
        val validUntil: TextFieldWrapper? = document.fieldByTypeName(FieldNames.VALID_UNTIL)?.let { TextFieldWrapper(it) }

        object FieldNames {
            const val RESTRICTIONS = "Restrictions"
            const val VALID_FROM = "ValidFrom"
            const val VALID_UNTIL = "ValidUntil"
        }

        /**
         * These paths use the single segment "Category" for every category, so they do not carry
         * the per-category names such as "Categories.A".
         */
        object NormalizedFieldNames {
            const val RESTRICTIONS = "EuropeanDriverLicenseBack.Category.Restrictions"
            const val VALID_FROM = "EuropeanDriverLicenseBack.Category.ValidFrom"
            const val VALID_UNTIL = "EuropeanDriverLicenseBack.Category.ValidUntil"
        }
    }

    companion object {
        /**
         * Root of every normalized path in this file, because the Categories and per-category
         * constants all interpolate it.
         */
        const val DOCUMENT_NORMALIZED_TYPE = "EuropeanDriverLicenseBack"

        /**
         * The root's raw type name and its normalized name are the same string.
         */
        const val DOCUMENT_TYPE = DOCUMENT_NORMALIZED_TYPE
    }
}

/*
 * Lists the four states that a state observer can be told about.
 */
package nl.bratero.mag.core

enum class MagState {
    UNKNOWN, ANONYMOUS, AUTHENTICATED, CORRUPT
}

/*
 * Enumerates the ways the scanner reads a code. It has a single value.
 */
package scanner

/** The ways the scanner reads a code. */
enum class ScannerType {
    CAMERA_BARCODE_READER
}

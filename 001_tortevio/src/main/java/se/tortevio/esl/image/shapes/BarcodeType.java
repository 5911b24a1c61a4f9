/*
 * Lists the barcode kinds and finds one by its exact constant name. An unknown name gives null, or
 * throws when strict is set.
 */
package se.tortevio.esl.image.shapes;

/**
 * The kinds of barcode that a DrawShapeBarcode draws.
 */
public enum BarcodeType {
    EAN8,
    EAN13,
    UPCA,
    CODE39,
    CODE128,
    QRCODE;

    /**
     * The barcode type of that name. A name that is not known gives null, or throws
     * IllegalArgumentException when strict.
     */
    public static BarcodeType resolve(String name, boolean strict) {
        for (BarcodeType barcodeType : values()) {
            // The match is exact and case-sensitive, so "ean8" does not find EAN8. A null name
            // matches no constant and falls through to the strict check.
            if (barcodeType.name().equals(name)) {
                return barcodeType;
            }
        }
        if (strict) {
            throw new IllegalArgumentException("Unknown barcode type: " + name);
        }
        return null;
    }
}

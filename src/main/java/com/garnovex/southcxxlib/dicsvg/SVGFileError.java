/*
 * Maps native file status codes to Java constants and back. The first constant takes its number
 * from the native library, and each later one counts up by one from it.
 */
package com.garnovex.southcxxlib.dicsvg;

public enum SVGFileError {
    SVG_FILE_SUCCEED(southdicsvgJNI.SVG_FILE_SUCCEED_get()),
    SVG_FILE_ERROR_OPEN,
    SVG_FILE_ERROR_CLOSE,
    SVG_FILE_ERROR_MEMORY,
    SVG_FILE_ERROR_IDENTIFIER,
    SVG_FILE_ERROR_INIT,
    SVG_FILE_ERROR_DIC;

    public final int swigValue() {
        return swigValue;
    }

    public static SVGFileError swigToEnum(int swigValue) {
        SVGFileError[] swigValues = SVGFileError.class.getEnumConstants();
        // Fast path: when the codes run 0, 1, 2, … each code equals its index, so 3 returns
        // swigValues[3] directly. Otherwise the loop scans every constant, and an unknown code
        // throws.
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (SVGFileError swigEnum : swigValues)
            if (swigEnum.swigValue == swigValue)
                return swigEnum;
        throw new IllegalArgumentException("No enum " + SVGFileError.class + " with value " + swigValue);
    }

    @SuppressWarnings("unused")
    private SVGFileError() {
        this.swigValue = SwigNext.next++;
    }

    @SuppressWarnings("unused")
    private SVGFileError(int swigValue) {
        this.swigValue = swigValue;
        SwigNext.next = swigValue+1;
    }

    @SuppressWarnings("unused")
    private SVGFileError(SVGFileError swigEnum) {
        this.swigValue = swigEnum.swigValue;
        SwigNext.next = this.swigValue+1;
    }

    private final int swigValue;

    /**
     * The counter sits in a nested class because an enum's constructors cannot read the enum's own
     * static fields.
     */
    private static class SwigNext {
        private static int next = 0;
    }
}

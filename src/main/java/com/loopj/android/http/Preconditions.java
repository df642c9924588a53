package com.loopj.android.http;

class Preconditions {

    /**
     * Ensures the truth of an expression
     *
     * @param message Message to include in AssertionError
     */
    public static void assertTrue(boolean expression, String message) {
        // This throws an Error, not an Exception, so catch (Exception) blocks do not stop it.
        if (!expression) {
            throw new AssertionError(message);
        }
    }

   /**
     * Ensures that an object reference is not null
     *
     * @param reference The reference to check for null
     * @param message Message to include in IllegalArgumentException
     * @return The valid object reference
     */
    public static <T> T requireNonNull(T reference, String message) {
        // For "url" the message is "url should not be null!". The reference is returned so the
        // check can be used inline.
        if (reference == null) {
            throw new IllegalArgumentException(message + " should not be null!");
        }
        return reference;
    }
}

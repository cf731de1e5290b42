// Stand-in for the Arrow library (com.fernandocejas.arrow.checks): argument checks.
package com.fernandocejas.arrow.checks;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * @throws NullPointerException when reference is null
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * @throws IllegalArgumentException when expression is false
     */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}

/*
 * Has only a no-argument constructor and holds no state.
 */
package com.obmerex.util.productid;

public class RSAParameterGenerator {
    public RSAParameterGenerator() {
    }
}

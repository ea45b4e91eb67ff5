/*
 * Declares an empty public class that has no members.
 */
package com.obmerex.util.test.teller;

public class TellerPerformanceThread {
}

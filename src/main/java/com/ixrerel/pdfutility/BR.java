/*
 * Holds two int constants, 0 and 1, as public static final fields.
 */
package com.ixrerel.pdfutility;

public class BR {
  public static final int _all = 0;

  public static final int handler = 1;
}

/* Part of the in-app billing stand-in: a completed purchase, which the stand-in never makes. */
package com.dorvoza.depocalc.billing;

public class Purchase {
}

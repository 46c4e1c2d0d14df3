/*
 * Empty interface in the scan package; it declares no methods.
 */
package com.belvabex.xflc.main.scan;

public interface ScanApiService {
}

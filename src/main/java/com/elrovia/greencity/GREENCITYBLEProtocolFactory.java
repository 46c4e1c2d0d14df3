/*
 * Holds the service and characteristic UUID strings and a callback interface reporting write
 * success or failure with a message.
 */
package com.elrovia.greencity;

public class GREENCITYBLEProtocolFactory {
	public final static String SERVICE_UUID = "0000fff5-0000-1000-8000-00805f9b34fb";
	public final static String CHARACTERISTIC_UUID = "0000fff9-0000-1000-8000-00805f9b34fb";
	
	public interface GREENCITYBleDataWritten {
		public void writeSuccess();
		public void writeFailure(String errorMsg);
    }

}

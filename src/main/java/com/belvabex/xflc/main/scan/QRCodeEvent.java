/*
 * Empty marker events for EventBus; QRCodeActivity finishes when it receives QRCodeResultPage.
 */
package com.belvabex.xflc.main.scan;

public class QRCodeEvent {
	public static class QRCodeResultPage {
	}
}

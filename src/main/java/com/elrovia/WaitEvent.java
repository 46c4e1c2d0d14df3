/*
 * Each round needs init(..) before waitSignal(..), because init is what replaces the latch. A
 * latch already counted down would make every later wait return at once with the old signal.
 */
package com.elrovia;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Turns an asynchronous BLE step into a blocking one: init(..) arms the event with the step to
 * start, waitSignal(..) starts it and waits until a callback calls setSignal(..).
 * waitSignal returns 0 on a true signal, 1 on a false signal, 2 on timeout, 3 when the step threw.
 */
public class WaitEvent {

	public interface WaitListener {
		void startWait() throws Exception;
	}

	private WaitListener listener;
	private CountDownLatch latch = new CountDownLatch(1);
	private volatile boolean signal;

	public WaitEvent() {
	}

	public synchronized void init(WaitListener listener) {
		this.listener = listener;
		this.signal = false;
		this.latch = new CountDownLatch(1);
	}

	public void setSignal(boolean signal) {
		this.signal = signal;
		latch.countDown();
	}

	public int waitSignal(long timeoutMillis) {
		// The latch is read before the step starts, so a callback that calls setSignal from inside
		// startWait still releases this wait.
		CountDownLatch current = latch;
		try {
			if (listener != null) {
				listener.startWait();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 3;
		}
		try {
			if (!current.await(timeoutMillis, TimeUnit.MILLISECONDS)) {
				return 2;
			}
		} catch (InterruptedException e) {
			return 2;
		}
		// signal is volatile and written before countDown, so the value read after the latch opens
		// is the one the callback set.
		return signal ? 0 : 1;
	}
}

package fr.m2m.acquire.captureapi.scanner;

import fr.m2m.acquire.captureapi.model.IM2kData;

/**
 * Scanner of an encoded scan on two axes
 */
public class AcquireBasicScanner extends AcquireScanner {

	public AcquireBasicScanner(IM2kData data) {
		super(data);
	}

}

/*
 * Describes one TFM image recorded for a given salvo index and image index of an acquisition,
 * reporting which kinds of data are available and handing out the matching data-access objects.
 * Each create method builds its accessor from the same acquisition, salvo index and image index
 * the first time it is called, then returns that same instance on later calls, so all callers
 * share it. FMC availability is read from the salvo's gate settings, and PWI is reported as
 * absent.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.dataaccess.AcquireHorizontalEchoDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireTfmDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireTfmFmcDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireVerticalEchoDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmFmcChannelDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmHorizontalEchoDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmPwiChannelDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmVerticalEchoDataAccess;
import fr.m2m.capture.review.salvo.ITfmRecording;

public class AcquireTfmRecording implements ITfmRecording{

	AcquireTfmDataAccess tfmDataAccess;
	AcquireHorizontalEchoDataAccess echoHDataAccess;
	AcquireVerticalEchoDataAccess echoVDataAccess;
	AcquireTfmFmcDataAccess tfmFmcDataAccess;
	
	AcquireAcquisition acqui;
	/**
	 * Indexes into the acquisition model's salvo array, while imageId indexes that salvo's gate
	 * array; values out of range raise ArrayIndexOutOfBoundsException in hasFmc.
	 */
	int salvoId;
	int imageId;
	
	public AcquireTfmRecording( AcquireAcquisition acqui, int salvoId, int imageId ) {
		this.acqui = acqui;
		this.salvoId = salvoId;
		this.imageId = imageId;
	}
	
	@Override
	public boolean hasHorizontalEcho() {
		//TODO check
		return true;
	}

	@Override
	public boolean hasVerticalEcho() {
		//TODO check
		return true;
	}

	@Override
	public boolean hasImage() {
		return true;
	}
	
	@Override
	public boolean hasFmc() {
		// FMC data exists only when the gate at imageId in salvo salvoId was set to save
		// elementary channels.
		boolean voiesElem = acqui.getAcquireModel().getRafales()[salvoId].getParametresGeneraux().getPortes()[imageId].getSaveVoiesElem();
		return voiesElem;
	}

	@Override
	public boolean hasPwi() {
		return false;
	}

	@Override
	public ITfmHorizontalEchoDataAccess createHorizontalEchoDataAccess() {
		// The first call creates the accessor and every later call returns the cached one.
		if (echoHDataAccess == null) {
			echoHDataAccess = new AcquireHorizontalEchoDataAccess( acqui, salvoId, imageId );
		}
		return echoHDataAccess;
	}

	@Override
	public ITfmVerticalEchoDataAccess createVerticalEchoDataAccess() {
		if (echoVDataAccess == null) {
			echoVDataAccess = new AcquireVerticalEchoDataAccess( acqui, salvoId, imageId );
		}
		return echoVDataAccess;
	}

	@Override
	public ITfmImageDataAccess createImageDataAccess() {
		if (tfmDataAccess == null) {
			tfmDataAccess = new AcquireTfmDataAccess( acqui, salvoId, imageId );
		}
		return tfmDataAccess;
		
	}

	@Override
	public ITfmFmcChannelDataAccess createFmcChannelDataAccess() {
		if (tfmFmcDataAccess == null) {
			tfmFmcDataAccess = new AcquireTfmFmcDataAccess(acqui, salvoId, imageId);
		}
		return tfmFmcDataAccess;
	}

	/**
	 * Returns null, consistent with hasPwi reporting that no PWI data is available.
	 */
	@Override
	public ITfmPwiChannelDataAccess createPwiChannelDataAccess() {
		// Pas encore fait
		return null;
	}

}

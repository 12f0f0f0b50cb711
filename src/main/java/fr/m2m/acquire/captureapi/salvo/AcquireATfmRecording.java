/*
 * Holds the keys of one ATFM recording (the acquisition, the salvo index and an image id) and
 * hands out data access objects built from them. Each create method builds its object on the first
 * call, caches it in a field and returns that same instance on later calls. The specimen image
 * access always uses image id 0 and the profile image access image id 1. The three echo accesses
 * use the image id given to the constructor, and every has method answers true.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.dataaccess.AcquireAtfmProfileEchoDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireAtfmProfileImageDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireHorizontalEchoDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireTfmDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireTfmFmcDataAccess;
import fr.m2m.acquire.captureapi.dataaccess.AcquireVerticalEchoDataAccess;
import fr.m2m.capture.review.dataAccess.IAtfmProfileEchoDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmHorizontalEchoDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmImageDataAccess;
import fr.m2m.capture.review.dataAccess.ITfmVerticalEchoDataAccess;
import fr.m2m.capture.review.salvo.IAtfmRecording;

public class AcquireATfmRecording implements IAtfmRecording {

	/**
	 * These cached accessors are each null until their create method first runs.
	 */
	AcquireTfmDataAccess tfmSpecimenDataAccess;
	AcquireHorizontalEchoDataAccess echoHDataAccess;
	AcquireVerticalEchoDataAccess echoVDataAccess;
	AcquireTfmFmcDataAccess tfmFmcDataAccess;
	AcquireAtfmProfileImageDataAccess tfmProfileImageDataAccess;
	AcquireAtfmProfileEchoDataAccess tfmProfileEchoDataAccess;

	AcquireAcquisition acqui;
	int salvoId;
	int imageId;


	/**
	 * The constructor only stores its arguments and builds no data access.
	 */
	public AcquireATfmRecording(AcquireAcquisition acqui, int salvoId,int imageId) {
		this.acqui = acqui;
		this.salvoId = salvoId;
		this.imageId = imageId;
	}

	/**
	 * This method and the other four has methods report true without consulting the acquisition.
	 */
	public boolean hasSpecimenHorizontalEcho() {
		return true;
	}

	public boolean hasSpecimenVerticalEcho() {
		return true;
	}

	public boolean hasSpecimenImage() {
		return true;
	}


	@Override
	public boolean hasProfileImage() {
		return true;
	}
	
	@Override
	public boolean hasProfileEcho() {
		return true;
	}

	/**
	 * Lazy creation means a second call returns the cached instance, so all callers share one
	 * object.
	 */
	public ITfmHorizontalEchoDataAccess createSpecimenHorizontalEchoDataAccess() {
		if (this.echoHDataAccess == null) {
			this.echoHDataAccess = new AcquireHorizontalEchoDataAccess(this.acqui, this.salvoId,this.imageId);
		}
		return this.echoHDataAccess;
	}

	public ITfmVerticalEchoDataAccess createSpecimenVerticalEchoDataAccess() {
		if (this.echoVDataAccess == null) {
			this.echoVDataAccess = new AcquireVerticalEchoDataAccess(this.acqui, this.salvoId, this.imageId);
		}
		return this.echoVDataAccess;
	}

	public ITfmImageDataAccess createSpecimenImageDataAccess() {
		if (this.tfmSpecimenDataAccess == null) {
			// The image id is fixed at 0 here instead of being taken from imageId.
			this.tfmSpecimenDataAccess = new AcquireTfmDataAccess(this.acqui, this.salvoId, 0);
		}
		return this.tfmSpecimenDataAccess;
	}
	
	public ITfmImageDataAccess createProfileImageDataAccess() {
		if (this.tfmProfileImageDataAccess == null) {
			// The image id is fixed at 1, which keeps the profile image apart from the specimen
			// image at 0.
			this.tfmProfileImageDataAccess = new AcquireAtfmProfileImageDataAccess(this.acqui, this.salvoId, 1);
		}
		return this.tfmProfileImageDataAccess;
	}

	@Override
	public IAtfmProfileEchoDataAccess createProfileEchoDataAccess() {
		if(this.tfmProfileEchoDataAccess==null){
			// Uses the constructor's imageId, as the horizontal and vertical echo accesses do.
			this.tfmProfileEchoDataAccess=new AcquireAtfmProfileEchoDataAccess(this.acqui,this.salvoId,this.imageId);
		}
		return this.tfmProfileEchoDataAccess;
	}
}

/*
 * Abstract base that presents the acquisition's mechanical parameters as a scanner. On the first
 * request it builds its encoded-axis list by matching coder names against the axis of the primary
 * trajectory and, if present, the secondary one. That list is then cached and returned as-is on
 * later calls.
 */
package fr.m2m.acquire.captureapi.scanner;

import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.scanner.IEncodedAxis;
import fr.m2m.capture.review.scanner.IScanner;

import java.util.ArrayList;
import java.util.List;

public abstract class AcquireScanner implements IScanner {

	protected IM2kData.IParametresMecanique model;
	protected IM2kData.IAcquisition acquisition;
	/**
	 * Null until getEncodedAxis first runs; after that it is reused and never rebuilt.
	 */
	List<IEncodedAxis> listCoder;

	public AcquireScanner(IM2kData data) {
		this.model = data.getParametresMecanique();
		this.acquisition = data.getAcquisition();
	}

	@Override
	public String getName() {
		if(model.getRobotDescription()!= null){
			return model.getRobotDescription();
		} else{
			return "Acquire Scanner";
		}
	}


	@Override
	public List<IEncodedAxis> getEncodedAxis() {
		if(listCoder == null){
			listCoder = new ArrayList<>();
			// Only the first coder whose name equals the trajectory axis is taken. The primary
			// gets input 0 and the secondary input 1. An unmatched axis is simply left out, so the
			// list holds zero, one or two entries.
			String trajPrim = model.getTrajectoires(acquisition.getTrajPrimaire()).getAxe();
			String trajSec = null;
			if(acquisition.getHasTrajSecondaire()){
				trajSec = model.getTrajectoires(acquisition.getTrajSecondaire()).getAxe();
			}
			IM2kData.IParametresMecanique.ICoder[] tabCoder = model.getCoders();
			for (IM2kData.IParametresMecanique.ICoder coder : tabCoder) {
				if(coder.getName().equals(trajPrim)){
					listCoder.add(new AcquireEncodedAxis(coder,0));
					break;
				}
			}
			if(trajSec != null){
				for (IM2kData.IParametresMecanique.ICoder coder : tabCoder) {
					if(coder.getName().equals(trajSec)){
						listCoder.add(new AcquireEncodedAxis(coder,1));
						break;
					}
				}
			}
		}
		return listCoder;
	}

}

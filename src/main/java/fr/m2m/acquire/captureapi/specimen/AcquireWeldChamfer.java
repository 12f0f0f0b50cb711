/*
 * Wraps a weld chamfer model whose integer type picks U (0), V (1) or multi (2). init builds the
 * matching wrapper: U and V wrappers read this same chamfer model, while multi reads the nested
 * multi-chamfer. Width and height come from the multi wrapper when it exists, otherwise straight
 * from the chamfer model.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.WeldChamfer;
import fr.m2m.capture.review.specimen.EWeldChamferType;
import fr.m2m.capture.review.specimen.IWeldChamfer;
import fr.m2m.capture.review.specimen.IWeldMultiChamfer;
import fr.m2m.capture.review.specimen.IWeldUChamfer;
import fr.m2m.capture.review.specimen.IWeldVChamfer;

public class AcquireWeldChamfer implements IWeldChamfer {

	WeldChamfer model;
	AcquireWeldUChamfer uChamfer;
	AcquireWeldVChamfer vChamfer;
	AcquireWeldMultiChamfer multiChamfer;

	public void setmodel(WeldChamfer model) {
		this.model = model;
		init();
	}

	public void init(){
		switch (model.getTypeInt()) {
		case 0 :
			// The null checks mean a second setmodel call keeps the earlier wrapper, which is
			// still bound to the old model.
			if(uChamfer == null){
				uChamfer = new AcquireWeldUChamfer();
				uChamfer.setModel(model);
			}
			break;
		case 1 :
			if(vChamfer == null){
				vChamfer = new AcquireWeldVChamfer();
				vChamfer.setModel(model);
			}
			break;
		case 2 :
			if(multiChamfer == null){
				multiChamfer = new AcquireWeldMultiChamfer();
				multiChamfer.setModel(model.getWeldMultiChamfer());
			}
			break;			
		default :
			// Unknown codes throw during setmodel, so every successfully set chamfer has one of
			// the three wrappers.
			throw new RuntimeException("Unknown chamfer type");
		}
	}

	@Override
	public double getWidth() {
		// Only the multi case redirects; U and V chamfers take their dimensions from the shared
		// chamfer model.
		if(this.asMultiChamfer()!=null) {
			return multiChamfer.getWidth();
		}else{
			return model.getWidth();
		}
	}

	@Override
	public double getHeight() {
		if(this.asMultiChamfer()!=null) {
			return multiChamfer.getHeight();
		}else{
			return model.getHeight();
		}
	}

	@Override
	public EWeldChamferType type() {
		switch (model.getTypeInt()) {
		case 0 :
			return EWeldChamferType.U_CHAMFER;
		case 1 :
			return EWeldChamferType.V_CHAMFER;
		case 2 :
			return EWeldChamferType.MULTI_CHAMFER;
		default :
			throw new RuntimeException("Unknown chamfer type");
		}
	}

	@Override
	public IWeldUChamfer asUChamfer() {
		return uChamfer;
	}

	@Override
	public IWeldVChamfer asVChamfer() {
		return vChamfer;
	}

	@Override
	public IWeldMultiChamfer asMultiChamfer() {
		return multiChamfer;
	}
}

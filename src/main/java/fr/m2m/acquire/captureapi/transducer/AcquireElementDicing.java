/*
 * Wraps an ElementDicing model, translating its numeric type code into EDicingType and exposing
 * the matching rectangular or circular view. The views are created lazily and cached. Each
 * as-method returns null when the type does not match, while type() throws on codes other than 0
 * and 1, so an unknown code also makes an as-method throw until a view exists.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.capturemodel.ElementDicing;
import fr.m2m.capture.review.transducer.EDicingType;
import fr.m2m.capture.review.transducer.ICircularDicing;
import fr.m2m.capture.review.transducer.IElementDicing;
import fr.m2m.capture.review.transducer.IRectangularDicing;

public class AcquireElementDicing implements IElementDicing {
	ElementDicing model;
	AcquireRectangularDicing rect;
	AcquireCircularDicing circ;

	public void setModel(ElementDicing model) {
		this.model=model;
	}

	@Override
	public int getElementCount() {
		return model.getElementCount();
	}

	@Override
	public EDicingType type() {
		switch(model.getType()) {
		case 0:
			return EDicingType.RECTANGULAR;
		case 1:
			return EDicingType.CIRCULAR;
		default: throw new RuntimeException("Unknown dicing type");
		}
	}

	@Override
	public IRectangularDicing asRectangularDicing() {
		// The null check comes first, so once the wrapper exists type() is no longer consulted.
		if(rect==null && type()==EDicingType.RECTANGULAR) {
			rect = new AcquireRectangularDicing();
			rect.setModel(model.getRectangularDicing());
		}
		return rect;
	}

	@Override
	public ICircularDicing asCircularDicing() {
		if(circ==null && type()==EDicingType.CIRCULAR) {
			circ = new AcquireCircularDicing();
			circ.setModel(model.getCircularDicing());
		}
		return circ;
	}

}

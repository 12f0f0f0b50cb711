/*
 * Presents a Probe model as IProbe. Angles and offset pass straight through, while the
 * element-to-channel map, the dicing wrapper and the balancing wrapper are each built on first
 * request and then cached. setModel must precede any getter.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.capturemodel.Probe;
import fr.m2m.acquire.capturemodel.Voie;
import fr.m2m.capture.review.transducer.IElementBalancing;
import fr.m2m.capture.review.transducer.IElementDicing;
import fr.m2m.capture.review.transducer.IProbe;

import java.util.HashMap;
import java.util.Map;

public class AcquireProbe implements IProbe {
	Probe model;
	HashMap<Integer, Integer> mapElement;
	AcquireElementDicing dicing;
	AcquireElementBalancing balance;

	public void setModel(Probe probe) {
		this.model=probe;
	}

	@Override
	public double getSpinAngle() {
		return model.getSpinAngle();
	}
	@Override
	public double getTiltAngle() {
		return model.getTiltAngle();
	}
	@Override
	public double getOffset() {
		return model.getOffset();
	}

	@Override
	public Map<Integer, Integer> getElementToChannelMap() {
		// Each Voie contributes one entry from element index to channel index. If two Voie share
		// an element index, the later one in model order wins: entries (elem 3, channel 0) then
		// (elem 3, channel 5) leave 3 mapped to 5.
		if(mapElement==null) {
			mapElement = new HashMap<Integer, Integer>();
			int nbVoies = model.getVoiesLength();
			for (int i = 0; i < nbVoies; i++) {
				Voie voieCour = model.getVoies(i);
				mapElement.put(voieCour.getIndiceElem(), voieCour.getIndiceVoie());
			}
		}
		return mapElement;
	}

	@Override
	public IElementDicing getElementDicing() {
		if(dicing==null) {
			dicing = new AcquireElementDicing();
			dicing.setModel(model.getElementDicing());
		}
		return dicing;
	}

	@Override
	public IElementBalancing getElementBalacing() {
		if(balance==null) {
			balance = new AcquireElementBalancing();
			// The dicing model's element count sets how many default zero gains are created when
			// the balancing model carries no gain array.
			balance.setModel(model.getElementBalancing(), model.getElementDicing().getElementCount());
		}
		return balance;
	}

}

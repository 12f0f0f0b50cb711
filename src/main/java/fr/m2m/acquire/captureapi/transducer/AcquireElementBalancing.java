/*
 * Copies an ElementBalancing model's defective and disabled element indices into sets and its
 * per-element gains into an index-keyed map, all once in setModel. The getters then return those
 * same collections without rereading the model. setModel must come first, and a second call merges
 * into the existing collections rather than clearing them.
 */
package fr.m2m.acquire.captureapi.transducer;

import fr.m2m.acquire.capturemodel.ElementBalancing;
import fr.m2m.capture.review.transducer.IElementBalancing;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AcquireElementBalancing implements IElementBalancing {
	ElementBalancing model;
	HashSet<Integer> disabled = new HashSet<Integer>();
	HashSet<Integer> defective = new HashSet<Integer>();
	HashMap<Integer,Double> gain = new HashMap<Integer, Double>();

	public void setModel(ElementBalancing model, int nbElem) {
		this.model = model;
		// A null array from the model leaves the corresponding set empty, and duplicate indices
		// collapse to one entry.
		int[] defect =model.getDefectivedElements();
		if(defect!=null) {
			for (int i = 0; i < defect.length; i++) {
				defective.add(defect[i]);
			}
		}
		int[] disabledTab = this.model.getDisabledElements();
		if(disabledTab!=null) {
			for (int i = 0; i < disabledTab.length; i++) {
				disabled.add(disabledTab[i]);
			}
		}
		// Gains are keyed by array position. Without a gain array, each of the nbElem elements
		// gets 0.0, so nbElem 4 yields keys 0 to 3, all mapped to 0.0, and a zero or negative
		// nbElem leaves the map empty.
		double[] tabGain = this.model.getGains();
		if(tabGain!=null) {
			for (int i = 0; i < tabGain.length; i++) {
				this.gain.put(i, tabGain[i]);
			}
		} else {
			for (int i = 0; i < nbElem; i++) {
				gain.put(i, 0.0);
			}
		}
	}

	@Override
	public Set<Integer> getDisabledElements() {
		return disabled;
	}

	@Override
	public Set<Integer> getDefectiveElements() {
		return defective;
	}

	@Override
	public Map<Integer, Double> getGainMap() {
		return gain;
	}

}

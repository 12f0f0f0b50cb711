/* Stand-in for the Capture review API (fr.m2m.capture.review.sweep, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.sweep;

import fr.m2m.capture.review.gain.IDacCurve;
import fr.m2m.capture.review.gain.ITcgCurve;

import java.util.Map;

public interface IShot {

	double getAngle();
	double getSkew();
	IAperture getAperture();
	IFocusing getFocusing();
	Map<Integer, Double> getEmmissionDelays();
	Map<Integer, Double> getReceptionDelays();
	IRaypath getRaypath();
	ITcgCurve getTcgCurve();
	IDacCurve getDacCurve();
	double getBeamBalancingGain();
}

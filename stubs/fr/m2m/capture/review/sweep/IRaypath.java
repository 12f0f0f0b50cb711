/* Stand-in for the Capture review API (fr.m2m.capture.review.sweep, outside code): declares only what the Acquire capture API overrides or calls. */
package fr.m2m.capture.review.sweep;

import fr.m2m.capture.review.geometry.ILocalPoint;

import java.util.List;

public interface IRaypath {

	int getSpecimenInputIndex();
	List<Double> getTimes();
	List<ILocalPoint> getPoints();
	List<Double> getSoundpaths();
	List<Double> getDistances();
	List<Double> getDepths();
	ILocalPoint getPoint(double time);
	double getSoundpath(double time);
	double getDistance(double time);
	double getDepth(double time);
}

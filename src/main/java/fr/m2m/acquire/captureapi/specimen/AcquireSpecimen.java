/*
 * Builds the specimen wrapper tree in one pass. setModel wraps the weld if the model has one, then
 * the geometry, then the material. The getters just return these prebuilt objects.
 */
package fr.m2m.acquire.captureapi.specimen;

import fr.m2m.acquire.capturemodel.Geometry;
import fr.m2m.acquire.capturemodel.Specimen;
import fr.m2m.capture.review.specimen.IGeometry;
import fr.m2m.capture.review.specimen.IMaterial;
import fr.m2m.capture.review.specimen.ISpecimen;
import fr.m2m.capture.review.specimen.IWeld;

public class AcquireSpecimen implements ISpecimen {
	
	Specimen specimen;
	IGeometry geometry;
	AcquireMaterial material;
	AcquireWeld weld;
	
	public void setModel(Specimen specimen) {
		this.specimen = specimen;
		// With no weld in the model, the weld field stays null and getWeld returns null.
		if(specimen.getWeld()!=null){
			weld = new AcquireWeld();
			weld.setModel(specimen.getWeld());
		}
		createGeometryFromModel(specimen.getGeometry());
		material = new AcquireMaterial();
		material.setModel(specimen.getMaterial());
	}

	private void createGeometryFromModel(Geometry model) {
		// Geometry setup throws on an unknown type, which aborts setModel before the material is
		// wrapped.
		geometry = new AcquireGeometry();
		((AcquireGeometry)geometry).setModel(model);
	}

	@Override
	public String getName() {
		String name = specimen.getName();
		// Example: a null or empty name gives "New_Specimen", while a name of one or more
		// characters, even a single space, is returned as-is.
		if(name == null || name.length()<1){
			name = "New_Specimen";
		}
		return name;
	}

	@Override
	public IGeometry getGeometry() {
		return geometry;
	}

	@Override
	public IWeld getWeld() {
		return weld;
	}

	@Override
	public IMaterial getMaterial() {
		return material;
	}

}

/*
 * Exposes a salvo's TFM reconstruction zone as a flat rectangle, reading bounds and point counts
 * from the salvo's TFM parameters on each call rather than caching them. Width, height and grid
 * steps come straight from the min/max bounds. The four corners use the same bounds, with X
 * shifted left by the probe offset when the specimen has a weld, and the area reports no skew or
 * tilt. Fidelity, weld flag and probe offset are fixed at construction.
 */
package fr.m2m.acquire.captureapi.salvo;

import fr.m2m.acquire.captureapi.geom.LocalPoint;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.capturemodel.CaptureModel;
import fr.m2m.capture.review.geometry.ILocalPoint;
import fr.m2m.capture.review.salvo.ITfmArea;

public class AcquireTfmArea implements ITfmArea {
    
    IM2kData.IRafale rafale;
    CaptureModel captureModel;
    final double amplitudeFidelity;
    final boolean specimenWithWeld;
    /**
     * Subtracted from every corner's X only when specimenWithWeld is true; otherwise the corners
     * use the raw zone bounds.
     */
    final double offsetProbe;
    
    /**
     * Constructor for Acquire TFM area for a given salvo.
     */
    public AcquireTfmArea( IM2kData.IRafale raf, CaptureModel captureModel, double amplitudeFidelity, final boolean specimenWithWeld, final double offsetProbe ) {
        rafale = raf;
        this.captureModel = captureModel;
        
        this.amplitudeFidelity = amplitudeFidelity;
        
        this.specimenWithWeld = specimenWithWeld;
        this.offsetProbe = offsetProbe;
    }
    
    @Override
    public double getWidth() {
        return rafale.getTFMParam().getZoneMaxX() - rafale.getTFMParam().getZoneMinX();
    }
    
    @Override
    public double getHeight() {
        return rafale.getTFMParam().getZoneMaxY() - rafale.getTFMParam().getZoneMinY();
    }
    
    @Override
    public double getHorizontalStep() {
        // Divides by the point count minus one because N points span N-1 intervals: a zone from 0
        // to 10 with 11 points gives a step of 1. Assumes at least two points across.
        return getWidth() / ( rafale.getTFMParam().getZoneWidthPt() - 1 );
    }
    
    @Override
    public double getVerticalStep() {
        return getHeight() / ( rafale.getTFMParam().getZoneHeightPt() - 1 );
    }
    
    @Override
    public double getSkew() {
        return 0.0;
    }
    
    @Override
    public double getTilt() {
        return 0.0;
    }
    
    private double getOffsetX( ) {
        return specimenWithWeld ? offsetProbe : 0;
    }
    
    @Override
    public ILocalPoint getTopLeftPoint() {
        // Each corner is given the zone X, then zero, then the zone Y, so the top edge is the one
        // at ZoneMinY and the bottom edge is the one at ZoneMaxY.
        return new LocalPoint( rafale.getTFMParam().getZoneMinX() - getOffsetX( ), 0, rafale.getTFMParam().getZoneMinY() );
    }
    
    @Override
    public ILocalPoint getTopRightPoint() {
        return new LocalPoint( rafale.getTFMParam().getZoneMaxX() - getOffsetX( ), 0, rafale.getTFMParam().getZoneMinY() );
    }
    
    @Override
    public ILocalPoint getBottomLeftPoint() {
        return new LocalPoint( rafale.getTFMParam().getZoneMinX() - getOffsetX( ), 0, rafale.getTFMParam().getZoneMaxY() );
    }
    
    @Override
    public ILocalPoint getBottomRightPoint() {
        // Example: with a weld, an offset of 5 and a zone X of 10..30, the corners sit at X 5 and
        // 25, while getWidth still returns 20 because it ignores the offset.
        return new LocalPoint( rafale.getTFMParam().getZoneMaxX() - getOffsetX( ), 0, rafale.getTFMParam().getZoneMaxY() );
    }
    
    @Override
    public double getAmplitudeFidelity() {
        return amplitudeFidelity;
    }
    
}

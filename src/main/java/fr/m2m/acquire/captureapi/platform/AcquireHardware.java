/*
 * Describes the acquisition device from the data root. Serial and device type are read from the
 * acquisition record, falling back to the root's own fields when the record gives a negative
 * value. The type picks a name prefix for the serial and, together with the channel count, the
 * product type. The revision is fixed and the calibration date is absent.
 */
package fr.m2m.acquire.captureapi.platform;

import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.platform.EProductType;
import fr.m2m.capture.review.platform.IHardware;

import java.util.Date;

/**
 * Acquire implementation of IHardware
 */
public class AcquireHardware implements IHardware {
    
    IM2kData model;
    public AcquireHardware(IM2kData root) {
        model = root;
    }
    
    @Override
    public String getSerialNumber() {

        int serialNumber = model.getAcquisition().getDeviceSerial();
        if(serialNumber < 0){
            serialNumber = model.getNumAppareil();
        }
        
        int deviceType = model.getAcquisition().getDeviceType();
        if(deviceType < 0){
            deviceType = model.getTypeAppareil();
        }
        
        String prefix = "";
        // Types 19-21 and any unlisted type give PANTHER, 17 gives Pocket and 12-13 give MultiX++;
        // e.g. type 17 with serial 42 yields Pocket-42.
        switch(deviceType) {
        case 19:
        case 20:
        case 21:
            prefix = "PANTHER";
            break;
        case 17:
            prefix = "Pocket";
            break;
        case 12:
        case 13:
            prefix = "MultiX++";
            break;
        default :
            prefix = "PANTHER";
            break;
            
        }
        String serialNb = prefix + "-" + serialNumber;  
        return serialNb;
    }

    @Override
    public EProductType getProductType() {
        
        int deviceType = model.getAcquisition().getDeviceType();
        if(deviceType < 0){
            deviceType = model.getTypeAppareil();
        }
        
        // The channel count has no fallback, so a negative count takes each inner switch's
        // default.
        int deviceNbVoies = model.getAcquisition().getDeviceNbVoies();
        
        // Within types 19-21 the channel count picks the size, with 0 or unlisted counts falling
        // to the middle variant; e.g. type 20 with 16 channels gives PANTHER_16x64, and any other
        // type gives PANTHER_128x128.
        switch(deviceType) {
        
        case 19:
            switch(deviceNbVoies){
            case 0:
            case 128:
            default:
                return EProductType.PANTHER_128x128;
            case 64:
                return EProductType.PANTHER_64x64;
            case 256:
                return EProductType.PANTHER_256x256;
                
            }
            
        case 20:
            switch(deviceNbVoies){
            case 0:
            case 32:
            default:
                return EProductType.PANTHER_32x128;
            case 16:
                return EProductType.PANTHER_16x64;
            case 64:
                return EProductType.PANTHER_64x256;
            }
            
        case 21:
            switch(deviceNbVoies){
            case 0:
            case 64:
            default:
                return EProductType.PANTHER_64x128;
            case 32:
                return EProductType.PANTHER_32x64;
            case 128:
                return EProductType.PANTHER_128x256;
                
            }

        default:
            return EProductType.PANTHER_128x128;
        }
    }

    @Override
    public String getProductRevision() {
        // TODO Get product revision
        return "A";
    }

    @Override
    public Date getCalibrationDate() {
        // Calibration date is missing

        return null;
    }
    
}

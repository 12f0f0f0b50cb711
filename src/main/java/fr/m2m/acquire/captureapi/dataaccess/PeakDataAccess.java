/*
 * Serves the peak samples of one salvo and gate from an acquisition file. For a given trigger,
 * every shot's peak block is read into one shared short buffer and exposed as a list of samples.
 * Shot addresses and sizes are looked up once, on the first call. The samples are reloaded only
 * when the trigger changes. Each peak is stored as two shorts: a raw amplitude, divided by a
 * reference derived from the dynamic amplitude, and an unsigned sample index, turned into a time
 * using the digitization start and step.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.dataAccess.IStandardPeakDataAccess;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.hal.access.AcquireFileDataAccess;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;
import java.util.AbstractList;
import java.util.List;
import java.util.Set;

public class PeakDataAccess implements IStandardPeakDataAccess {

    private final AcquireAcquisition acquisition;

    private final AcquireFileDataAccess dataAccess;

    private final int salvoId;

    private final int gateId;

    private PeakDataList peakDataList;
    private ByteBuffer buffer;


    public PeakDataAccess(AcquireAcquisition acq, int salvoId, int gateId) {
        this.acquisition = acq;
        this.dataAccess = acq.getAcquireFileDataAccess();
        this.salvoId = salvoId;
        this.gateId = gateId;
    }

    @Override
    public float getMinSignalValue() {
    	 // The dynamic amplitude is used as a power-of-two exponent, so the range is symmetric: an
    	 // exponent of 8 gives -256 here and 256 for the maximum.
    	 int dynamique = (int) acquisition.getAcquireModel().getControle().getDynamicAmplitude();
    	     
    	 dynamique = (int) -Math.pow(2, dynamique);
         return dynamique;
    }

    @Override
    public float getMaxSignalValue() {
   	     int dynamique = (int) acquisition.getAcquireModel().getControle().getDynamicAmplitude();
   	     
   	     dynamique = (int) Math.pow(2, dynamique);
        return dynamique;
    }

    @Override
    public float getRefSignalValue() {
        return 1f;
    }

    @Override
    public int getShotCount() {
    	
        ISalvo salvo = acquisition.getSalvos().get(salvoId);
        return salvo.getSweep().getShots().size();
    }

    @Override
    public Set<Integer> getTriggerIds() {
        return acquisition.getTriggerIds();
    }

    @Override
    public List<ISampleData> getPeaks(int triggerId) throws IOException {
    	
        // Lazy setup on the first call: one peak per shot, with each shot's file address and byte
        // size cached for the lifetime of this instance.
        if (peakDataList == null) {
       
            ISalvo salvo = acquisition.getSalvos().get(salvoId);
            int peakCount = salvo.getSweep().getShots().size();
            float digitDelay =  (float) salvo.getDigitization().getDigitStart();
            float digitStep =  (float) salvo.getDigitization().getDigitStep();
            // Maps full-scale raw shorts onto the signal range: with a maximum of 256, valueRef is
            // 32767 / 256 ≈ 128, so a raw 32767 reads back as about 256.
            float valueRef = Short.MAX_VALUE / getMaxSignalValue();
            peakDataList = new PeakDataList(peakCount, digitDelay,digitStep, valueRef);

            for (int shotIndex = 0; shotIndex < peakDataList.peakCount; shotIndex++) {
            	     peakDataList.peakDataAddress[shotIndex] = dataAccess.getPeakGateDataAddress(salvoId, shotIndex , gateId);
            	     peakDataList.peakDataSize[shotIndex] = dataAccess.getPeakGateDataSize(salvoId, shotIndex ,gateId);
            	  	   
            }
        }

        // frameIndex starts at -1, so the first trigger always loads, and asking again for the
        // same trigger returns the data already held; clear() resets the write position so shots
        // are appended from index 0.
        if (triggerId != peakDataList.frameIndex) {
            peakDataList.frameIndex = triggerId;
            peakDataList.dataBuffer.clear();
            
            for (int shotIndex = 0; shotIndex < peakDataList.peakCount; shotIndex++) {
                int size=  peakDataList.peakDataSize[shotIndex];
                
                // The native read buffer is kept across shots and triggers and is replaced only
                // when a shot needs more bytes than it can hold.
                if( buffer == null || buffer.capacity() < size ) buffer = AcquireFileDataAccess.allocateBufferNative(size);
                
                buffer.rewind();
                acquisition.getAcquireFileDataAccess().readAD(triggerId, buffer, peakDataList.peakDataAddress[shotIndex], size);                
                // The position is reset after the read so that asShortBuffer starts at the first
                // byte of this shot's data.
                buffer.position(0);
                peakDataList.dataBuffer.put(  buffer.asShortBuffer());
                
            }
        }

        return peakDataList;
    }

    /**
     * get returns the same PeakData each time with only its index moved, so a caller must read one
     * sample before fetching the next.
     */
    private static class PeakDataList extends AbstractList<ISampleData> {

        private final PeakData peakData = new PeakData(this);

        private final int peakCount;

        private final float digitDelay;
        
        private final float digitStep;

        private final float valueRef;

        private final ShortBuffer dataBuffer;

        private final int[] peakDataAddress;
        
        private final int[] peakDataSize;

        private int frameIndex = -1;

        public PeakDataList(int peakCount, float digitDelay, float digitStep,  float valueRef) {
            this.peakCount = peakCount;
            this.digitDelay = digitDelay;
            this.digitStep = digitStep;
            this.valueRef = valueRef;

            // Two shorts per peak: the amplitude at 2*i and the sample index at 2*i+1.
            dataBuffer = ShortBuffer.allocate(2 * peakCount);
          
            peakDataAddress = new int[peakCount];
            peakDataSize = new int[peakCount];
        }

        @Override
        public ISampleData get(int index) {
            peakData.peakIndex = index;
            return peakData;
        }

        @Override
        public int size() {
            return peakCount;
        }

    }

    private static class PeakData implements ISampleData {

        private final PeakDataList peakDataList;

        private int peakIndex = -1;

        public PeakData(PeakDataList peakDataList) {
            this.peakDataList = peakDataList;
        }

        @Override
        public float getValue() {
            float val = peakDataList.dataBuffer.get(peakIndex * 2) / peakDataList.valueRef;
            return val;
        }

        @Override
        public float getTime() {
        	
            // The index is read as unsigned 16-bit: 65535 gives positive infinity, 65534 gives
            // NaN, and any other index gives digitDelay + digitStep * index, e.g. delay 10, step
            // 0.5 and index 4 give 12.
            int sampleIndex = peakDataList.dataBuffer.get(peakIndex * 2 + 1) & 0x0000FFFF;
            if (sampleIndex == Short.MAX_VALUE * 2 + 1) {
                return Float.POSITIVE_INFINITY;
            }

            if (sampleIndex == Short.MAX_VALUE * 2) {
                return Float.NaN;
            }

            return peakDataList.digitDelay + peakDataList.digitStep * sampleIndex;
        }

    }

}

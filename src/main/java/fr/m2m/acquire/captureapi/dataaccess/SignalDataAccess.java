/*
 * Serves one shot's A-scan gate signal from an acquisition file for a given trigger. getSignal
 * reads the gate's bytes into a reusable native-order direct buffer and copies them as shorts into
 * the array of a single SignalData kept for the instance. It returns that same object every time,
 * so each call overwrites what earlier callers hold. SignalData turns raw shorts into values by
 * dividing by a reference derived from the dynamic amplitude, and into times from the gate start,
 * the sampling period and a compression factor. Samples are reached through a flyweight list whose
 * single element is moved to the requested index.
 */
package fr.m2m.acquire.captureapi.dataaccess;

import fr.m2m.acquire.captureapi.AcquireAcquisition;
import fr.m2m.acquire.captureapi.gate.AcquireGate;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.capture.review.data.standard.ISampleData;
import fr.m2m.capture.review.data.standard.ISignalData;
import fr.m2m.capture.review.dataAccess.IStandardSignalDataAccess;
import fr.m2m.capture.review.salvo.ISalvo;
import fr.m2m.hal.access.AcquireFileDataAccess;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractList;
import java.util.List;
import java.util.Set;

public class SignalDataAccess implements IStandardSignalDataAccess {

    private final AcquireAcquisition acquisition;

    private final AcquireFileDataAccess dataAccess;

    private final int salvoId;

    private final int gateId;
    
    private final IM2kData.IRafale rafale;

    private final AcquireGate acqGate;
    
    private final int compressionFactor;

    private SignalData signalData;
    
    ByteBuffer bufferRead;

    public SignalDataAccess( AcquireAcquisition acq, int salvoId, int gateId, AcquireGate acqGate, int compressionFactor) {
        this.acquisition = acq;
        this.dataAccess = acq.getAcquireFileDataAccess();
        this.salvoId = salvoId;
        this.gateId = gateId;
        this.acqGate =acqGate;
        this.rafale= acquisition.getAcquireModel().getRafales(salvoId);
        
     
        this.compressionFactor =compressionFactor;
    }

    @Override
    public float getSamplingPeriod() {
      ISalvo salvo = acquisition.getSalvos().get(salvoId);
      return (float) salvo.getDigitization().getDigitStep();
    }

    @Override
    public float getMinSignalValue() {
    	 // The dynamic amplitude acts as a power-of-two exponent: 8 gives -256 here and 256 for
    	 // the maximum.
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

        return 1.f;
    }

    @Override
    public Set<Integer> getTriggerIds() {
        return acquisition.getTriggerIds();
    }

    @Override
    public int getShotCount() {
        // Counts the shots through the standard view of the salvo.
        return acquisition.getSalvos().get(salvoId).asStandardSalvo().getSweep().getShots().size();
    }

    @Override
    public ISignalData getSignal(int triggerId, int shotIndex) throws IOException {
    	
        if (signalData == null) {
        	// Built on the first call only, so the start time, sampling period and value scale are
        	// fixed at that point; with a maximum of 256 the scale is 32767 / 256 ≈ 128.
        	signalData = new SignalData(null,(float) acqGate.getStartTime(),  getSamplingPeriod(), Short.MAX_VALUE / getMaxSignalValue(), compressionFactor);
        }

        int dataAddress = dataAccess.getAscanGateDataAddress(salvoId, shotIndex, gateId);
        int dataSize = dataAccess.getAscanGateDataSize(salvoId, shotIndex, gateId);
      
        // The direct buffer grows only when a shot needs more bytes; native order makes the short
        // view decode in the platform's byte order.
        if( bufferRead == null || bufferRead.capacity() < dataSize ) {
        	this.bufferRead = ByteBuffer.allocateDirect(dataSize);        
        	bufferRead.order(ByteOrder.nativeOrder());	
        }
        bufferRead.rewind();
        // The limit bounds both the read and the short view to this shot's bytes, since a reused
        // buffer may be larger.
        bufferRead.limit(dataSize);
        dataAccess.readData(triggerId,bufferRead, dataAddress, dataSize);        

        // Two bytes per sample; an odd trailing byte is dropped.
        int sizeShort = dataSize/2;
             
        // The array is reused when the sample count matches and replaced otherwise, so a reference
        // to an earlier array keeps its old contents.
        if (signalData.signal == null || signalData.signal.length != sizeShort ) {
        	  signalData.signal = new short[sizeShort];
        }
        // Rewinding makes the short view start at byte 0, whatever position readData left.
        bufferRead.rewind();
        bufferRead.asShortBuffer().get(  signalData.signal,0,sizeShort);                
        
        return signalData;
    }

    /**
     * Sample i lies at startTime + i * dt * compressionFactor, so each stored sample spans
     * compressionFactor sampling periods.
     */
    public static class SignalData implements ISignalData {

        private final float startTime;

        private final float dt;

        private short[] signal;

        final  float valueRef;
        
        final  int compressionFactor;

        public SignalData(short[] signal, float start, float dt, float valueRef, int compressionFactor) {
            this.signal = signal;
            this.startTime = start;
            this.dt = dt;
            this.valueRef = valueRef;
            this.compressionFactor = compressionFactor;
        }

        @Override
        public float getStartTime() {
            return startTime;
        }

        @Override
        public float getEndTime() {
            // For example, start 5, dt 0.1, factor 4 and 100 samples give 5 + 0.1 * 4 * 100 = 45.
            return startTime + dt * compressionFactor * signal.length;
        }

        @Override
        public float getValue(float time) {
            // Always throws; values are read through getSamples instead.
            throw new UnsupportedOperationException();
        }

        @Override
        public List<ISampleData> getSamples() {
        	
            // Each call wraps this signal in a new list that reads the current array, so it
            // reflects later reloads.
            SampleDataList dataList = new SampleDataList(this);
            return dataList;
        }

        @Override
        public ISignalData limit(float startTime, float endTime) {
            throw new UnsupportedOperationException();
        }

        protected int getNbPoint() {
            return signal.length;
        }

        protected float getSampleValue(int index) {
            return signal[index] / valueRef;
        }

        protected float getSampleTime(int index) {
            return startTime + index * dt *  compressionFactor ;
        }
        
        public void setSignal(short[] signal) {this.signal=signal;}
        public short[] getSignal() {return signal;}

		@Override
		public ISampleData getPreviousSample(float time) {
			// Index of the sample at or before the given time: with start 5, dt 0.1 and factor 4,
			// time 5.9 gives 0.9 / 0.4 = 2.25, floored to 2. The index is not range-checked here;
			// an out-of-range index only fails when the sample's value or time is read.
			int sampleIndex= (int) Math.floor((time-startTime)/(compressionFactor*dt));
			return  this.getSamples().get(sampleIndex);
		}

		@Override
		public ISampleData getNextSample(float time) {
			 // Same scale rounded up, so 5.9 gives 3; a time that falls exactly on a sample gives
			 // that sample's index for both neighbours.
			 int sampleIndex = (int) Math.ceil((time-startTime)/(compressionFactor*dt) );
			return this.getSamples().get(sampleIndex);
		}
    }

    /**
     * Flyweight: get repositions the one SampleData, so each sample must be read before the next
     * is fetched.
     */
    private static class SampleDataList extends AbstractList<ISampleData> {

        private final SignalData signalData;

        private final SampleData sampleData;

        public SampleDataList(SignalData signalData) {
            this.signalData = signalData;
            sampleData = new SampleData(signalData);
        }

        @Override
        public ISampleData get(int index) {
            // No bounds check; the index is only used when the value is read from the signal
            // array.
            sampleData.sampleIndex = index;
            return sampleData;
        }

        @Override
        public int size() {
            return signalData.getNbPoint();
        }

    }

    private static class SampleData implements ISampleData {

        private final SignalData signalData;

        private int sampleIndex;

        public SampleData(SignalData signalData) {
            this.signalData = signalData;
        }

        @Override
        public float getValue() {
            return signalData.getSampleValue(sampleIndex);
        }

        @Override
        public float getTime() {
            return signalData.getSampleTime(sampleIndex);
        }
    }

}

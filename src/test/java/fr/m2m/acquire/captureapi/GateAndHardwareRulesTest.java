/*
 * Checks how gates built from a small configuration turn Porte attributes into detection modes,
 * threshold types, threshold values and start times. It also checks that a gate recording reports
 * a compression factor of 1 here, and how hardware built from an Acquisition element picks its
 * serial number and product type. Each XML snippet is written to its own temporary file through
 * Samples.config.
 */
package fr.m2m.acquire.captureapi;

import fr.m2m.acquire.captureapi.gate.AcquireGate;
import fr.m2m.acquire.captureapi.gate.AcquireGateRecording;
import fr.m2m.acquire.captureapi.model.IM2kData;
import fr.m2m.acquire.captureapi.platform.AcquireHardware;
import fr.m2m.capture.review.gate.EDetectionMode;
import fr.m2m.capture.review.gate.EThresholdType;
import fr.m2m.capture.review.platform.EProductType;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** Gate detection modes, threshold types and ranges; serial prefixes and product types */
public class GateAndHardwareRulesTest {

	/**
	 * JUnit creates this folder before each test and deletes it afterwards, so files written by
	 * the helpers never leak between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Wraps the given Porte elements in one Rafale whose digitization delay is 5. It then builds
	 * one gate per Porte of that first rafale, in document order, so gates[i] matches the i-th
	 * Porte.
	 */
	private AcquireGate[] gates(String portes) throws Exception {
		IM2kData.IRafale rafale = Samples.config(tmp, "<M2kConfig><Rafale><ParametresGeneraux retardNumerisation='5'>"
				+ portes + "</ParametresGeneraux></Rafale></M2kConfig>").getRafales(0);
		IM2kData.IRafale.IParametresGeneraux.IPorte[] model = rafale.getParametresGeneraux().getPortes();
		AcquireGate[] gates = new AcquireGate[model.length];
		for (int i = 0; i < model.length; i++) {
			gates[i] = new AcquireGate(null, model[i], rafale);
		}
		return gates;
	}

	@Test
	public void modesGiveDetectionAndThreshold() throws Exception {
		// The expected values are the heights divided by 100, signed by the threshold. −30 gives a
		// negative value of −0.3 with a positive value of 0, while the absolute threshold of mode
		// 12 turns −10 into a positive value of 0.1.
		AcquireGate[] gates = gates("<Porte mode='1' hauteurs='-30'/><Porte mode='3' hauteurs='20'/><Porte mode='12' hauteurs='-10'/>"
				+ "<Porte mode='9' hauteurs='10'/><Porte mode='13'/><Porte mode='6' hauteurs='-5'/><Porte mode='-1'/>");
		assertEquals(EDetectionMode.FIRST_PEAK, gates[0].getDetectionMode());
		assertEquals(EThresholdType.NEGATIVE, gates[0].getThresholdType());
		assertEquals(0, gates[0].getPositiveValue(), 0);
		assertEquals(-0.3, gates[0].getNegativeValue(), 1e-12);
		assertEquals(EDetectionMode.LAST_PEAK, gates[1].getDetectionMode());
		assertEquals(0, gates[1].getNegativeValue(), 0);
		assertEquals(EDetectionMode.MAX_PEAK, gates[2].getDetectionMode());
		assertEquals(EThresholdType.ABSOLUTE, gates[2].getThresholdType());
		assertEquals(0.1, gates[2].getPositiveValue(), 1e-12);
		assertEquals(EDetectionMode.FIRST_PEAK, gates[3].getDetectionMode());
		assertEquals(EThresholdType.ABSOLUTE, gates[3].getThresholdType());
		assertEquals(EDetectionMode.FIRST_PEAK, gates[4].getDetectionMode());
		assertEquals(EThresholdType.NEGATIVE, gates[5].getThresholdType());
		// A Porte with mode −1 yields a null threshold type rather than an exception.
		assertNull(gates[6].getThresholdType());
		// Mode 6 has a negative threshold type, checked above, yet asking for its detection mode
		// must throw.
		try {
			gates[5].getDetectionMode();
			fail("mode 6 has no detection mode");
		} catch (UnsupportedOperationException expected) {
			// not supported
		}
	}

	@Test
	public void aSynchronizedGateStartsWithoutTheDigitizationDelay() throws Exception {
		AcquireGate[] gates = gates("<Porte debuts='2' largeurs='4'/><Porte debuts='1' largeurs='3' saveAscan='true'/>");
		// Unsynchronized, the start is debuts plus the delay, 1 + 5 = 6. Once synchronized on
		// another gate the delay is dropped, giving 1, and the end is start plus largeurs, 1 + 3 =
		// 4.
		assertEquals(6, gates[1].getStartTime(), 0);
		gates[1].setSynchronizingGate(gates[0]);
		assertEquals(1, gates[1].getStartTime(), 0);
		assertEquals(4, gates[1].getEndTime(), 0);
	}

	@Test
	public void compressionFactorIsOneWhenCompressionIsOff() throws Exception {
		IM2kData.IRafale rafale = Samples.config(tmp, "<M2kConfig><Rafale><ParametresGeneraux tauxRedresse='2'/></Rafale></M2kConfig>").getRafales(0);
		// tauxRedresse is 2, but the expected set holds only 1. The three other arguments are
		// null, so getCompressionFactors must work from the rafale alone.
		assertEquals(Collections.singleton(1), new AcquireGateRecording(null, rafale, null, null).getCompressionFactors());
	}

	/**
	 * The root always carries numAppareil 7 and typeAppareil 21, so each case only varies the
	 * Acquisition attributes.
	 */
	private AcquireHardware hardware(String acquisition) throws Exception {
		return new AcquireHardware(Samples.config(tmp, "<M2kConfig numAppareil='7' typeAppareil='21'><Acquisition " + acquisition
				+ "/></M2kConfig>"));
	}

	@Test
	public void deviceTypeGivesSerialPrefixAndProduct() throws Exception {
		// The number after the prefix comes from deviceSerial (55 here). With both deviceSerial
		// and deviceType at −1, the expected serial falls back to numAppareil, 7.
		assertEquals("MultiX++-55", hardware("deviceSerial='55' deviceType='12'").getSerialNumber());
		assertEquals(EProductType.PANTHER_128x128, hardware("deviceType='12'").getProductType());
		assertEquals("PANTHER-7", hardware("deviceSerial='-1' deviceType='-1'").getSerialNumber());
		// With deviceType −1 the product follows deviceNbVoies (32 here). deviceNbVoies 0 with
		// type 21 still gives a product.
		assertEquals(EProductType.PANTHER_32x64, hardware("deviceType='-1' deviceNbVoies='32'").getProductType());
		assertEquals(EProductType.PANTHER_256x256, hardware("deviceType='19' deviceNbVoies='256'").getProductType());
		assertEquals(EProductType.PANTHER_64x256, hardware("deviceType='20' deviceNbVoies='64'").getProductType());
		assertEquals(EProductType.PANTHER_64x128, hardware("deviceType='21' deviceNbVoies='0'").getProductType());
	}
}

/*
 * Describes an acquisition for the HAL, built from an IM2kData model: how many coder values each
 * frame holds, and for each rafale what its frames record. The constructor sets coderCount and
 * builds one RafaleInfo per rafale, in the model's order. Each RafaleInfo computes all of its
 * values once, in its constructor, from the model's shots, gates and TFM/ATFM zones. The getters
 * hand back the arrays they hold, not copies, so a caller that writes into one changes what every
 * later reader sees.
 */
package fr.m2m.acquire.captureapi.model;

import fr.m2m.capture.modelacqui.IAcquiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @brief @~french Description d'une acquisition pour le HAL : ce que chaque rafale enregistre dans une trame,
 * calculé comme le lisent les accès aux données
 */
public class AcquireInfoAcqui implements IAcquiInfo {

	private final IRafaleInfo[] rafales;

	private final int coderCount;

	public AcquireInfoAcqui(IM2kData model) {
		// The time for a time scan, else one value per coder
		this.coderCount = model.getAcquisition().getTrajPrimaire() == 0 ? 1 : model.getParametresMecanique().getCodersLength();
		// One entry per model rafale at the same index, so getRafales()[i] describes
		// model.getRafales(i).
		this.rafales = new IRafaleInfo[model.getRafales().length];
		for (int i = 0; i < rafales.length; i++) {
			rafales[i] = new RafaleInfo(model.getRafales(i));
		}
	}

	@Override
	public IRafaleInfo[] getRafales() {
		return rafales;
	}

	@Override
	public int getCoderCount() {
		return coderCount;
	}

	/**
	 * Byte sizes and channel lists for one rafale, computed once at construction; everything is
	 * kept in final fields.
	 */
	private static class RafaleInfo implements IRafaleInfo {

		private final int typeReglage;
		/**
		 * One row per shot, taken over every sequence in order: element 0 is the emission channel
		 * and the rest are the reception channels. For example, emission 2 with receptions {0, 1,
		 * 3} gives {2, 0, 1, 3}.
		 */
		private final int[][] channels;
		private final int[] ascanSizes;
		private final int[] peakSizes;
		/**
		 * Width then height in points, for image 0 (TFM) and image 1 (ATFM); stays zero when that
		 * zone is absent.
		 */
		private final int[] zoneSizes = new int[4];
		/**
		 * Minimum, maximum and reference amplitude for image 0, then the same three for image 1;
		 * stays zero when that zone is absent.
		 */
		private final double[] amplitudes = new double[6];
		private final int channelSize;

		RafaleInfo(IM2kData.IRafale rafale) {
			IM2kData.IRafale.IParametresGeneraux parametres = rafale.getParametresGeneraux();
			this.typeReglage = parametres.getTypeReglage();

			List<int[]> shots = new ArrayList<>();
			for (IM2kData.IRafale.ISequence sequence : rafale.getSequences()) {
				for (IM2kData.IRafale.ISequence.ITir tir : sequence.getTirs()) {
					int[] receptions = tir.getVoieReceptions();
					int[] shot = new int[receptions.length + 1];
					// Only the first emission channel of a shot is kept.
					shot[0] = tir.getVoieEmissions(0);
					System.arraycopy(receptions, 0, shot, 1, receptions.length);
					shots.add(shot);
				}
			}
			this.channels = shots.toArray(new int[0][]);

			// Compression factor and sample counts as AcquireGateRecording and SignalDataAccess read them
			IM2kData.IRafale.IParametresGeneraux.IPorte[] portes = parametres.getPortes();
			// When compression is active the factor is 2 raised to tauxRedresse, so tauxRedresse 1
			// gives 2; otherwise it is 1.
			int compression = parametres.getCompressionActif() ? (int) Math.pow(2, parametres.getTauxRedresse()) : 1;
			this.ascanSizes = new int[portes.length];
			this.peakSizes = new int[portes.length];
			for (int gate = 0; gate < portes.length; gate++) {
				if (portes[gate].getSaveAscan()) {
					// Sample count times two bytes; the cast truncates. For example, width 2,
					// frequency 10e6 and compression 2 give 2 × 10e6 × 1e-6 / 2 = 10 samples, so
					// 20 bytes. A gate that does not save its A-scan keeps 0.
					ascanSizes[gate] = Short.BYTES * (int) (portes[gate].getLargeurs(0) * parametres.getFrequenceNumReelle() * 1e-6 / compression);
				}
				if (portes[gate].getSaveAD()) {
					// Two short values per peak for a gate that saves it; any other gate keeps 0.
					peakSizes[gate] = 2 * Short.BYTES;
				}
			}

			// A null parameter object leaves that image's sizes and amplitudes at zero.
			setZone(rafale.getTFMParam(), 0);
			setZone(rafale.getATFMParam(), 1);

			// Sample count as AcquireTfmFmcDataAccess reads it
			boolean saveVoiesElem = portes.length > 0 && portes[0].getSaveVoiesElem();
			double longueur = parametres.getLongueurNumerisation();
			double freq = parametres.getFrequenceNumReelle();
			// For example, length 4 and frequency 10e6 give 40 samples, so 80 bytes.
			this.channelSize = saveVoiesElem ? Short.BYTES * (int) (longueur * freq * 1e-6) : 0;
		}

		/**
		 * Image i writes zoneSizes[2i..2i+1] and amplitudes[3i..3i+2], so only images 0 and 1 fit
		 * these arrays.
		 */
		private void setZone(IM2kData.IRafale.ITFMParam zone, int image) {
			if (zone != null) {
				zoneSizes[2 * image] = zone.getZoneWidthPt();
				zoneSizes[2 * image + 1] = zone.getZoneHeightPt();
				amplitudes[3 * image] = zone.getAmplitudeMin();
				amplitudes[3 * image + 1] = zone.getAmplitudeMax();
				amplitudes[3 * image + 2] = zone.getAmplitudeRef();
			}
		}

		@Override
		public int getTypeReglage() {
			return typeReglage;
		}

		@Override
		public int[][] getChannels() {
			return channels;
		}

		@Override
		public int[] getAscanSizes() {
			return ascanSizes;
		}

		@Override
		public int[] getPeakSizes() {
			return peakSizes;
		}

		@Override
		public int[] getZoneSizes() {
			return zoneSizes;
		}

		@Override
		public double[] getAmplitudes() {
			return amplitudes;
		}

		@Override
		public int getChannelSize() {
			return channelSize;
		}
	}
}

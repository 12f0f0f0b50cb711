/*
 * Describes the M2kConfig.xml tree as getter-only interfaces with no implementation of their own.
 * XmlBinder answers each call, so a getter's name and return type decide what it reads. Plain
 * getters read the attribute of the same name with a lowercase first letter, getters returning
 * these interfaces read child elements, and getXsLength counts them. Absent attributes give 0,
 * false or null, and absent children give null.
 */
package fr.m2m.acquire.captureapi.model;

/**
 * @brief @~french Configuration d'une acquisition Acquire (M2kConfig.xml), liée par {@link M2kDataBuilder}
 */
public interface IM2kData {

	String getVersionAcquire();

	String getDateAcquis();

	int getNumAppareil();

	int getTypeAppareil();

	/**
	 * Each Rafale child element of the root, in document order; the indexed form throws when i is
	 * past the end.
	 */
	IRafale[] getRafales();

	IRafale getRafales(int i);

	IAcquisition getAcquisition();

	IControle getControle();

	IParametresMecanique getParametresMecanique();

	/**
	 * getIndex reads the index attribute that M2kDataBuilder writes as the element's position, so
	 * the first Rafale answers 0.
	 */
	interface IRafale {

		/** @return the position of the rafale in the configuration */
		int getIndex();

		double getOffsetDisplayAscan();

		int getIndiceMechanicalElectronicScanning();

		IParametresGeneraux getParametresGeneraux();

		/**
		 * Read from the first TFMParam or ATFMParam child element, and null when that element is
		 * absent.
		 */
		ITFMParam getTFMParam();

		ITFMParam getATFMParam();

		IRepereSonde getRepereSonde();

		ISequence[] getSequences();

		ISequence getSequences(int i);

		/**
		 * Counts the Sequence child elements without building their objects.
		 */
		int getSequencesLength();

		interface IParametresGeneraux {

			int getTypeReglage();

			boolean getWaveSelectedL();

			boolean getModeEnveloppe();

			boolean getModeRedresse();

			double getGainBalayage();

			double getGainNumerique();

			double getRetardNumerisation();

			double getLongueurNumerisation();

			double getFrequenceNumReelle();

			double getTensionEmmission();

			double getLargeurPulse();

			int getTauxRedresse();

			boolean getCompressionActif();

			/**
			 * The Porte child elements of ParametresGeneraux, whose getIndex is likewise the
			 * position written by M2kDataBuilder.
			 */
			IPorte[] getPortes();

			interface IPorte {

				/** @return the position of the gate in its rafale */
				int getIndex();

				String getNom();

				int getMode();

				/**
				 * Reads the i-th space-separated value of the hauteurs attribute; an index past
				 * the end gives 0.
				 */
				double getHauteurs(int i);

				double getDebuts(int i);

				double getLargeurs(int i);

				int getSynchroStart();

				boolean getSaveAD();

				boolean getSaveAscan();

				boolean getSaveVoiesElem();
			}
		}

		/** TFM zone (TFMParam) or ATFM profile zone (ATFMParam) */
		interface ITFMParam {

			int getZoneWidthPt();

			int getZoneHeightPt();

			double getZoneMinX();

			double getZoneMaxX();

			double getZoneMinY();

			double getZoneMaxY();

			double getAmplitudeMin();

			double getAmplitudeMax();

			double getAmplitudeRef();
		}

		interface IRepereSonde {

			double getOffsetScanningRef();

			double getOffsetIncrementRef();

			double getOffsetZRef();

			double getRotation();
		}

		interface ISequence {

			ITir[] getTirs();

			ITir getTirs(int i);

			int getTirsLength();

			interface ITir {

				int[] getVoieEmissions();

				int getVoieEmissions(int i);

				int[] getVoieReceptions();

				/**
				 * Array getters split their attribute on whitespace and return null when it is
				 * absent or blank.
				 */
				double[] getRetardEmissions();

				double[] getRetardReceptions();

				double[] getPathLXs();

				double[] getPathLYs();

				double[] getPathLZs();

				double[] getPathLTs();

				double[] getPathLXRebonds();

				double[] getPathLYRebonds();

				double[] getPathLZRebonds();

				double[] getPathLTRebonds();

				double[] getPathTXs();

				double[] getPathTYs();

				double[] getPathTZs();

				double[] getPathTTs();

				double[] getPathTXRebonds();

				double[] getPathTYRebonds();

				double[] getPathTZRebonds();

				double[] getPathTTRebonds();
			}
		}
	}

	interface IAcquisition {

		int getTrajPrimaire();

		int getTrajSecondaire();

		boolean getHasTrajSecondaire();

		double getOffsetColonne();

		double getOffsetLigne();

		int getDeviceSerial();

		int getDeviceType();

		int getDeviceNbVoies();
	}

	interface IControle {

		double getDynamicAmplitude();

		int getScanningOrientation();

		int getIndiceMechanicalReferenceColonne();

		IReperePiece getReperePiece();

		IReperePlatine getReperePlatine();

		interface IReperePiece {

			int getTypeOrigine();

			double getOffsetX();

			double getOffsetY();

			double getOffsetZ();
		}

		interface IReperePlatine {

			double getOffsetScanning();

			double getOffsetIncrement();
		}
	}

	interface IParametresMecanique {

		String getRobotDescription();

		/**
		 * Returns the i-th Trajectoire child element.
		 */
		ITrajectoire getTrajectoires(int i);

		ICoder[] getCoders();

		int getCodersLength();

		interface ITrajectoire {

			String getAxe();

			double getDebut();

			double getFin();

			double getPas();
		}

		interface ICoder {

			String getName();

			double getResolution();
		}
	}
}

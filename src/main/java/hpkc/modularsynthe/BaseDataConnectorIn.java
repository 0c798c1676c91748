package hpkc.modularsynthe;

import hpkc.common.CSoundMath;
import hpkc.modularsyntheview.BaseDataConnectorInView;
import hpkc.modularsyntheview.ConnectorInView;

/**
 * La classe propose une valeur brut à la place des connecteurs. Elle défini
 * elle défini les type de données paramétrables ainsi :
 * 
 * <ul>
 * <li>valeur brut.</li>
 * <li>Score Amplitude.</li>
 * <li>Signal.</li>
 * <li>I connecteur.</li>
 * </ul>
 * 
 * 
 */
public class BaseDataConnectorIn extends DataConnectorIn {

	/*
	 * (non-Javadoc)
	 * 
	 * @see hpkc.modularsynthe.DataConnectorIn#DataConnectorIn()
	 */
	public BaseDataConnectorIn() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see hpkc.modularsynthe.DataConnectorIn#DataConnectorIn(java.lang.String,
	 * double)
	 */
	public BaseDataConnectorIn(String name, double value) {
		super(name, value);
	}

	/**
	 * Definit les types autorisés au paramétrage des données.
	 * 
	 * <ul>
	 * <li>{@link ScoreAmplitudeConnectorOut}</li>
	 * <li>{@link SignalConnectorOut}</li>
	 * <li>{@link IConnectorOut}</li>
	 * </ul>
	 * Seul les objets des ces types pourront être utilisés pour paramétrer.
	 * 
	 * @return true si le paramètre est autorisé sinon false.
	 * 
	 * @see DataConnectorIn#accept(ConnectorOut)
	 */
	public boolean accept(ConnectorOut cOut) {
		if (!(cOut instanceof ScoreAmplitudeConnectorOut)
				&& !(cOut instanceof SignalConnectorOut)
				&& !(cOut instanceof IConnectorOut)) {
			return false;
		}

		return true;
	}

	public ConnectorInView createView() {
		return new BaseDataConnectorInView();
	}

	public String toString() {

		ConnectorOut cOut = getConnectorOut();

		if (cOut == null) {
			return CSoundMath.roundAsString(getValue());
		} else {
			return "(" + CSoundMath.roundAsString(getValue()) + " + "
					+ cOut.toString() + ")";
		}

	}

}

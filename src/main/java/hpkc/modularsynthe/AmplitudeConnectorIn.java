package hpkc.modularsynthe;

import hpkc.modularsyntheview.ConnectorInView;
import hpkc.modularsyntheview.DataConnectorInView;

/**
 * Le connecteur d'entrée d'amplitude.
 * 
 * Cette classe définir le type du connecteur pour déclarer une amplitude.
 * 
 * 
 **/
public class AmplitudeConnectorIn extends DataConnectorIn {

	/*
	 * (non-Javadoc)
	 * 
	 * @see hpkc.modularsynthe.DataConnectorIn#DataConnectorIn()
	 */
	public AmplitudeConnectorIn() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see hpkc.modularsynthe.DataConnectorIn#DataConnectorIn(java.lang.String,
	 * double)
	 */
	public AmplitudeConnectorIn(String name, double amplitude) {
		super(name, amplitude);
	}

	/**
	 * Verifie que l'objet instancié est bien un objet parmi :
	 * 
	 * <ul>
	 * <li>{@link ScoreAmplitudeConnectorOut}</li>
	 * <li>{@link SignalConnectorOut}</li>
	 * <li>{@link IConnectorOut}</li>
	 * </ul>
	 * 
	 * @param cOut
	 *            ConnectorOut
	 * @return true si l'objet instancié est bien un objet autorisé sinon false.
	 * @see {@link ConnectorIn#accept(ConnectorOut cOut))}
	 */
	public boolean accept(ConnectorOut cOut) {
		if (!(cOut instanceof ScoreAmplitudeConnectorOut) && !(cOut instanceof SignalConnectorOut)
				&& !(cOut instanceof IConnectorOut)) {
			return false;
		}

		return true;
	}

	public ConnectorInView createView() {
		return new DataConnectorInView();
	}

}

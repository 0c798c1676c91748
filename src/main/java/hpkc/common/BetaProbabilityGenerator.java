package hpkc.common;

/**
 * L'objet Generator particulier gérant la loi de probabilités de beta.
 */
public class BetaProbabilityGenerator extends ProbabilityGenerator {
    /**
     * Premier coefficient de la loi de béta.
     */
	private Param fA = new Param(0.1);
    /**
     * Second coefficient de la loi de beta.
     */
	private Param fB = new Param(0.1);
	/**
	 * The defaults are 0.1 for both a and b. Kind code 9 marks this generator.
	 */
	static final long serialVersionUID = 9106874958755828421L;
/**
 * Constructeur par défaut. Instancie deux Param de coefficient a et b.
 */
public BetaProbabilityGenerator() {
	super();
}
/**
 * Constructeur. 
 * On affecte les coefficients a et b.
 *
 * @param pA le coefficient a associé à l'objet
 * @param pB le coefficient b associé à l'objet
 */
public BetaProbabilityGenerator(Param pA, Param pB) {
	super();
	// Stores the given Params by reference. A null one fails in isConstant or generateValue.
	this.fA = pA;
	this.fB = pB;
}
/**
 * Produit une copie de l'objet par dupplication de tous ses attributs.
 *
 * @return l'objet cloné
 */
public Generator copyFromGenerator() {
	// The new instance has its own fresh Params, and the values are copied into them, so the copy
	// shares no Param field with this object.
	BetaProbabilityGenerator bpg = new BetaProbabilityGenerator();
	bpg.getA().copyFromParam(getA());
	bpg.getB().copyFromParam(getB());
	return bpg;
}
/**
 * Enumère les segments en BPF associés aux paramètres de l'objet. 
 *
 * @param pSegments la liste des segments de l'objet
 * @param pTitles la liste des titres associés à chaque segment
 */
public void enumSegments(java.util.Vector pSegments, java.util.Vector pTitles) {
	// Only non-constant coefficients add a segment. Each title is added with its segment, so both
	// lists stay aligned index for index.
	if (!fA.isConstant()) {
		pSegments.addElement(fA.getBpf());
		pTitles.addElement("Beta generator - A");
		}
	if (!fB.isConstant()) {
		pSegments.addElement(fB.getBpf());
		pTitles.addElement("Beta generator - B");
		}
}
/**
 * Produit la valeur d'un Generator à l'instant souhaité entre deux valeurs.
 * Utilise la méthode CSoundMath.betarand pour appliquer la loi de probabilités.
 *
 * @param pTime instant d'utilisation de l'objet
 */
public double generateValue(double pTime) {
	// Both coefficients are read at pTime before the draw. A negative value makes betarand return
	// 1.0.
	return CSoundMath.betarand(fA.generateValue(pTime),fB.generateValue(pTime));
}
/**
 * Permet d'obtenir une référence sur le Param du coefficient a.
 *
 * @return le Param dui coefficient a
 */
public Param getA() {
	return fA;
}
/**
 * Permet d'obtenir une référence sur le Param du coefficient b.
 *
 * @return le Param du coefficient b
 */
public Param getB() {
	return fB;
}
/**
 * Accesseur sur la constante fantôme signalant le type de Generator utilisé.
 *
 * @return le code du type beta
 */
public int getProbabilityKind() {
	return 9;
}
/**
 * Prépare les deux coefficients pour une génération entre deux instants.
 *
 * @param pStartTime instant de début
 * @param pEndTime instant de fin
 */
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	// An InitErrorException from a stops the call before b is prepared.
	fA.initForGeneration(pStartTime,pEndTime);
	fB.initForGeneration(pStartTime,pEndTime);
}
/**
 * Effectue le déplacement à l'instant pTime des deux paramètre contenu dans l'objet.
 *
 * @param pTime l'instant rde déplacement
 */
public void moveToNewTime(double pTime) {
	fA.moveToNewTime(pTime);
	fB.moveToNewTime(pTime);
}
/**
 * Place le Param pA comme paramètre de fA de l'objet.
 *
 * @param pA le nouveau coefficient a
 */
public void setA(Param pA) {
	this.fA = pA;
}
/**
 * Place le Param pB comme paramètre de fB de l'objet.
 *
 * @param pB le nouveau coefficient b
 */
public void setB(Param pB) {
	this.fB = pB;
}
/**
 * Permet d'obtenir une chaîne de caractères donnant une description rapide du
 * Générateur.
 *
 * @return la chaîne beta
 */
public String toString() {
	return "beta";
}
/**
 * Description détaillée avec les deux coefficients.
 */
public String toStringD() {
	return new StringBuffer("beta a= ").append(fA).append(" b=").append(fB).toString();
}
}

package hpkc.common;

/**
 * L'objet Generator particulier gérant la loi de probabilités de Cauchy.
 */
public class CauchyProbabilityGenerator extends ProbabilityGenerator {
    /**
     * Coefficient moyenne.
     */
	private Param fMean = new Param(0.1);
    /**
     * Coefficient de d'étalement.
     */
	private Param fSpread = new Param(0.5);
	/**
	 * The defaults are mean 0.1 and spread 0.5. Kind code 8 marks this generator.
	 */
	static final long serialVersionUID = 3295663293868623014L;
/**
 * Constructeur par défaut. Instancie la moyenne et l'étalement.
 */
public CauchyProbabilityGenerator() {
	super();
}
/**
 * Constructeur. Affecte des paramètres moyenne et étalement.
 *
 * @param pMean la moyenne associé à l'objet
 * @param pSpread l'étalement associé à l'objet
 */
public CauchyProbabilityGenerator(Param pMean, Param pSpread) {
	super();
	// Stores the given Params by reference. A null one fails in isConstant or generateValue.
	this.fMean = pMean;
	this.fSpread = pSpread;
}
/**
 * Produit une copie de l'objet par dupplication de tous ses attributs.
 *
 * @return l'objet cloné
 */
public Generator copyFromGenerator() {
	// The new instance has its own fresh Params, and the values are copied into them, so the copy
	// shares no Param field with this object.
	CauchyProbabilityGenerator cpg = new CauchyProbabilityGenerator();
	cpg.getMean().copyFromParam(getMean());
	cpg.getSpread().copyFromParam(getSpread());
	return cpg;
}
/**
 * Enumère les segments en BPF associés aux paramètres de l'objet. 
 *
 * @param pSegments la liste des segments de l'objet
 * @param pTitles la liste des titres associés à chaque segment
 */
public void enumSegments(java.util.Vector pSegments, java.util.Vector pTitles) {
	// Only non-constant parameters add a segment. Each title is added with its segment, so both
	// lists stay aligned index for index.
	if (!fMean.isConstant()) {
		pSegments.addElement(fMean.getBpf());
		pTitles.addElement("Cauchy generator - Mean");
		}
	if (!fSpread.isConstant()) 	{
		pSegments.addElement(fSpread.getBpf());
		pTitles.addElement("Cauchy generator - Spread");
		}
}
/**
 * Produit la valeur d'un Generator à l'instant souhaité entre deux valeurs.
 * Utilise la méthode CSoundMath.cauchrand pour appliquer la loi de probabilités.
 *
 * @param pTime instant d'utilisation de l'objet
 */
public double generateValue(double pTime) {
	double lMean = fMean.generateValue(pTime);
	double lSpread = fSpread.generateValue(pTime);

	// cauchrand returns a value in (0, 1]. Subtracting 0.5 recentres it on the mean, so a mean of
	// 0.1 gives (-0.4, 0.6]. The spread is passed as the cauchrand range.
	return CSoundMath.cauchrand(lSpread) + lMean - 0.5;
}
/**
 * Permet d'obtenir une référence sur le Param de la moyenne.
 *
 * @return le Param de la moyenne
 */
public Param getMean() {
	return fMean;
}
/**
 * Accesseur sur la constante fantôme signalant le type de Generator utilisé.
 *
 * @return le code du type cauchy
 */
public int getProbabilityKind() {
	return 8;
}
/**
 * Permet d'obtenir une référence sur le Param de l'étalement.
 *
 * @return le Param dde l'étalement
 */
public Param getSpread() {
	return fSpread;
}
/**
 * Prépare la moyenne et l'étalement pour une génération entre deux instants.
 *
 * @param pStartTime instant de début
 * @param pEndTime instant de fin
 */
public void initForGeneration(double pStartTime, double pEndTime) throws InitErrorException {
	// An InitErrorException from the mean stops the call before the spread is prepared.
	fMean.initForGeneration(pStartTime,pEndTime);
	fSpread.initForGeneration(pStartTime,pEndTime);
}
/**
 * Effectue le déplacement à l'instant pTime des deux paramètre contenu dans l'objet.
 *
 * @param pTime l'instant rde déplacement
 */
public void moveToNewTime(double pTime) {
	fMean.moveToNewTime(pTime);
	fSpread.moveToNewTime(pTime);
}
/**
 * Place le Param pMean comme paramètre de fMean de l'objet.
 *
 * @param pMean un Param représentant la moyenne
 */
public void setMean(Param pMean) {
	this.fMean = pMean;
}
/**
 * Place le Param pSpread comme paramètre de fSpread de l'objet.
 *
 * @param pSpread un Param représentant l'étalement
 */
public void setSpread(Param pSpread) {
	this.fSpread = pSpread;
}
/**
 * Permet d'obtenir une chaîne de caractères donnant une description rapide du
 * Générateur.
 *
 * @return la chaîne cauchy
 */
public String toString() {
	return "cauchy";
}
/**
 * Description détaillée avec la moyenne et l'étalement.
 */
public String toStringD() {
	return new StringBuffer("cauchy mean= ").append(fMean).append(" spread=").append(fSpread).toString();
}
}

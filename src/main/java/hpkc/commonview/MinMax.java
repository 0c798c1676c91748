package hpkc.commonview;

public class MinMax {

	public double fMinX;
	public double fMaxX;
	public double fMinY;
	public double fMaxY;

	public MinMax() {
	}
}

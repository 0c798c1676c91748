/*
 * Turns user-edited breakpoints into a Csound GEN 7 function table and reads it once per note as
 * the control envelope. handleGenerateFunctions must run before generate, because it prints the f
 * statement and stores the table number that generate then references.
 */
package hpkc.module;

import hpkc.common.SegmentPoint;
import hpkc.moduleview.EnveloppeGraphicalTableView;
import hpkc.moduleview.ModuleView;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * Enveloppe table defined by graphically edited points
 */
public class EnveloppeGraphicTable
	extends Module {

	static final long serialVersionUID = -2742416024012137075L;

	/**
	 * Breakpoints as SegmentPoint time and value pairs, created on first use with a default shape.
	 */
	private Vector points;
	private int tableNumber;

	public ModuleView createView() {
		return new EnveloppeGraphicalTableView();
	}
	public void generate(PrintWriter out) throws IOException {

		// oscili with amplitude 1 and frequency 1/p3 sweeps the table exactly once over the note.
		out.println("kctrl\toscili\t" + "1,1/p3," + getTableNumber());

	}
	public String getDescription() {
		return "Enveloppe Table - graphical";
	}
	public Vector getPoints() {
		// The default shape is 0 at t=0, peak 1.0 at t=40 and 0 at t=512, spanning the 512-point
		// table.
		if (points == null) {
			points = new Vector();
			points.addElement(new SegmentPoint(0, 0));
			points.addElement(new SegmentPoint(40, 1.0));
			points.addElement(new SegmentPoint(512, 0));
		}
		return points;
	}
	/**
	 * Formats the points as GEN 7 alternating values and segment lengths; the defaults give value
	 * 0, length 40, value 1, length 472, value 0. Expects at least one point, since the last point
	 * is always appended.
	 */
	public String getPointsAsString() {
		int n = getPoints().size();
		String out = new String(" ");

		for (int i = 0; i < n - 1; i++) {
			SegmentPoint p1 = (SegmentPoint) points.elementAt(i);
			SegmentPoint p2 = (SegmentPoint) points.elementAt(i + 1);

			out =
				out
					.concat(String.valueOf(p1.v))
					.concat(" ")
					.concat(String.valueOf(p2.t - p1.t))
					.concat(" ");
		}

		SegmentPoint p =
			(SegmentPoint) points.elementAt(n - 1);

		out = out.concat(String.valueOf(p.v));

		return out;
	}
	public String getShortDescription() {
		return "Env Table G";
	}
	public int getTableNumber() {
		return tableNumber;
	}
	public void handleCreateNew() {

	}
 /**
  * Prints the table as number table at time 0 with 512 points, remembers that number for generate,
  * and returns the next free index.
  */
 public int handleGenerateFunctions(PrintWriter out, int table) throws IOException {
		out.println("f" + table + " 0 512 7 " + getPointsAsString());

		setTableNumber(table);
		return ++table;
	}
	public void setPoints(Vector points) {
		this.points = points;
	}
	public void setTableNumber(int n) {
		tableNumber = n;
	}
}

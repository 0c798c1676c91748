/*
 * Shows a set of curves, each a Vector of SegmentPoint in time order, as line graphs, and lets the
 * user add, delete or move points of the selected curve with the mouse. convertTime/convertValue
 * map model values to pixels and convertX/convertY map pixels back; these mappings depend on
 * fGraphBounds, the scroll offset fTime0, the zoom fZoomTime and the min/max value range.
 * createContent must run after the panel has bounds and before any refreshContent, because it
 * builds fGraphBounds, the buttons and the labels. refreshContent supplies the curves, and every
 * editing handler returns early while fError is set.
 */
package hpkc.moduleview;

import hpkc.common.CSoundMath;
import hpkc.common.SegmentPoint;
import hpkc.commonview.CompositePanel;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.MouseInputListener;


public class CurveEditorView
	extends CompositePanel
	implements MouseInputListener{
	/**
	 * Index into fCurves of the curve being edited; refreshContent resets it to 0 and nothing else
	 * changes it, so every other curve is only drawn in gray.
	 */
	private int fCurveIndex;
	/**
	 * Vector whose elements are Vectors of SegmentPoint, one per curve.
	 */
	private Vector fCurves;
	private boolean fError = false;
	private String fErrorString = new String();
	private JToggleButton vAdd;
	private JToggleButton vDel;
	private JToggleButton vMove;
	/**
	 * True between the first and second click of a move in kMove mode; fPointToMove holds the
	 * index being dragged.
	 */
	private boolean fMouseIsMoving;
	private int fPointToMove;
	private int fEditMode = kAdd;
	private Rectangle fGraphBounds;
	private JLabel vTimeLabel;
	private JLabel vValueLabel;
	private boolean fMouseOnPoint;
	/**
	 * Time shown at the left edge of the graph; it starts at 0 and changes only in steps of 10
	 * that keep it at or above 0.
	 */
	private int fTime0;
	/**
	 * Zoom factor: 20 pixels span fZoomTime time units, and it never drops below 1.
	 */
	private int fZoomTime = 1;
	private JButton vZoomTimePlus;
	private JButton vZoomTimeMoins;
	private JButton vMoveTimeLeft;
	private JButton vMoveTimeRight;
	private static final int kAdd = 0;
	private static final int kDel = 1;
	private static final int kMove = 2;
	private double startTime;
	private double endTime;
	private double minValue;
	private double maxValue;

	public CurveEditorView() {
		super();
		setBackground(Color.black);
	}
	/**
	 * A point is accepted only inside the graph area and at a value no higher than 127.0. It goes
	 * between the first pair of neighbours whose times enclose t, so the time order is kept;
	 * otherwise the loop ends with i = size-1 and the point is inserted just ahead of the last
	 * point.
	 */
	public void addPoint(int x, int y) {
		if (fError)
			return;
		Point p = new Point(x, y);
		double v = (CSoundMath.roundAsDouble(convertY(y)));
		if (fGraphBounds.contains(p) && v <= 127.0){
			double  t = (CSoundMath.roundAsDouble(convertX(x)));
			SegmentPoint pp = new SegmentPoint(t, v);
			Vector c = getCurve();
			int maxIndex = c.size();
			int i = 0;
			Enumeration e = c.elements();
			// The Enumeration supplies element i while elementAt(i+1) reads its right-hand
			// neighbour, so the two stay one step apart.
			while(i < maxIndex - 1){
				SegmentPoint ppc1 = (SegmentPoint) e.nextElement();
				SegmentPoint ppc2 = (SegmentPoint) c.elementAt(i+1);
				if (t >= ppc1.t && t <= ppc2.t) {
					c.insertElementAt(pp, i + 1);
					enableUI();
					repaint();
					return;
				}
				i++;
			}
			c.insertElementAt(pp, i);
			enableUI();
			repaint();
		}
	}
	/**
	 * Model time to pixel x. Example: fTime0=10, fZoomTime=1, f=12 gives (2*20)/1 = 40 px right of
	 * the graph's left edge.
	 */
	public int convertTime(double f) {
		double t = (f - fTime0) * (20)/ fZoomTime;
		return fGraphBounds.x + (int) t;
	}
	/**
	 * Linear map that puts maxValue at the top edge and minValue at the bottom. Example: y=5,
	 * height=100, min 0, max 1 gives a=-100, so v=1 maps to 5 and v=0 maps to 105.
	 */
	public int convertValue(double v) {
		double a;
			a = (double) fGraphBounds.height / (getMinValue() - getMaxValue());
			return (int) (a * v
				+ (fGraphBounds.y - a * getMaxValue()));
	}
	/**
	 * Inverse of convertTime, but it uses integer division. Example: 45 px with zoom 1 gives 45/20
	 * = 2, so the time has whole-unit steps at low zoom.
	 */
	public double convertX(int u) {
		int t = u - fGraphBounds.x;
		return fTime0+(t*fZoomTime/20);
	}
	/**
	 * Inverse of convertValue: at u = fGraphBounds.y the terms cancel to maxValue.
	 */
	public double convertY(int u) {
		double a;
		a = (getMinValue() - getMaxValue()) / (double) fGraphBounds.height;
		return CSoundMath.roundAsDouble(a * u + (getMaxValue() - a * fGraphBounds.y));
	}
	public void createContent() {
		Rectangle r = getBounds();
		// Leaves a 5 px top and left margin, a 45 px right-hand column for the buttons and a 55 px
		// bottom strip for the axis labels and the readouts.
		fGraphBounds = new Rectangle(5, 5, r.width - 5 - 45, r.height - 5 - 55);
		Insets margin = new Insets(0, 0, 0, 0);
		int xx = fGraphBounds.x + fGraphBounds.width;
		int yy = fGraphBounds.y + fGraphBounds.height;
		// The group lets only one edit mode toggle be selected at a time; performCommand turns the
		// selection into fEditMode.
		ButtonGroup bg = new ButtonGroup();
		vAdd = createToggleButton(xx, yy - 90, "images/plus", "add", bg);
		vAdd.setMargin(margin);
		bg.add(vAdd);
		vDel = createToggleButton(xx, yy - 50, "images/del", "del", bg);
		vDel.setMargin(margin);
		bg.add(vDel);
		vMove = createToggleButton(xx, yy - 70, "images/move", "move", bg);
		vMove.setMargin(margin);
		bg.add(vMove);
		addMouseListener(this);
		addMouseMotionListener(this);
		vTimeLabel = new JLabel();
		vTimeLabel.setBounds(5, r.height - 40, 60, 20);
		vTimeLabel.setBackground(Color.black);
		vTimeLabel.setForeground(Color.green);
		vTimeLabel.setFont(kSmallFont);
		add(vTimeLabel);
		vValueLabel = new JLabel();
		vValueLabel.setBounds(5, r.height - 20, 70, 20);
		vValueLabel.setBackground(Color.black);
		vValueLabel.setForeground(Color.green);
		vValueLabel.setFont(kSmallFont);
		add(vValueLabel);
		vZoomTimeMoins =
			createImageButton(xx, yy, "images/loupem", "zoom less");
		vZoomTimePlus =
			createImageButton(xx + 20, yy, "images/loupep", "zoom more");
		vMoveTimeLeft =
			createImageButton(xx, yy - 20, "images/moveleft", "move to the left");
		vMoveTimeRight =
			createImageButton(xx + 20, yy - 20, "images/moveright", "move to the right");
	}
	/**
	 * The first and last points are never removed, so a curve keeps its two end points; this
	 * matches enableUI disabling delete when only two remain.
	 */
	public void delPoint(int x, int y) {
		if (fError)
			return;
		int r = findPoint(x, y);
		Vector c = getCurve();
		if (r != -1) {
			if ((r != 0) && (r != c.size() - 1)) {
				c.removeElementAt(r);
				enableUI();
				repaint();
			}
		}
	}
	/**
	 * Writes a time label every 100 px from the left edge. At 20 px per fZoomTime units, 100 px
	 * equals 5*fZoomTime units, hence the step of t.
	 */
	public void drawTimeAxe(Graphics g) {
		Rectangle r = fGraphBounds;
		int yy = r.y + fGraphBounds.height;
		g.setColor(Color.green);
		g.drawLine(r.x, yy, r.x + fGraphBounds.width, yy);
		int t = fTime0;
		yy+=12;
		for (int i = r.x; i <= r.width; i += 100) {
			g.drawString(String.valueOf(t), i, yy);
			t=t+5*fZoomTime;
		}
	}
	/**
	 * Draws vertical blue lines at startTime and endTime, but only when those times fall inside
	 * the visible time window.
	 */
	public void drawValueAxe(Graphics g) {
		Rectangle r = fGraphBounds;
		int yy = r.y + fGraphBounds.height;
		g.setColor(Color.blue);
		double sTime=convertX(r.x);
		double eTime=convertX(r.x+r.width);
		double t1,t2;
		t1=getStartTime();
		t2=getEndTime();
		if(t1>=sTime&&t1<=eTime){
			int x=convertTime(t1);
			g.drawLine(x, r.y, x, yy);
		}
		if(t2>=sTime&&t2<=eTime){
			int x=convertTime(t2);
			g.drawLine(x, r.y, x, yy);
		}
	}
	/**
	 * Delete is disabled when the curve has exactly two points, because delPoint would refuse to
	 * remove them anyway.
	 */
	public void enableUI() {
		if (fError) {
			vAdd.setEnabled(false);
			vDel.setEnabled(false);
			vMove.setEnabled(false);
		}
		else {
			if (getCurve().size() == 2) {
				vAdd.setEnabled(true);
				vDel.setEnabled(false);
				vMove.setEnabled(true);
			}
			else {
				vAdd.setEnabled(true);
				vDel.setEnabled(true);
				vMove.setEnabled(true);
			}
		}
	}
	/**
	 * Hit-tests each point inside a 5x5 pixel box around its screen position and returns the first
	 * match, or -1. It also sets fMouseOnPoint and turns the readout labels white over a point and
	 * green otherwise.
	 */
	public int findPoint(int x, int y) {
		fMouseOnPoint = false;
		vTimeLabel.setForeground(Color.green);
		vValueLabel.setForeground(Color.green);
		Vector c = getCurve();
		int maxIndex = c.size();
		Enumeration e = c.elements();
		int i = 0;
		while (i < maxIndex) {
			SegmentPoint pp = (SegmentPoint) e.nextElement();
			int xq = convertTime(pp.t);
			int yq = convertValue(pp.v);
			if ((x >= xq - 2 && x <= xq + 2)
				&& (y >= yq - 2 && y <= yq + 2)) {
				fMouseOnPoint = true;
				vTimeLabel.setForeground(Color.white);
				vValueLabel.setForeground(Color.white);
				return i;
			}
			i++;
		}
		return -1;
	}
	public Vector getCurve() {
		return getCurveAt(fCurveIndex);
	}
	public Vector getCurveAt(int i) {
		return (Vector) getCurves().elementAt(i);
	}
	/**
	 * Created lazily, so it is an empty Vector until refreshContent supplies curves; getCurveAt on
	 * it would then fail.
	 */
	public Vector getCurves() {
		if (fCurves == null)
			fCurves = new Vector();
		return fCurves;
	}
	public double getEndTime() {
		return endTime;
	}
	public double getMaxValue() {
		return maxValue;
	}
	public double getMinValue() {
		return minValue;
	}
	public double getStartTime() {
		return startTime;
	}
	/**
	 * Puts the view into its error state: paintComponent shows the message in red, and the mouse
	 * handlers ignore input until refreshContent clears the flag.
	 */
	public void invalidateDisplay() {
		fErrorString = "press refresh";
		fError = true;
	}
	public void mouseClicked(java.awt.event.MouseEvent e) {
	}
	public void mouseDragged(java.awt.event.MouseEvent e) {
	}
	public void mouseEntered(java.awt.event.MouseEvent e) {
	}
	public void mouseExited(java.awt.event.MouseEvent e) {
	}
	/**
	 * Moving is done here rather than in mouseDragged, so a move is click to pick, move with the
	 * button up, then click to drop. The readouts show the stored values of a hovered point, or
	 * the converted cursor position otherwise.
	 */
	public void mouseMoved(java.awt.event.MouseEvent me) {
		if (fError)
			return;
		Point p = me.getPoint();
		if (fEditMode == kMove && fMouseIsMoving) {
			movePoint(me.getX(), me.getY());
			invalidate();
			validate();
			repaint();
		}
		double t=0,v=0;
		int r = findPoint(p.x, p.y);
		if (r != -1) {
			SegmentPoint pp = (SegmentPoint) getCurve().elementAt(r);
			t = (pp.t);
			v = (pp.v);
		}
		else {
			t = (convertX(p.x));
			v = (convertY(p.y));
		}
		if (fGraphBounds.contains(p) && v <= getMaxValue()) {
			int yy=p.y;
			// Within 20 px of the bottom the labels are raised 30 px, and within 120 px of the
			// right edge they are flipped to the left of the cursor so they stay inside the graph.
			if(p.y>fGraphBounds.y+fGraphBounds.height-20)
				yy=p.y-30;
			if (me.getX() < fGraphBounds.x + fGraphBounds.width-120) {
				vTimeLabel.setBounds(p.x + 20, yy, 60, 20);
				vValueLabel.setBounds(p.x + 80, yy, 70, 20);
			}
			else {
				vTimeLabel.setBounds(p.x -120, yy, 60, 20);
				vValueLabel.setBounds(p.x -60, yy, 70, 20);
			}
			vTimeLabel.setText(String.valueOf(t));
			vValueLabel.setText(String.valueOf(v));
			vTimeLabel.setVisible(true);
			vValueLabel.setVisible(true);
		}
		else {
			vTimeLabel.setVisible(false);
			vValueLabel.setVisible(false);
		}
	}
	/**
	 * Only kMove acts on press: the first press grabs the point under the cursor, if there is one,
	 * and the next press drops it at the cursor.
	 */
	public void mousePressed(java.awt.event.MouseEvent e) {
		if (fError)
			return;
		switch (fEditMode) {
			case kMove :
				if (!fMouseIsMoving) {
					fPointToMove = findPoint(e.getX(), e.getY());
					if (fPointToMove != -1)
						fMouseIsMoving = true;
				}
				else {
					movePoint(e.getX(), e.getY());
					fMouseIsMoving = false;
					invalidate();
					validate();
					repaint();
				}
				break;
		}
	}
	/**
	 * Add and delete happen on release, so a press-release pair in kMove mode never adds or
	 * removes points.
	 */
	public void mouseReleased(java.awt.event.MouseEvent e) {
		if (fError)
			return;
		switch (fEditMode) {
			case kAdd :
				addPoint(e.getX(), e.getY());
				break;
			case kDel :
				delPoint(e.getX(), e.getY());
				break;
		}
	}
	/**
	 * Writes the converted cursor coordinates into the stored SegmentPoint in place; fPointToMove
	 * must be a valid index from findPoint.
	 */
	public void movePoint(int x, int y) {
		SegmentPoint pp = (SegmentPoint) getCurve().elementAt(fPointToMove);
		pp.t = (convertX(x));
		pp.v = (convertY(y));
	}
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Rectangle r = getBounds();
		if (!fError) {
			drawTimeAxe(g);
			drawValueAxe(g);
			int i=0;
			g.setColor(Color.gray);
			// Other curves are drawn first in gray so that the selected curve, drawn after them in
			// green, lies on top.
			Enumeration v = getCurves().elements();
			while (v.hasMoreElements()) {
				Vector c = (Vector) v.nextElement();
				if(i!=fCurveIndex){
					int maxIndex = c.size();
					Enumeration e = c.elements();
					int m = 0;
					while (m < maxIndex - 1) {
						SegmentPoint pp1 = (SegmentPoint) e.nextElement();
						SegmentPoint pp2 = (SegmentPoint) c.elementAt(m + 1);
						g.drawLine(
							convertTime( pp1.t),
							convertValue( pp1.v),
							convertTime( pp2.t),
							convertValue( pp2.v));
						m++;
					}
				}
				i++;
			}
			Vector c=getCurveAt(fCurveIndex);
			i = 0;
			int maxIndex = c.size();
			g.setColor(Color.green);
			Enumeration e = c.elements();
			while (i < maxIndex - 1) {
				SegmentPoint pp1 = (SegmentPoint) e.nextElement();
				SegmentPoint pp2 = (SegmentPoint) c.elementAt(i + 1);
				g.drawLine(
					convertTime( pp1.t),
					convertValue( pp1.v),
					convertTime( pp2.t),
					convertValue( pp2.v));
				i++;
			}
		}
		else {
			g.setColor(Color.red);
			g.drawString(fErrorString, 20, 20);
		}
	}
	public void performCommand(JComponent jc) {
		if (jc == vZoomTimeMoins) {
			// Zoom-out stops at 1, keeping fZoomTime positive for the divisions in convertTime.
			if (fZoomTime != 1) {
				fZoomTime--;
				invalidate();
				validate();
				repaint();
			}
		}
		else if (jc == vZoomTimePlus) {
			fZoomTime++;
			invalidate();
			validate();
			repaint();
		}
		else if (jc == vMoveTimeLeft) {
			// Because fTime0 changes only in steps of 10 from 0, this check keeps it from going
			// below 0.
			if (fTime0 > 0) {
				fTime0 -= 10;
				invalidate();
				validate();
				repaint();
			}
		}
		else if (jc == vMoveTimeRight) {
			fTime0 += 10;
			invalidate();
			validate();
			repaint();
		}
		else if (jc == vAdd)
			fEditMode = kAdd;
		else if (jc == vDel)
			fEditMode = kDel;
		else if (jc == vMove)
			fEditMode = kMove;
	}
	/**
	 * Keeps the previous min/max values. It selects the toggle for the current fEditMode so the
	 * buttons still show the mode that was kept, and it clears any error state.
	 */
	public void refreshContent(
		Vector curves,
		double startTime,
		double endTime) {
		lock();
		setStartTime(startTime);
		setEndTime(endTime);
		fCurves = curves;
		fCurveIndex = 0;
		fErrorString = "";
		fError = false;
		switch (fEditMode) {
			case kAdd :
				vAdd.setSelected(true);
				break;
			case kDel :
				vDel.setSelected(true);
				break;
			case kMove :
				vMove.setSelected(true);
				break;
		}
		enableUI();
		unLock();
	}
	/**
	 * Same as the three-argument form, but it also sets the value range that convertValue and
	 * convertY use.
	 */
	public void refreshContent(
		Vector curves,
		double startTime,
		double endTime,
		double miniV,
		double maxV) {
		lock();
		setStartTime(startTime);
		setEndTime(endTime);
		setMinValue(miniV);
		setMaxValue(maxV);
		fCurves = curves;
		fCurveIndex = 0;
		fErrorString = "";
		fError = false;
		switch (fEditMode) {
			case kAdd :
				vAdd.setSelected(true);
				break;
			case kDel :
				vDel.setSelected(true);
				break;
			case kMove :
				vMove.setSelected(true);
				break;
		}
		enableUI();
		unLock();
	}
	public void setEndTime(double newEndTime) {
		endTime = newEndTime;
	}
	public void setError(boolean newError) {
		fError = newError;
	}
	public void setMaxValue(double newMaxValue) {
		maxValue = newMaxValue;
	}
	public void setMinValue(double newMinValue) {
		minValue = newMinValue;
	}
	public void setStartTime(double newStartTime) {
		startTime = newStartTime;
	}

	public void textChanged(JTextField field, DocumentEvent documentEvent) {
	}
}

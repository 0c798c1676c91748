/*
 * Lets the user choose a probability distribution, numbered 0 to 10, from a combo box and edit the
 * parameters of the chosen one. A selection in vKind reaches performCommand, which calls
 * changeKind only when the index differs from the current generator's kind. changeKind builds a
 * new generator, hands it to the parent's structure parameter, swaps the visible parameter panel
 * and then tells the parent. Parameter panels are built on first use, one per kind, kept in fields
 * and reused. The combo box index, the kind numbers in changeKind and those in
 * getProbabilityContentView all follow the same numbering, so reordering one means reordering all.
 */
package hpkc.commonview;

import hpkc.common.BetaProbabilityGenerator;
import hpkc.common.CauchyProbabilityGenerator;
import hpkc.common.ExpBilProbabilityGenerator;
import hpkc.common.ExpDecProbabilityGenerator;
import hpkc.common.ExpIncProbabilityGenerator;
import hpkc.common.GaussProbabilityGenerator;
import hpkc.common.Generator;
import hpkc.common.LinearProbabilityGenerator;
import hpkc.common.ProbabilityGenerator;
import hpkc.common.RLinearProbabilityGenerator;
import hpkc.common.TriangleProbabilityGenerator;
import hpkc.common.UniProbabilityGenerator;
import hpkc.common.WeibullProbabilityGenerator;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ProbabilityGeneratorView extends GeneratorContentView
{
  /**
   * Lists ProbabilityGenerator.kDescriptions in array order; its selected index is used directly
   * as the probability kind.
   */
  private JComboBox vKind;
  /**
   * Parameter panel now on screen, kept so it can be hidden when the panel for another kind takes
   * its place.
   */
  private ProbabilityContentView vCurrent;
  private UniProbContentView vUniProbContentView;
  private LinearProbContentView vLinearProbContentView;
  private LinearIncProbContentView vLinearIncProbContentView;
  private TriangleProbContentView vTriangleProbContentView;
  private ExpDecProbContentView vExpDecProbContentView;
  private ExpIncProbContentView vExpIncProbContentView;
  private ExpBilProbContentView vExpBilProbContentView;
  private GaussProbContentView vGaussProbContentView;
  private CauchyProbContentView vCauchyProbContentView;
  private BetaProbContentView vBetaProbContentView;
  private WeibullProbContentView vWeibullProbContentView;

  /**
   * Each call creates a fresh generator, so the parameters of the previous distribution are not
   * carried over. A kind outside 0 to 10 matches no case and leaves fGenerator as it was, but the
   * parent is still given it and notified.
   */
  public void changeKind(int pKind)
  {
    switch(pKind)
    {
      case 0:
        fGenerator = new UniProbabilityGenerator();
        break;
      case 1:
        fGenerator = new LinearProbabilityGenerator();
        break;
      case 2:
        fGenerator = new RLinearProbabilityGenerator();
        break;
      case 3:
        fGenerator = new TriangleProbabilityGenerator();
        break;
      case 4:
        fGenerator = new ExpDecProbabilityGenerator();
        break;
      case 5:
        fGenerator = new ExpIncProbabilityGenerator();
        break;
      case 6:
        fGenerator = new ExpBilProbabilityGenerator();
        break;
      case 7:
        fGenerator = new GaussProbabilityGenerator();
        break;
      case 8:
        fGenerator = new CauchyProbabilityGenerator();
        break;
      case 9:
        fGenerator = new BetaProbabilityGenerator();
        break;
      case 10:
        fGenerator = new WeibullProbabilityGenerator();
        break;
    }
    // The generator is stored in fGenerator before the refresh because
    // refreshProbabilityContentView reads the kind from fGenerator to pick the panel to show.
    vParent.getStructureParameter().setGenerator(fGenerator);
    refreshProbabilityContentView();
    vParent.generatorHasChanged();
  }

  public void createContent(StructureParameterView pParent)
  {
    super.createContent(pParent);
    vKind = createComboBox(0, 0, 100, 20);
    int i = 0;
    // Adds descriptions until the end of the array is reached
    try
    {
      while(true)
      {
        vKind.addItem(ProbabilityGenerator.kDescriptions[i]);
        i++;
      }
    }
    catch(ArrayIndexOutOfBoundsException e)
    {
    }
    // i counts the descriptions added, because the throw at index i skips the increment; with 11
    // descriptions i ends at 11, so the drop-down list shows every entry without scrolling.
    vKind.setMaximumRowCount(i);
  }

  /**
   * Built on the first request and returned from the field afterwards, so later calls ignore pLeft
   * and pWidth. It sits at y 20 below the combo box with height 60; the 60-high panels get vParent
   * in createContent, while the 20-high ones take no argument.
   */
  public BetaProbContentView getBeta(int pLeft, int pWidth)
  {
    if(vBetaProbContentView != null)
      return vBetaProbContentView;
    vBetaProbContentView = new BetaProbContentView();
    vBetaProbContentView.setBounds(pLeft, 20, pWidth, 60);
    add(vBetaProbContentView);
    vBetaProbContentView.createContent(vParent);
    return vBetaProbContentView;
  }

  public CauchyProbContentView getCauchy(int pLeft, int pWidth)
  {
    if(vCauchyProbContentView != null)
      return vCauchyProbContentView;
    vCauchyProbContentView = new CauchyProbContentView();
    vCauchyProbContentView.setBounds(pLeft, 20, pWidth, 60);
    add(vCauchyProbContentView);
    vCauchyProbContentView.createContent(vParent);
    return vCauchyProbContentView;
  }

  public ExpBilProbContentView getExpBil(int pLeft, int pWidth)
  {
    if(vExpBilProbContentView != null)
      return vExpBilProbContentView;
    vExpBilProbContentView = new ExpBilProbContentView();
    vExpBilProbContentView.setBounds(pLeft, 20, pWidth, 60);
    add(vExpBilProbContentView);
    vExpBilProbContentView.createContent(vParent);
    return vExpBilProbContentView;
  }

  public ExpDecProbContentView getExpDec(int pLeft, int pWidth)
  {
    if(vExpDecProbContentView != null)
      return vExpDecProbContentView;
    vExpDecProbContentView = new ExpDecProbContentView();
    vExpDecProbContentView.setBounds(pLeft, 20, pWidth, 60);
    add(vExpDecProbContentView);
    vExpDecProbContentView.createContent(vParent);
    return vExpDecProbContentView;
  }

  public ExpIncProbContentView getExpInc(int pLeft, int pWidth)
  {
    if(vExpIncProbContentView != null)
      return vExpIncProbContentView;
    vExpIncProbContentView = new ExpIncProbContentView();
    vExpIncProbContentView.setBounds(pLeft, 20, pWidth, 60);
    add(vExpIncProbContentView);
    vExpIncProbContentView.createContent(vParent);
    return vExpIncProbContentView;
  }

  public GaussProbContentView getGauss(int pLeft, int pWidth)
  {
    if(vGaussProbContentView != null)
      return vGaussProbContentView;
    vGaussProbContentView = new GaussProbContentView();
    vGaussProbContentView.setBounds(pLeft, 20, pWidth, 60);
    add(vGaussProbContentView);
    vGaussProbContentView.createContent(vParent);
    return vGaussProbContentView;
  }

  /**
   * Single-row panel, 20 high, created once and reused; its createContent takes no parent, unlike
   * the 60-high panels.
   */
  public LinearProbContentView getLinear(int pLeft, int pWidth)
  {
    if(vLinearProbContentView != null)
      return vLinearProbContentView;
    vLinearProbContentView = new LinearProbContentView();
    vLinearProbContentView.setBounds(pLeft, 20, pWidth, 20);
    add(vLinearProbContentView);
    vLinearProbContentView.createContent();
    return vLinearProbContentView;
  }

  public LinearIncProbContentView getLinearInc(int pLeft, int pWidth)
  {
    if(vLinearIncProbContentView != null)
      return vLinearIncProbContentView;
    vLinearIncProbContentView = new LinearIncProbContentView();
    vLinearIncProbContentView.setBounds(pLeft, 20, pWidth, 20);
    add(vLinearIncProbContentView);
    vLinearIncProbContentView.createContent();
    return vLinearIncProbContentView;
  }

  /**
   * Maps a kind number to its panel, creating it on first use at the full width of this view as
   * read from getBounds, so this view's bounds must be set before the first call. Kinds outside 0
   * to 10 give null.
   */
  public ProbabilityContentView getProbabilityContentView(int pProbabilityKind)
  {
    ProbabilityContentView v = null;
    Rectangle r = getBounds();
    int l = 0;
    int w = r.width - l;
    switch(pProbabilityKind)
    {
      case 0:
        v = getUni(l,w);
        break;
      case 1:
        v = getLinear(l,w);
        break;
      case 2:
        // Kind 2 is the kind for which changeKind builds an RLinearProbabilityGenerator.
        v = getLinearInc(l,w);
        break;
      case 3:
        v = getTriangle(l,w);
        break;
      case 4:
        v = getExpDec(l,w);
        break;
      case 5:
        v = getExpInc(l,w);
        break;
      case 6:
        v = getExpBil(l,w);
        break;
      case 7:
        v = getGauss(l,w);
        break;
      case 8:
        v = getCauchy(l,w);
        break;
      case 9:
        v =  getBeta(l,w);
        break;
      case 10:
        v = getWeibull(l,w);
        break;
    }
    return v;
  }

  public TriangleProbContentView getTriangle(int pLeft, int pWidth)
  {
    if(vTriangleProbContentView != null)
      return vTriangleProbContentView;
    vTriangleProbContentView = new TriangleProbContentView();
    vTriangleProbContentView.setBounds(pLeft, 20, pWidth, 20);
    add(vTriangleProbContentView);
    vTriangleProbContentView.createContent();
    return vTriangleProbContentView;
  }

  public UniProbContentView getUni(int pLeft, int pWidth)
  {
    if(vUniProbContentView != null)
      return vUniProbContentView;
    vUniProbContentView = new UniProbContentView();
    vUniProbContentView.setBounds(pLeft, 20, pWidth, 20);
    add(vUniProbContentView);
    vUniProbContentView.createContent();
    return vUniProbContentView;
  }

  public WeibullProbContentView getWeibull(int pLeft, int pWidth)
  {
    if(vWeibullProbContentView != null)
      return vWeibullProbContentView;
    vWeibullProbContentView = new WeibullProbContentView();
    vWeibullProbContentView.setBounds(pLeft, 20, pWidth, 60);
    add(vWeibullProbContentView);
    vWeibullProbContentView.createContent(vParent);
    return vWeibullProbContentView;
  }

  /**
   * The kind is compared with the current generator's so that choosing the entry already shown
   * does not replace the generator and lose its parameters; fGenerator must hold a
   * ProbabilityGenerator for the cast.
   */
  public void performCommand(JComponent pComponent)
  {
    if(pComponent == vKind)
    {
      int oldKind = ((ProbabilityGenerator)fGenerator).getProbabilityKind();
      int kind = vKind.getSelectedIndex();
      if(kind != oldKind)
        changeKind(kind);
      return;
    }
  }

  /**
   * Brings the combo box and panel into line with a generator supplied from outside; unlike
   * changeKind it creates no generator and does not notify the parent.
   */
  public void refreshContent(Generator pGenerator)
  {
    super.refreshContent(pGenerator);
    lock();
    ProbabilityGenerator g = (ProbabilityGenerator)pGenerator;
    g.getProbabilityKind();
    vKind.setSelectedIndex(g.getProbabilityKind());
    refreshProbabilityContentView();
    unLock();
  }

  public void refreshProbabilityContentView()
  {
    ProbabilityGenerator g = (ProbabilityGenerator)fGenerator;
    ProbabilityContentView cv = getProbabilityContentView(g.getProbabilityKind());
    // A null panel means the kind has no case in getProbabilityContentView; the panel already on
    // screen is then left as it is.
    if(cv != null)
    {
      // The panel is refreshed before it is made visible so it appears with the current
      // generator's values.
      cv.refreshContent(g);
      // Hiding the previous panel keeps the panels, which all share the area below the combo box,
      // from being drawn over each other.
      if(vCurrent != null && vCurrent != cv)
        vCurrent.setVisible(false);
      vCurrent = cv;
      vCurrent.setVisible(true);
      // invalidate and validate re-run the layout after the visibility change, and repaint draws
      // the result.
      vCurrent.invalidate();
      vCurrent.validate();
      vCurrent.repaint();
    }
  }
}

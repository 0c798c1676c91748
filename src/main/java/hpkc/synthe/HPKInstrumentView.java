/*
 * Builds and drives the Swing panel for one synthesizer instrument. createContent lays out four
 * sound-source views, output and effect-bus sliders, routing check boxes, connector images, a
 * transformer-order view and a routing combo box at fixed pixel positions. refreshContent stores
 * the instrument in fInstrument and copies its state into every control, and performCommand writes
 * user changes back into fInstrument. navigationEvent maps view-id strings to the matching
 * sub-view display call, and showView swaps the single detail panel shown in the data area. Call
 * createContent before refreshContent, and refreshContent before performCommand, refreshOrder or
 * showCrossMorphingView, because those use fInstrument.
 */
package hpkc.synthe;

import hpkc.common.CSoundComposer;
import hpkc.commonview.CompositePanel;
import hpkc.commonview.CompositionView;
import hpkc.commonview.InstrumentView;
import hpkc.module.Module;
import hpkc.module.SynSlider;
import hpkc.moduleview.ModulatorSwitcherView;
import hpkc.moduleview.ModuleView;
import hpkc.moduleview.PanView;
import hpkc.moduleview.SoundSourceView;
import hpkc.moduleview.SynSliderView;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class HPKInstrumentView extends InstrumentView
{
	/**
	 * The four source views are built lazily by getSource1View to getSource4View, which
	 * createContent calls first.
	 */
	private SoundSourceView vSoundSource1;
	private SoundSourceView vSoundSource2;
	private SoundSourceView vSoundSource3;
	private SoundSourceView vSoundSource4;
	private JLabel vSource1Info;
	private JLabel vSource2Info;
	private JLabel vTransformInfo;

	private SynSliderView vSourcesOut;
	/**
	 * Eight sliders, one per effect bus, paired by index with vEffectBus; their positions are set
	 * in refreshContent, not createContent.
	 */
	private SynSliderView [] vEffectBusIn;
	private SynSliderView vXformOut;
	private SynSliderView vDirectOut; 

	private SynSliderView vCrossMorphingAmp;
	/**
	 * Four boxes per cross-morphing side, where box i stands for the mask
	 * HPKInstrument.kSource[i].
	 */
	private JCheckBox [] vCrossMorphingSourceA;
	private JCheckBox [] vCrossMorphingSourceB;

	private PanView vPan;
	private ModulatorSwitcherView vPanModulator1Switcher, vPanModulator2Switcher;
	private JCheckBox vPanMod1State, vPanMod2State;
	private SynSliderView vPanMod1Amount, vPanMod2Amount;
	/**
	 * vDout and vIn hold five boxes each, one per kSource index 0 to 4; vEffectBus holds eight.
	 */
	private JCheckBox [] vDout;
	private JCheckBox [] vEffectBus;
	private JCheckBox [] vIn;
	private TransformerOrderView vTransformerOrderView;
	private JComboBox vOrder;
	private JLabel vOrderLabel;
	private JButton vCrossMorphingSettings;

	private ModuleView vCrossMorphingView;
	private JLabel vCurrentTitle;
	private JLabel vCurrentFond;
	/**
	 * The detail panel now shown in the data area, or null; vCurrentTitle and vCurrentFond form
	 * the 18-pixel strip above it.
	 */
	private CompositePanel vCurrent;

	private HPKInstrument fInstrument;

	/**
	 * Data area rectangle: x=335, y=340, width 675, height 350; the title strip sits 18 pixels
	 * higher, at y=322.
	 */
	public final static transient int kDataViewX=330+5, kDataViewY=340, kDataViewW=678-3, kDataViewH=350;

	public static final ImageIcon kTubeH = new ImageIcon("images/tubeh.jpg");	
	public static final ImageIcon kTubeV = new ImageIcon("images/tubev.jpg");	
	public static final ImageIcon kTubeHg = new ImageIcon("images/tubehg.jpg");	
	public static final ImageIcon kTubeVg = new ImageIcon("images/tubevg.jpg");	

	/**
	 * Combo box position equals array index, and performCommand passes that index straight to
	 * setOrder, so reordering these names changes the stored order values.
	 */
	private static final String[] kOrderNames = {
		"RM-Filters",
		"Filters-RM",
		"All parallel",
		"RM - parallel filters",
		"parallel filters - RM",
	};	
	
	/**
	 * Entries 1 to 4 are read by index in navigationEvent, so moving them changes which branches
	 * match; "synoptic" has no branch there.
	 */
	public static final transient String[] kViewIds = {
		"synoptic", 
		"source1",
		"source2",
		"source3",
		"source4",
		"source1pitch",
		"source2pitch",
		"source3pitch",
		"source4pitch",
		"source1amp",
		"source2amp",
		"source3amp",
		"source4amp",
		"source1mod1",
		"source2mod1",
		"source3mod1",
		"source4mod1",
		"source1mod2",
		"source2mod2",
		"source3mod2",
		"source4mod2",
		"ringmod",
		"cross-morphing",
		"filter1",
		"filter2",
		"filter1mod1",
		"filter1mod2",
		"filter1mod3",
		"filter2mod1",
		"filter2mod2",
		"filter2mod3"
	};

	public static final ImageIcon kFond7b = new ImageIcon("images/fondm7b.jpg");
		
	/**
	 * Horizontal connector: height is fixed at 7 pixels and length sets the width.
	 */
	public void addTubeH(int x, int y, int length)
	{
		JLabel vTube = new JLabel(kTubeH);
		vTube.setBounds(x, y, length, 7);
		add(vTube);
	}

	/**
	 * Same as addTubeH but with the kTubeHg image.
	 */
	public void addTubeHg(int x, int y, int length)
	{
		JLabel vTube = new JLabel(kTubeHg);
		vTube.setBounds(x, y, length, 7);
		add(vTube);
	}
	
	/**
	 * Vertical connector: width is fixed at 7 pixels and length sets the height.
	 */
	public void addTubeV(int x, int y, int length)
	{
		JLabel vTube = new JLabel(kTubeV);
		vTube.setBounds(x, y, 7, length); 
		add(vTube);
	}
	
	public void addTubeVg(int x, int y, int length)
	{
		JLabel vTube = new JLabel(kTubeVg);
		vTube.setBounds(x, y, 7, length); 
		add(vTube);	
	}
	
	/**
	 * The title and background labels start hidden and only showView makes them visible.
	 */
	public void createContent(CompositionView pCompositionView)
	{
		setBackground(Color.black);
		super.createContent(pCompositionView);
		
		getBounds();
		
		vCurrentTitle = new JLabel();
		vCurrentTitle.setBounds(kDataViewX, kDataViewY-18, kDataViewW, 18);
		vCurrentTitle.setForeground(Color.black);
		vCurrentTitle.setFont(CompositePanel.kLargeFont);
		add(vCurrentTitle);
		vCurrentTitle.setVisible(false);

		vCurrentFond = new JLabel();
		vCurrentFond.setBounds(kDataViewX, kDataViewY-18, kDataViewW, 18);
		vCurrentFond.setIcon(new ImageIcon("images/fondm12.jpg"));
		add(vCurrentFond);
		vCurrentFond.setVisible(false);

		// The source fields are still null here, so each getter creates, places and adds its view.
		vSoundSource1 = getSource1View();
		vSoundSource2 = getSource2View();
		vSoundSource3 = getSource3View();
		vSoundSource4 = getSource4View();
		
		vSourcesOut = new SynSliderView();
		add(vSourcesOut);
		vDirectOut = new SynSliderView();
		add(vDirectOut);
		
		// These sliders are added without bounds; refreshContent places them.
		vEffectBusIn = new SynSliderView[8];
		for(int i = 0 ; i < 8; i++)
		{
			vEffectBusIn[i] = new SynSliderView();
			add(vEffectBusIn[i]);
		}
		
		vXformOut = new SynSliderView();
		add(vXformOut);
		
		vDout = new JCheckBox[5];
		// Five boxes stacked 20 pixels apart, from y=7 to y=87.
		vDout[0] = createOnOff(370,  7);
		vDout[1] = createOnOff(370, 27);
		vDout[2] = createOnOff(370, 47);
		vDout[3] = createOnOff(370, 67);
		vDout[4] = createOnOff(370, 87);
		
		vEffectBus = new JCheckBox[8];
		for(int i = 0 ; i < 8; i++)
		{
			// The first four buses go in column x=575 and the rest in x=785, with rows 22 pixels
			// apart; bus 5 lands at (785, 75+1*22=97).
			if(i < 4) vEffectBus[i] = createOnOff(575   , 75 + i * 22);
			else      vEffectBus[i] = createOnOff(785   , 75 + (i-4) * 22);
		}
		
		vIn = new JCheckBox[5];	
		vIn[0] = createOnOff(370, 132);
		vIn[1] = createOnOff(370, 152);
		vIn[2] = createOnOff(370, 172);
		vIn[3] = createOnOff(370, 192);
		vIn[4] = createOnOff(370, 212);
		
		addTubeVg(305, 37, 493);
		addTubeHg(295, 56, 10);
		addTubeHg(295, 176, 10);
		addTubeHg(295, 296, 10);
		addTubeHg(295, 416, 10);
		addTubeHg(310,  37, 55);
		addTubeHg(310, 147, 55);
		addTubeV(320, 95, 435);
		addTubeH(325, 95, 40);
		addTubeH(325, 220, 40);
		addTubeHg(560, 53, 10);
		addTubeHg(560,137, 10);
		
		// 005 is an octal literal equal to 5.
		vCrossMorphingSettings = createImageButton(005, 535, "images/cross" , null);
		
		vCrossMorphingAmp = new SynSliderView();
		add(vCrossMorphingAmp);
		vCrossMorphingSourceA = new JCheckBox[4];
		for (int i=0; i<4; i++)
		{
			// Side A boxes sit at x=5, 25, 45, 65 and side B boxes at x=150 to 210, all on row
			// y=580.
			vCrossMorphingSourceA[i] = createOnOff(005+i*20, 580);
		}
		vCrossMorphingSourceB = new JCheckBox[4];
		for (int i=0; i<4; i++)
		{
			vCrossMorphingSourceB[i] = createOnOff(150+i*20, 580);
		}
		
		vTransformerOrderView = new TransformerOrderView();
		// Placed above the data area at x=560, y=185 (340-155), size 350 by 130.
		vTransformerOrderView.setBounds(kDataViewX+225, kDataViewY-155, 350, 130);
		vTransformerOrderView.createContent(this);
		add(vTransformerOrderView);
		
		vOrderLabel = createLabel(370, 240, 40, 18, "routing", null);
		vOrderLabel.setFont(CompositePanel.kSmallFont);
		vOrderLabel.setForeground(Color.white);
		vOrder = createComboBox(415, 240, 130, 18);
		vOrder.setFont(CompositePanel.kSmallFont);
		// The five items are added between lock() and unLock(), the bracket used for every
		// programmatic control update in this class.
		lock();
		vOrder.addItem(kOrderNames[0]);
		vOrder.addItem(kOrderNames[1]);
		vOrder.addItem(kOrderNames[2]);
		vOrder.addItem(kOrderNames[3]);
		vOrder.addItem(kOrderNames[4]);
		unLock();
	}
	
	/**
	 * Each source view is 295 by 115, and each one sits 120 pixels below the last: source 1 at
	 * y=35, 2 at 155, 3 at 275, 4 at 395; createContent receives the source number and this panel.
	 */
	public SoundSourceView getSource1View()
	{
		if (vSoundSource1 == null)
		{
			vSoundSource1= new SoundSourceView();
			vSoundSource1.setBounds(0, 0+35, 295, 115);
			add(vSoundSource1);	
			vSoundSource1.createContent(1, this);
		}
		return vSoundSource1;
	}
	
	public SoundSourceView getSource2View()
	{
		if (vSoundSource2 == null)
		{
			vSoundSource2= new SoundSourceView();
			vSoundSource2.setBounds(0, 120+35, 295, 115);
			add(vSoundSource2);	
			vSoundSource2.createContent(2, this);
		}
		return vSoundSource2;
	}
	
	public SoundSourceView getSource3View()
	{
		if (vSoundSource3 == null)
		{
			vSoundSource3= new SoundSourceView();
			vSoundSource3.setBounds(0, 240+35, 295, 115);
			add(vSoundSource3);	
			vSoundSource3.createContent(3, this);
		}
		return vSoundSource3;
	}
	
	public SoundSourceView getSource4View()
	{
		if (vSoundSource4 == null)
		{
			vSoundSource4= new SoundSourceView();
			vSoundSource4.setBounds(0, 360+35, 295, 115);
			add(vSoundSource4);	
			vSoundSource4.createContent(4, this);
		}
		return vSoundSource4;
	}
	
	public TransformerOrderView getTransformerOrderView()
	{	
		return vTransformerOrderView; 
	}

	/**
	 * The first equal id wins; an unknown id, including "synoptic", does nothing, and a null id
	 * throws NullPointerException at the first equals.
	 */
	public void navigationEvent(String pViewId)
	{
		if (pViewId.equals(kViewIds[1])) // "source1"
		{
			getSource1View().refreshAndShowGeneratorView();
		}
		else if (pViewId.equals("source1pitch"))
		{
			getSource1View().refreshAndShowPitchControlView();
		}	
		else if (pViewId.equals("source1amp"))
		{
			getSource1View().refreshAndShowEnveloppeView();
		}	
		else if (pViewId.equals("source1mod1"))
		{
			getSource1View().displayModulatorInNavigator(1);
		}
		else if (pViewId.equals("source1mod2"))		
		{
			getSource1View().displayModulatorInNavigator(2);
		}
		/* source 2 */
		else if (pViewId.equals(kViewIds[2])) // "source2"
		{
			getSource2View().refreshAndShowGeneratorView();
		}
		else if (pViewId.equals("source2pitch"))
		{
			getSource2View().refreshAndShowPitchControlView();
		}	
		else if (pViewId.equals("source2amp"))
		{
			getSource2View().refreshAndShowEnveloppeView();
		}	
		else if (pViewId.equals("source2mod1"))
		{
			getSource2View().displayModulatorInNavigator(1);
		}
		else if (pViewId.equals("source2mod2"))		
		{
			getSource2View().displayModulatorInNavigator(2);
		}
		/* source 3 */
		else if (pViewId.equals(kViewIds[3])) // "source3"
		{
			getSource3View().refreshAndShowGeneratorView();
		}
		else if (pViewId.equals("source3pitch"))
		{
			getSource3View().refreshAndShowPitchControlView();
		}	
		else if (pViewId.equals("source3amp"))
		{
			getSource3View().refreshAndShowEnveloppeView();
		}	
		else if (pViewId.equals("source3mod1"))
		{
			getSource3View().displayModulatorInNavigator(1);
		}
		else if (pViewId.equals("source3mod2"))		
		{
			getSource3View().displayModulatorInNavigator(2);
		}
		/* source 4 */
		else if (pViewId.equals(kViewIds[4])) // "source4"
		{
			getSource4View().refreshAndShowGeneratorView();
		}
		else if (pViewId.equals("source4pitch"))
		{
			getSource4View().refreshAndShowPitchControlView();
		}	
		else if (pViewId.equals("source4amp"))
		{
			getSource4View().refreshAndShowEnveloppeView();
		}	
		else if (pViewId.equals("source4mod1"))
		{
			getSource4View().displayModulatorInNavigator(1);
		}
		else if (pViewId.equals("source4mod2"))		
		{
			getSource4View().displayModulatorInNavigator(2);
		}
		
		/* filter 1 */
		else if (pViewId.equals("filter1"))
		{
			// Filter and ring-modulation views are reached through vTransformerOrderView, which is
			// null until createContent has run.
			getTransformerOrderView().getFilter1View().displayInNavigator();
		}
		else if (pViewId.equals("filter1mod1"))
		{
			getTransformerOrderView().getFilter1View().displayModulatorInNavigator(1);
		}	
		else if (pViewId.equals("filter1mod2"))	
		{
			getTransformerOrderView().getFilter1View().displayModulatorInNavigator(2);
		}
		else if (pViewId.equals("filter1mod3"))			
		{
			getTransformerOrderView().getFilter1View().displayModulatorInNavigator(3);
		}
		/* filter 2 */
		else if (pViewId.equals("filter2"))
		{
			getTransformerOrderView().getFilter2View().displayInNavigator();
		}
		else if (pViewId.equals("filter2mod1"))
		{
			getTransformerOrderView().getFilter2View().displayModulatorInNavigator(1);
		}	
		else if (pViewId.equals("filter2mod2"))	
		{
			getTransformerOrderView().getFilter2View().displayModulatorInNavigator(2);
		}
		else if (pViewId.equals("filter2mod3"))			
		{
			getTransformerOrderView().getFilter2View().displayModulatorInNavigator(3);
		}
		/* ringmod */
		else if (pViewId.equals("ringmod"))			
		{
			getTransformerOrderView().displayRingModulationInNavigator();
		}
		else if (pViewId.equals("cross-morphing"))			
		{
			showCrossMorphingView();
		}
	}

	public void paintComponent(Graphics pGraphics)
	{
		// Swing paints children after paintComponent, so these background images appear under the
		// controls.
		super.paintComponent(pGraphics);

		getBounds();
		
		CompositePanel.kFond3.paintIcon(this, pGraphics, 0  , 530);
		
		CompositePanel.kFond4.paintIcon(this, pGraphics, 365       , 0+5);
		CompositePanel.kFond5.paintIcon(this, pGraphics, 365    , 115+5);
		CompositePanel.kFond7.paintIcon(this, pGraphics, 570 ,     10);
		kFond7b.paintIcon(      this, pGraphics, 775, 53);
	}

	/**
	 * User interface response to control events
	 * @param pCommandItem A view component that issued a command
	 */
		
	public void performCommand(JComponent pCommandItem)
	{
		// Sources are matched in a fixed order and the method returns on the first match; anything
		// unmatched goes to super.performCommand.
		for (int i=0; i<5; i++)
		{
			if (pCommandItem == vDout[i])
			{
				// XOR flips this source's bit, for example routing 5 with mask 4 gives 1, and a
				// second click gives 5 again; the box's own state is not read, so it relies on
				// refreshContent having synced box and model.
				int vRoute = fInstrument.getOutput() ^ HPKInstrument.kSource[i];
				fInstrument.setOutput(vRoute);
				return;
			}
		}
		for (int i=0; i<8; i++)
		{
			if (pCommandItem == vEffectBus[i])
			{		
				// Unlike the bitmask routes, the bus state is taken straight from the check box.
				fInstrument.getEffectOutput().setEffectBusState(i, vEffectBus[i].isSelected());
				return;			
			}
		}
		for (int i=0; i<5; i++)
		{
			if (pCommandItem == vIn[i])
			{
				int vRoute = fInstrument.getTransformerIn() ^ HPKInstrument.kSource[i];
				fInstrument.setTransformerIn(vRoute);
				return;						
			}
		}
		for (int i=0; i<4; i++)
		{
			if (pCommandItem == vCrossMorphingSourceA[i])
			{
				int vRoute = fInstrument.getCrossMorphing().getSourceA() ^ HPKInstrument.kSource[i];
				fInstrument.getCrossMorphing().setSourceA(vRoute);
				return;						
			}
		}	
		for (int i=0; i<4; i++)
		{
			if (pCommandItem == vCrossMorphingSourceB[i])
			{
				int vRoute = fInstrument.getCrossMorphing().getSourceB() ^ HPKInstrument.kSource[i];
				fInstrument.getCrossMorphing().setSourceB(vRoute);
				return;						
			}
		}	
		if (pCommandItem == vOrder)
		{
			// The stored order is re-read and reselected under lock through refreshOrder.
			fInstrument.setOrder(vOrder.getSelectedIndex());
			refreshOrder();
			return;
		}
		if (pCommandItem == vCrossMorphingSettings)
		{
			showCrossMorphingView();
			return;
		}
								
		super.performCommand(pCommandItem);
	}

	/**
	 * Initializes the view according to the data model
	 * @param pComposer      The current composition
	 * @param pInstrumentId
	 */
	public void refreshContent(CSoundComposer pComposer, int pInstrumentId)
	{
		super.refreshContent(pComposer, pInstrumentId);
		
		lock();
		// The instrument is fetched after super.refreshContent; the cast throws ClassCastException
		// if it is not an HPKInstrument.
		fInstrument = (HPKInstrument)getInstrument();
		// Both arrays are indexed 0 to 7 below, so each needs at least eight entries.
		SynSlider [] vEffect = fInstrument.getEffectOutput().getEffectBusGain();
		boolean [] vState = fInstrument.getEffectOutput().getEffectBusState();
		for(int i = 0 ; i < 8; i++)
		{
			// Each bus slider sits 30 pixels right of its bus check box, on the same row.
			if(i < 4) 	vEffectBusIn[i].refreshContent(605 , 75 + i * 22, vEffect[i]);
			else 		vEffectBusIn[i].refreshContent(810, 75 + (i-4) * 22, vEffect[i]);
			if(vState[i])
				vEffectBus[i].setSelected(true);
			else
				vEffectBus[i].setSelected(false);
		}
		
		vXformOut.refreshContent(390, 170, fInstrument.getXformOut());
		vSourcesOut.refreshContent(390, 50, fInstrument.getSourcesOut());
		vDirectOut.refreshContent(605, 25, fInstrument.getDirectOut());

		vCrossMorphingAmp.refreshContent(125, 540, fInstrument.getCrossMorphingAmp());
		for (int i=0; i<4; i++)
		{
			vCrossMorphingSourceA[i].setSelected(fInstrument.getCrossMorphing().sourceAuse(i));
			vCrossMorphingSourceB[i].setSelected(fInstrument.getCrossMorphing().sourceBuse(i));		
		}
		
		int vRoute;
		vRoute = fInstrument.getOutput();
		for (int i=0; i<5; i++)
		{
			// A box is ticked only when every bit of its mask is set in the routing value.
			if ((vRoute & HPKInstrument.kSource[i]) == HPKInstrument.kSource[i])
				vDout[i].setSelected(true);
			else
				vDout[i].setSelected(false);
		}
		vRoute = fInstrument.getTransformerIn();
		for (int i=0; i<5; i++)
		{
			if ((vRoute & HPKInstrument.kSource[i]) == HPKInstrument.kSource[i])
				vIn[i].setSelected(true);
			else
				vIn[i].setSelected(false);
		}

		vRoute = fInstrument.getCrossMorphing().getSourceA();
		for (int i=0; i<4; i++)
		{
			if ((vRoute & HPKInstrument.kSource[i]) == HPKInstrument.kSource[i])
				vCrossMorphingSourceA[i].setSelected(true);
			else
				vCrossMorphingSourceA[i].setSelected(false);
		}
		vRoute = fInstrument.getCrossMorphing().getSourceB();
		for (int i=0; i<4; i++)
		{
			if ((vRoute & HPKInstrument.kSource[i]) == HPKInstrument.kSource[i])
				vCrossMorphingSourceB[i].setSelected(true);
			else
				vCrossMorphingSourceB[i].setSelected(false);
		}

		refreshOrder();
		vTransformerOrderView.refreshContent(fInstrument);

		vSoundSource2.refreshContent(fInstrument.getSoundSource2());		
		vSoundSource1.refreshContent(fInstrument.getSoundSource1());		
		vSoundSource3.refreshContent(fInstrument.getSoundSource3());
		vSoundSource4.refreshContent(fInstrument.getSoundSource4());
		// Any open detail panel, its title and its background are hidden after each refresh;
		// vCurrent keeps its reference, so the next showView hides it again before switching.
		if (vCurrent != null)
			vCurrent.setVisible(false);
		if (vCurrentFond != null)
			vCurrentFond.setVisible(false);
		if (vCurrentTitle != null)
			vCurrentTitle.setVisible(false);
		unLock();		
	}
	
	/**
	 * setSelectedIndex throws IllegalArgumentException unless the stored order is between -1 and
	 * 4, the five items added in createContent.
	 */
	public void refreshOrder()
	{
		int vValue = fInstrument.getOrder();
		lock();
		vOrder.setSelectedIndex(vValue);
		unLock();
	}

	/**
	 * The view is created once from the first module seen, then reused and refreshed with the
	 * current instrument's module on every call.
	 */
	public void showCrossMorphingView()
	{	
		Module vModule = fInstrument.getCrossMorphing();
		if (vCrossMorphingView == null)
		{
			vCrossMorphingView = vModule.createView();		
			vCrossMorphingView.setBounds(kDataViewX, kDataViewY, kDataViewW, kDataViewH);
			add(vCrossMorphingView);
		}
		vCrossMorphingView.refreshContent(vModule);
		showView(vCrossMorphingView, "cross-morphing", "FFT Cross-Morphing");
	}
	
	/**
	 * pView must not be null, since setBounds is called on it; invalidate, validate and repaint
	 * re-lay out and redraw the panel after the swap.
	 */
	public void showView(CompositePanel pView, String pId, String pTitle)
	{
		if (vCurrent != null)
			vCurrent.setVisible(false);
		vCurrent = pView;
		vCurrent.setBounds(kDataViewX, kDataViewY, kDataViewW, kDataViewH);
			
		vCurrentTitle.setText(pTitle);
		vCurrent.setVisible(true);
		vCurrentFond.setVisible(true);
		vCurrentTitle.setVisible(true);
		invalidate();
		validate(); 
		repaint(); 		
	}

	/**
	 * Changes only the title text; the title strip stays hidden until showView runs.
	 */
	public void updateParamaterTitle(String pTitle)
	{
		vCurrentTitle.setText(pTitle);
	}
}

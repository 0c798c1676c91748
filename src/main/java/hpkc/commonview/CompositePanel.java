/*
 * Builds Swing widgets at fixed pixel positions on a panel and reads numbers back from text
 * fields, marking bad input in colour. Each create method builds one control, sets its bounds,
 * hooks a Command, Change or TextListener built from this panel and the control, adds it to the
 * panel and returns it so the subclass can keep a reference. The empty hooks such as
 * performCommand and textChanged do nothing here; subclasses like ConstGeneratorView override the
 * ones they need. A lock flag, true from construction and switched by lock and unLock, is shared
 * state that subclasses set around their own updates.
 */
package hpkc.commonview;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.DocumentEvent;

/**
 * A specific panel to facility composite element creation.
 */

public class CompositePanel extends JPanel {
	
	/**
	 * Starts true, so isLocked() reports true until some caller runs unLock().
	 */
	private boolean fLock=true;
	
	public static final Font kLargeFont=new Font("Dialog",Font.BOLD,14);
	public static final Font kNormalFont=new Font("Dialog",Font.PLAIN,12);
	public static final Font kSmallFont=new Font("Dialog",Font.PLAIN,10);
	public static final Color kOrangeColor=new Color(235,135,19);
	public static final Color kBkgColor=new Color(138,138,138);
	public static final Color kBkgToolbarColor=new Color(140,140,140);
	public static final Color kGrayColor=new Color(72,72,72);
	/**
	 * These icons load from paths relative to the process working directory, so the images folder
	 * must be reachable from where the program is started.
	 */
	public static final ImageIcon kToggle=new ImageIcon("images/toggle.jpg");
	public static final ImageIcon kToggleH=new ImageIcon("images/toggleh.jpg");
	public static final ImageIcon kToggleOn=new ImageIcon("images/toggleon.jpg");
	public static final ImageIcon kWhiteBall=new ImageIcon("images/white-ball.gif");
	public static final ImageIcon kRedBall=new ImageIcon("images/red-ball.gif");
	public static final ImageIcon kSpin=new ImageIcon("images/spin.gif");
	public static final ImageIcon kModOn=new ImageIcon("images/modon.jpg");
	public static final ImageIcon kModOff=new ImageIcon("images/modoff.jpg");
	
	// Background images
	public static final ImageIcon kFond14=new ImageIcon("images/fondm14.jpg");
	public static final ImageIcon kFond3=new ImageIcon("images/fondm3.jpg");
	public static final ImageIcon kFond4=new ImageIcon("images/fondm4.jpg");
	public static final ImageIcon kFond5=new ImageIcon("images/fondm5.jpg");
	public static final ImageIcon kFond7=new ImageIcon("images/fondm7.jpg");
	public static final ImageIcon kFond8=new ImageIcon("images/fondm8.jpg");
	public static final ImageIcon kFond9=new ImageIcon("images/fondm9.jpg");
	transient public static final ImageIcon kFond2=new ImageIcon("images/fondm2.jpg");
	transient public static final ImageIcon kFond15=new ImageIcon("images/fondm15.jpg");
	
	/**
	 * With a null layout nothing is placed automatically, which is why every create method below
	 * calls setBounds on what it adds.
	 */
	public CompositePanel() {
		super();
		setLayout(null);
		setBackground(CompositePanel.kBkgColor);
	}
	/**
	 * These constructors keep the given layout and the default background; under a layout manager
	 * the bounds set by the create methods are replaced by the manager.
	 */
	public CompositePanel(boolean p0) {
		super(p0);
	}
	public CompositePanel(LayoutManager p0) {
		super(p0);
	}
	public CompositePanel(LayoutManager p0,boolean p1) {
		super(p0,p1);
	}
	
	/**
	 * Returns null and adds nothing when the text is null; otherwise the label sits at the top
	 * edge (y 0), 30 pixels high, in the large bold font.
	 */
	public JLabel addDefaultLabel(int newX,int newWidth,String newString) {
		JLabel AComponent=null;
		if(newString!=null) {
			AComponent=new JLabel(newString);
			AComponent.setFont(CompositePanel.kLargeFont);
			AComponent.setBounds(newX,0,newWidth,30);
			AComponent.setHorizontalTextPosition(JLabel.CENTER);
			add(AComponent);
		}
		return AComponent;
	}

	/*
	 * Methods to facilitate value cet/get to/from GUI.
	 */
	
	public double checkDoubleValue(JTextField newTextField) throws NumberFormatException {
		// Double.valueOf accepts forms like "1e3" or "NaN" as well as plain decimals. On success
		// both colours are reset; on failure only one colour is changed (red background for empty
		// text, red text otherwise) and the exception is rethrown so the caller can skip the
		// update.
		String tmp=newTextField.getText();
		double AResult=0;
		try {
			AResult=Double.valueOf(tmp).doubleValue();
			newTextField.setForeground(Color.black);
			newTextField.setBackground(Color.white);
		}
		catch(NumberFormatException ex) {
			if(tmp.length()==0) {	// Void case
				newTextField.setBackground(Color.red);
			}
			else {	// Case of typo
				newTextField.setForeground(Color.red);
			}
			throw ex;
		}
		return AResult;
	}
	
	/**
	 * Same colouring rules as checkDoubleValue, but Integer.valueOf takes only whole decimal
	 * numbers, so "2.0" or " 2" counts as a typo and turns the text red.
	 */
	public int checkIntValue(JTextField newTextField) throws NumberFormatException {
		String tmp=newTextField.getText();
		int AResult=0;
		try {
			AResult=Integer.valueOf(tmp).intValue();
			newTextField.setForeground(Color.black);
			newTextField.setBackground(Color.white);
		}
		catch(NumberFormatException ex) {
			if(tmp.length()==0) {	// Void case
				newTextField.setBackground(Color.red);
			}
			else {	// Case of typo
				newTextField.setForeground(Color.red);
			}
			throw ex;
		}
		return AResult;
	}
	
	public int checkIntValueWithRange(JTextField newTextField,
		int newMin,int newMax) throws NumberFormatException {
		String tmp=newTextField.getText();
		int AResult=0;
		try {
			AResult=Integer.valueOf(tmp).intValue();
			// Both bounds are inclusive: with min 1 and max 10, "10" is accepted while "0" or "11"
			// turns the text red and throws an exception with no message, which the catch below
			// colours again and rethrows.
			if(AResult<newMin || AResult > newMax) {
				newTextField.setForeground(Color.red);
				throw new NumberFormatException();
			}
			else {
				newTextField.setForeground(Color.black);
				newTextField.setBackground(Color.white);
			}
		}
		catch(NumberFormatException ex) {
			if(tmp.length()==0) {	// Void case
				newTextField.setBackground(Color.red);
			}
			else {	// Case of typo
				newTextField.setForeground(Color.red);
			}
			throw ex;
		}
		return AResult;
	}
	
	/**
	 * Border removed and not opaque, so only the label and tick show over the panel's background.
	 */
	public JCheckBox createCheckBox(int newX,int newY,int newWidth,
		int newHeight,String newLabel) {
		JCheckBox ACheckBox=new JCheckBox(newLabel);
		ACheckBox.setBounds(newX,newY,newWidth,newHeight);
		ACheckBox.setBorder(null);
		ACheckBox.setOpaque(false);
		ACheckBox.addActionListener(new Command(this,ACheckBox));
		add(ACheckBox);
		return ACheckBox;
	}
	
	public JComboBox createComboBox(int newX,int newY,int newWidth,int newHeight) {
		JComboBox AComboBox=new JComboBox();
		AComboBox.setBounds(newX,newY,newWidth,newHeight);
		AComboBox.addActionListener(new Command(this,AComboBox));
		add(AComboBox);
		return AComboBox;
	}
	
	public JCheckBox createIconCheckBox(int newX,int newY,int newWidth,
		int newHeight,String newString,String newToolTipText) {
		// The name is a path stem: "images/toggle" loads toggle.jpg as the normal icon,
		// toggleh.jpg when selected and toggleon.jpg under the mouse.
		JCheckBox AButton=new JCheckBox(new ImageIcon(newString+".jpg"));
		AButton.setBounds(newX,newY,newWidth,newHeight);
		AButton.setSelectedIcon(new ImageIcon(newString+"h.jpg"));
		AButton.setRolloverIcon(new ImageIcon(newString+"on.jpg"));
		AButton.setBorder(null);
		AButton.setOpaque(false);
		if(newToolTipText!=null) {
			AButton.setToolTipText(newToolTipText);
		}
		AButton.addActionListener(new Command(this,AButton));
		add(AButton);
		return AButton;
	}
		
	public JButton createImageButton(int newX,int newY,String ABase,String newToolTipText) {
		ImageIcon AIcon=new ImageIcon(ABase+".jpg");
		JButton AButton=new JButton(AIcon);
		AButton.setBorder(null);
		AButton.setRolloverIcon(new ImageIcon(ABase+"on.jpg"));
		// The button is sized to the normal image, so a missing file gives ImageIcon's -1 width
		// and height and the button is not visible.
		AButton.setBounds(newX,newY,AIcon.getIconWidth(),AIcon.getIconHeight());
		AButton.addActionListener(new Command(this,AButton));
		AButton.setBorder(null);
		if(newToolTipText!=null) {
			AButton.setToolTipText(newToolTipText);
		}
		add(AButton);
		return AButton;
	}	

	/**
	 * The icon is right-aligned inside the given box.
	 */
	public JLabel createImageLabel(int newX,int newY,int newWidth,int newHeight,ImageIcon newIcon) {
		JLabel AComponent=new JLabel(newIcon);
		AComponent.setBounds(newX,newY,newWidth,newHeight);
		AComponent.setHorizontalAlignment(JLabel.RIGHT);
		add(AComponent);
		return AComponent;
	}

	/**
	 * Right-aligned so a label placed just left of its field ends next to it; the text fields
	 * below reuse this method for their captions.
	 */
	public JLabel createLabel(int newX,int newY,int newWidth,int newHeight,
			String newString,String newToolTipText) {
		JLabel AComponent=new JLabel(newString);
		AComponent.setBounds(newX,newY,newWidth,newHeight);
		AComponent.setHorizontalAlignment(JLabel.RIGHT);
		AComponent.setForeground(Color.black);
		AComponent.setOpaque(false);
		add(AComponent);
		if(newToolTipText!=null) {
			AComponent.setToolTipText(newToolTipText);
		}
		return AComponent;
	}
	
	/**
	 * An empty label used only to draw a one-pixel dark gray frame with a title around an area of
	 * the panel.
	 */
	public JLabel createLabelBorder(int newX,int newY,int newWidth,int newHeight,String newString) {
		JLabel ABorder=new JLabel(); 
		ABorder.setBounds(newX,newY,newWidth,newHeight); 
		ABorder.setBorder(new TitledBorder(new LineBorder(Color.darkGray,1),newString));
		add(ABorder);
		return ABorder;
	}
	
	/**
	 * A fixed 18 by 18 switch using the shared toggle images, kToggle when off and kToggleH when
	 * selected.
	 */
	public JCheckBox createOnOff(int newX,int newY) {
		JCheckBox AOnOff=new JCheckBox(kToggle);
		AOnOff.setBounds(newX,newY,18,18);
		AOnOff.setSelectedIcon(kToggleH);
		AOnOff.setBorder(null);
		AOnOff.setOpaque(false);
		AOnOff.addActionListener(new Command(this,AOnOff));
		add(AOnOff);
		return AOnOff;
	}
	
	/**
	 * Same switch as above with text beside the icon and a caller-chosen size.
	 */
	public JCheckBox createOnOff(int newX,int newY,
		int newWidth,int newHeight,String newString) {
		JCheckBox AOnOff=new JCheckBox(newString,kToggle);
		AOnOff.setBounds(newX,newY,newWidth,newHeight);
		AOnOff.setSelectedIcon(kToggleH);
		AOnOff.setBorder(null);
		AOnOff.setOpaque(false);
		AOnOff.addActionListener(new Command(this,AOnOff));
		add(AOnOff);
		return AOnOff;
	}
	
	public ParamView createParamView(StructureParameterView newStructureParameterView,
		int newX,int newY,int newDX,int newDY,String newString,String newID) {
		ParamView AParamView=new ParamView();
		// Bounds are set before createContent is called on the new view.
		AParamView.setBounds(newX,newY,newDX,newDY);
		AParamView.createContent(newStructureParameterView,newString,newID);
		add(AParamView);
		return AParamView;
	}
	
	/**
	 * The group must not be null here, unlike createTabButton and createToggleButton, which skip a
	 * null group.
	 */
	public JRadioButton createRadioButton(int newX,int newY,int newWidth,
			int newHeight,String newString,ButtonGroup newButtonGroup) {
		JRadioButton ARadioButton=new JRadioButton(newString);
		ARadioButton.setBounds(newX,newY,newWidth,newHeight);
		ARadioButton.setOpaque(false);
		ARadioButton.addActionListener(new Command(this,ARadioButton));
		newButtonGroup.add(ARadioButton);
		add(ARadioButton);
		return ARadioButton;
	}
	
	/**
	 * The slider is wrapped in its own panel with a horizontal BoxLayout; the returned value is
	 * the slider, not the wrapper that was added to this panel.
	 */
	public JSlider createSlider(int newX,int newY,int newWidth,int newHeight,int newMin,int newMax) {
		JPanel APanel=new JPanel();
		APanel.setBounds(newX,newY,newWidth,newHeight);
		BoxLayout ABoxLayout=new BoxLayout(APanel,BoxLayout.X_AXIS);
		APanel.setLayout(ABoxLayout);
		JSlider ASlider=new JSlider(JSlider.HORIZONTAL);
		// Inside the BoxLayout wrapper these bounds are replaced when the layout runs; the
		// wrapper's bounds decide where the slider appears.
		ASlider.setBounds(newX,newY,newWidth,newHeight);
		ASlider.setMaximum(newMax);
		ASlider.setMinimum(newMin);
		// Client property read by the Metal look and feel to fill the track up to the thumb.
		ASlider.putClientProperty("JSlider.isFilled", Boolean.TRUE); 
		APanel.add(ASlider);
		ASlider.addChangeListener(new Change(this,ASlider));
		add(APanel);
		return ASlider;
	}
	
	/**
	 * Zero margins and text placed left of the spin icon keep the label and image packed inside
	 * small bounds.
	 */
	public JButton createSpinButton(int newX,int newY,int newWidth,int newHeight,String newString) {
		JButton AButton=new JButton(newString,kSpin);
		AButton.setMargin(new Insets(0,0,0,0));
		AButton.setBounds(newX,newY,newWidth,newHeight);
		AButton.addActionListener(new Command(this,AButton));
		AButton.setHorizontalTextPosition(SwingConstants.LEFT);
		add(AButton);
		return AButton;
	}
	
	/**
	 * No bounds are set, so under the null layout the pane has zero size until the caller places
	 * it.
	 */
	public JTabbedPane createTabbedPane() {
		JTabbedPane ATabbedPane=new JTabbedPane();
		ATabbedPane.addChangeListener(new Change(this,ATabbedPane));
		add(ATabbedPane);
		return ATabbedPane;
	}
	
	/**
	 * A null icon gives an empty toggle button and a null group leaves the button ungrouped.
	 */
	public JToggleButton createTabButton(int newX,int newY,int newWidth,
			int newHeight,ImageIcon newImageIcon,ButtonGroup newButtonGroup) {
		JToggleButton AToggleButton=null;
		if(newImageIcon!=null) {
			AToggleButton=new JToggleButton(newImageIcon);
		} else {
			AToggleButton=new JToggleButton();
		}
		AToggleButton.setBounds(newX,newY,newWidth,newHeight);
		AToggleButton.addActionListener(new Command(this,AToggleButton));
		add(AToggleButton);
		if(newButtonGroup!=null) {
			newButtonGroup.add(AToggleButton);
		}
		return AToggleButton;
	}
	
	public JButton createTextButton(int newX,int newY,int newWidth,int newHeight,String newString) {
		JButton AButton=new JButton(newString);
		AButton.setBounds(newX,newY,newWidth,newHeight);
		AButton.addActionListener(new Command(this,AButton));
		add(AButton);
		return AButton;
	}
	
	/**
	 * Same as createCheckBox but keeps the default border.
	 */
	public JCheckBox createTextCheckBox(int newX,int newY,int newWidth,int newHeight,String newString) {
		JCheckBox ACheckBox=new JCheckBox(newString);
		ACheckBox.setOpaque(false);
		ACheckBox.setBounds(newX,newY,newWidth,newHeight);
		ACheckBox.addActionListener(new Command(this,ACheckBox));
		add(ACheckBox);
		return ACheckBox;
	}

	/**
	 * With a caption, a 20-pixel label takes the left of the box and the field shrinks to fit: x
	 * 10 and width 100 gives the label at 10 to 30 and the field at 32 with width 78. Without one
	 * the field fills the whole box.
	 */
	public JTextField createTextField(int newX,int newY,int newWidth,
			int newHeight,String newToolTipText,String newLabel) {
		if(newLabel!=null) {
			JLabel ALabel=createLabel(newX,newY,20,newHeight,newLabel,newToolTipText);
			ALabel.setForeground(Color.black);
			newX+=22;
			newWidth-=22;
		}
		JTextField ATextField=new JTextField();
		ATextField.setBounds(newX,newY,newWidth,newHeight);
		add(ATextField);
		ATextField.getDocument().addDocumentListener(new TextListener(this,ATextField));
		if(newToolTipText!=null) {
			ATextField.setToolTipText(newToolTipText);
		}
		return ATextField;
	}

	/**
	 * Unlike createTextField, the field keeps its full width and is pushed right by the label
	 * width plus a 5-pixel gap: x 0 and label width 60 puts the field at 65.
	 */
	public JTextField createTextField2(int newX,int newY,int newWidth,
		int newHeight,String newToolTipText,int newLabelWidth,String newLabel) {
		if(newLabel!=null) {
			createLabel(newX,newY,newLabelWidth,newHeight,newLabel,newToolTipText);
			newX+=(newLabelWidth+5);
		}
		JTextField ATextField=new JTextField();
		ATextField.setBounds(newX,newY,newWidth,newHeight);
		add(ATextField);
		ATextField.getDocument().addDocumentListener(new TextListener(this,ATextField));
		if(newToolTipText!=null) {
			ATextField.setToolTipText(newToolTipText);
		}
		return ATextField;
	}

	/**
	 * Same layout as createTextField2 but the field has no border.
	 */
	public JTextField createTextField2Black(int newX,int newY,int newWidth,
		int newHeight,String newToolTipText,int newLabelWidth,String newLabel) {
		if(newLabel!=null) {
			JLabel ALabel=createLabel(newX,newY,newLabelWidth,newHeight,newLabel,newToolTipText);
			ALabel.setForeground(Color.black);
			newX+=(newLabelWidth+5);
		}
		JTextField ATextField=new JTextField();
		ATextField.setBounds(newX,newY,newWidth,newHeight);
		ATextField.setBorder(null);
		add(ATextField);
		ATextField.getDocument().addDocumentListener(new TextListener(this,ATextField));
		if(newToolTipText!=null) {
			ATextField.setToolTipText(newToolTipText);
		}
		return ATextField;
	}

	/**
	 * Same layout as createTextField2 with the small font on both caption and field.
	 */
	public JTextField createTextField3(int newX,int newY,int newWidth,
			int newHeight,String newToolTipText,int newLabelWidth,String newLabel) {
		if(newLabel!=null) {
			JLabel ALabel=createLabel(newX,newY,newLabelWidth,newHeight,newLabel,newToolTipText);
			ALabel.setFont(CompositePanel.kSmallFont);
			newX+=(newLabelWidth+5);
		}
		JTextField ATextField=new JTextField();
		ATextField.setBounds(newX,newY,newWidth,newHeight);
		ATextField.setFont(CompositePanel.kSmallFont);
		add(ATextField);
		ATextField.getDocument().addDocumentListener(new TextListener(this,ATextField));
		if(newToolTipText!=null) {
			ATextField.setToolTipText(newToolTipText);
		}
		return ATextField;
	}

	/**
	 * Same result as createTextField2; the overload below adds a font choice.
	 */
	public JTextField createTextField4(int newX,int newY,int newWidth,
			int newHeight,String newToolTipText,int newLabelWidth,String newLabel) {
		if(newLabel!=null) {
			createLabel(newX,newY,newLabelWidth,newHeight,newLabel,newToolTipText);
			newX+=(newLabelWidth+5);
		}
		JTextField ATextField=new JTextField();
		ATextField.setBounds(newX,newY,newWidth,newHeight);
		add(ATextField);
		ATextField.getDocument().addDocumentListener(new TextListener(this,ATextField));
		if(newToolTipText!=null) {
			ATextField.setToolTipText(newToolTipText);
		}
		return ATextField;
	}

	/**
	 * A null font leaves both caption and field with their default fonts; the caption is black in
	 * either case.
	 */
	public JTextField createTextField4(int newX,int newY,int newWidth,
			int newHeight,String newToolTipText,int newLabelWidth,
			String newLabel,Font newFont) {
		if(newLabel!=null) {
			JLabel ALabel=createLabel(newX,newY,newLabelWidth,newHeight,newLabel,newToolTipText);
			ALabel.setForeground(Color.black);
			if(newFont!=null) {
				ALabel.setFont(newFont);
			}
			newX+=(newLabelWidth+5);
		}
		JTextField ATextField=new JTextField();
		ATextField.setBounds(newX,newY,newWidth,newHeight);
		if(newFont!=null) {
			ATextField.setFont(newFont);
		}
		add(ATextField);
		ATextField.getDocument().addDocumentListener(new TextListener(this,ATextField));
		if(newToolTipText!=null) {
			ATextField.setToolTipText(newToolTipText);
		}
		return ATextField;
	}

	/**
	 * Same layout as createTextField: a 20-pixel caption, here in green, with the field moved 22
	 * pixels right and 22 narrower.
	 */
	public JTextField createTextFieldGreen(int newX,int newY,int newWidth,
			int newHeight,String newToolTipText,String newLabel) {
		if(newLabel!=null) {
			JLabel ALabel=createLabel(newX,newY,20,newHeight,newLabel,newToolTipText);
			ALabel.setForeground(Color.green);
			newX+=22;
			newWidth-=22;
		}
		JTextField ATextField=new JTextField();
		ATextField.setBounds(newX,newY,newWidth,newHeight);
		add(ATextField);
		ATextField.getDocument().addDocumentListener(new TextListener(this,ATextField));
		if(newToolTipText!=null) {
			ATextField.setToolTipText(newToolTipText);
		}
		return ATextField;
	}
	
	/**
	 * Tooltip and group are optional; null skips each.
	 */
	public JToggleButton createTextToggleButton(int newX,int newY,int newWidth,
			int newHeight,String newString,String newToolTipText,ButtonGroup newButtonGroup) {
		JToggleButton AToggleButton=new JToggleButton(newString);
		AToggleButton.setBounds(newX,newY,newWidth,newHeight);
		AToggleButton.addActionListener(new Command(this,AToggleButton));
		add(AToggleButton);
		if(newToolTipText!=null) {
			AToggleButton.setToolTipText(newToolTipText);
		}
		if(newButtonGroup!=null) {
			newButtonGroup.add(AToggleButton);
		}
		return AToggleButton;
	}

	/**
	 * Uses the same stem naming as createIconCheckBox (.jpg, h.jpg when selected, on.jpg under the
	 * mouse), sizes the button to the normal image and removes its margin and border.
	 */
	public JToggleButton createToggleButton(int newX,int newY,
			String ABase,String newToolTipText,ButtonGroup newButtonGroup) {
		ImageIcon AIcon=new ImageIcon(ABase+".jpg");
		JToggleButton AToggleButton=new JToggleButton(AIcon);
		AToggleButton.setSelectedIcon(new ImageIcon(ABase+"h.jpg"));
		AToggleButton.setRolloverIcon(new ImageIcon(ABase+"on.jpg"));
		AToggleButton.setBounds(newX,newY,AIcon.getIconWidth(),AIcon.getIconHeight());
		AToggleButton.setMargin(new Insets(0,0,0,0));
		AToggleButton.addActionListener(new Command(this,AToggleButton));
		AToggleButton.setBorder(null);
		if(newToolTipText!=null) {
			AToggleButton.setToolTipText(newToolTipText);
		}
		if(newButtonGroup!=null) {
			newButtonGroup.add(AToggleButton);
		}
		add(AToggleButton);
		return AToggleButton;
	}
	
	/**
	 * Same as createToggleButton but loads .gif files and keeps the default margin.
	 */
	public JToggleButton createToggleButtonGif(int newX,int newY,
			String ABase,String newToolTipText,ButtonGroup newButtonGroup) {
		ImageIcon AIcon=new ImageIcon(ABase+".gif");
		JToggleButton AToggleButton=new JToggleButton(AIcon);
		AToggleButton.setSelectedIcon(new ImageIcon(ABase+"h.gif"));
		AToggleButton.setRolloverIcon(new ImageIcon(ABase+"on.gif"));
		AToggleButton.setBounds(newX,newY,AIcon.getIconWidth(),AIcon.getIconHeight());
		AToggleButton.addActionListener(new Command(this,AToggleButton));
		AToggleButton.setBorder(null);
		if(newToolTipText!=null) {
			AToggleButton.setToolTipText(newToolTipText);
		}
		if(newButtonGroup!=null) {
			newButtonGroup.add(AToggleButton);
		}
		add(AToggleButton);
		return AToggleButton;
	}
	
	/**
	 * Only lock() and unLock() change the flag.
	 */
	public boolean isLocked() {
		return fLock;
	}
	
	public void lock() {
		fLock=true;
	}

	/**
	 * Default hooks do nothing; subclasses override the ones for the controls they handle.
	 */
	public void performCommand(JComponent newComponent) {}
	public void stateChanged(JComponent newComponent,ChangeEvent newEvent) {}
	public void textAreaChanged(JTextArea newTextArea,DocumentEvent newDocumentEvent) {}
	public void textChanged(JTextField newTextField,DocumentEvent newDocumentEvent){}
	public void unLock() {
		fLock=false;
	}
	/**
	 * Ends the whole JVM with status 0, whichever frame is passed.
	 */
	public void windowClosed(JFrame newComponent) {
		System.exit(0);
	}
}
